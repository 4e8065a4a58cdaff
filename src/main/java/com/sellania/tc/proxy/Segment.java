/*
 * One timing sample keyed by id, collected by DownloadScheduler.addSegment.
 */
package com.sellania.tc.proxy;

public class Segment {

	long id;
	long time;
	long bytes;
	
}
