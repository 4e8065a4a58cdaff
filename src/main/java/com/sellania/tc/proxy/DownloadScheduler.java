/*
 * Picks the download block size from a ladder of steps parsed from a packed settings string, and
 * moves between steps according to recent segment timings. addSegment keeps a sliding window of
 * per-segment times, and when the window is full adjustStep compares its average with the current
 * step's limits. getCurrentBlockSize and setSettings read or replace the ladder, all under one
 * lock.
 */
package com.sellania.tc.proxy;

import android.util.Log;

import java.util.ArrayList;

public class DownloadScheduler {
	
	private static final String tag = DownloadScheduler.class.getSimpleName();
	
	private Object lock = new Object();
	public int threadCount;
	public int stepCount;
	public int stepIndex;
	public ArrayList segments = new ArrayList();
	
	public Step[] steps = new Step[4];
	
	public String settings;
	
	public DownloadScheduler()
	{
		parseSettings("1875,20825,13145,9561");
	}
	
	/**
	 * Acts only once the window holds exactly the current step's segment count. Example: count 2,
	 * upper 10 and lower 4 give limits 10000 and 4000; times 3000 and 4000 average 3500, so the
	 * index moves up one step and the window restarts. A slow average drops straight back to step
	 * 0.
	 */
	private void adjustStep()
	{
		int stepSegmentCount = steps[stepIndex].segmentCount;
		long upperTime = steps[stepIndex].upperTime * 1000;
		long lowerTime = steps[stepIndex].lowerTime * 1000;
		int segmentCount = segments.size();
		if(stepSegmentCount != segmentCount) return;
		long totalTime = 0;
		Segment segment;
		for(Object obj : segments)
		{
			segment = (Segment)obj;
			totalTime += segment.time;
		}
		long averageTime = totalTime / stepSegmentCount;
		if(stepIndex != 0 && averageTime > upperTime)
		{
			stepIndex = 0;
			segments.clear();
			return;
		}
		if(stepIndex != stepCount - 1 && averageTime < lowerTime)
		{
			stepIndex++;
			segments.clear();
			return;
		}
	}
	
	/**
	 * Checks the header, the checksum and every step before returning true. The checksum is the
	 * header's low byte plus both low bytes of each step value, modulo 256. Example: step value
	 * 4665 (0x1239) gives upper 10, lower 4, a block size of 3 × 64 KiB and 2 segments.
	 */
	private boolean parseSettings(String settingString)
	{
		String[] settings = settingString.split(",");
		if(settings.length < 2)
		{
			Log.e(tag, "Setting string error!");
			return false;
		}
		// header: bits 0-4 thread count, bits 5-7 step count, bits 8-15 checksum
		int header = Integer.parseInt(settings[0]);
		int sNum = ((header >> 5) & 7) + 1;
		int thNum = (header & 31) + 1;
		int sum = ((header >> 8) & 255);
		if(!(sNum == settings.length - 1 && sNum >= 1 && sNum <= 4))
		{
			Log.e(tag, "Check step count error!");
			return false;
		}
		if(!(thNum >= 1 && thNum <= 20))
		{
			Log.e(tag, "Check thread count error!");
			return false;
		}
		int check = header & 255;
		int data;
		for(int i = 0; i < sNum; i++)
		{
			data = Integer.parseInt(settings[1+i]);
			check = check + (data & 255) + ((data >> 8) & 255);
		}
		check = check & 255;
		if(check != sum)
		{
			Log.e(tag, "Check sum value error!");
			return false;
		}
		this.settings = settingString;
		threadCount = thNum;
		stepCount = sNum;
		stepIndex = 0;
		steps = new Step[stepCount];
		for(int i = 0; i < stepCount; i++)
		{
			data = Integer.parseInt(settings[1+i]);
			steps[i] = new Step();
			steps[i].upperTime = (data & 15) + 1;
			steps[i].lowerTime = ((data >> 4) & 15) + 1;
			steps[i].blockSize = (((data >> 8) & 15) + 1) * (64 * 1024);
			steps[i].segmentCount = ((data >> 12) & 15) + 1;
			if(!(steps[i].upperTime >= 7 && steps[i].upperTime <= 16))
			{
				Log.e(tag, "Check step:" + i + " step timeout error!");
				return false;
			}
			if(!(steps[i].lowerTime >= 2 && steps[i].lowerTime <= 8 && steps[i].lowerTime < steps[i].upperTime))
			{
				Log.e(tag, "Check step:" + i + " next step time error!");
				return false;
			}
		}
		return true;
	}
	
	public long getCurrentBlockSize()
	{
		synchronized(lock){
			// Falls back to 128 KiB when the index is outside the parsed steps.
			return stepIndex < stepCount?steps[stepIndex].blockSize:128*1024;
		}
	}
	
	public void addSegment(long id, long time, long bytes)
	{
		synchronized(lock)
		{
			// A repeated id is ignored; otherwise the oldest entries are dropped so the window
			// never exceeds the current step's segment count.
			for(Object obj : segments)
			{
				Segment segment = (Segment)obj;
				if(segment.id == id)
				{
					return;
				}
			}
			Segment segment = new Segment();
			segment.id = id;
			segment.time = time;
			segment.bytes = bytes;
			segments.add(segment);
			if(stepIndex < stepCount)
			{
				int stepSegmentCount = steps[stepIndex].segmentCount;
				int count = segments.size() - stepSegmentCount;
				while(count-- > 0)
				{
					segments.remove(0);
				}
				adjustStep();
			}
		}
	}
	
	public void setSettings(String settings)
	{
		synchronized(lock)
		{
			// A null argument means reset to the default. An unchanged string, or null when the
			// default is already in place, returns without reparsing, and a string that fails
			// validation is replaced by the default.
			if((settings == null && this.settings.equals("1875,20825,13145,9561")) || (settings != null && settings.equals(this.settings))) return;
			if(settings != null && parseSettings(settings)) return;
			parseSettings("1875,20825,13145,9561");
		}
	}
}
