package com.sellania.tc.proxy;

/**
 * One block-size step of DownloadScheduler: times in seconds, block size in bytes.
 */
public class Step {

	int upperTime;
	int lowerTime;
	long blockSize;
	int segmentCount;
	
}
