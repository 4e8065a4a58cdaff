package com.sellania.tc.proxy;

import java.util.ArrayList;

/**
 * One resource split into Blocks that several DownloadWorkers take in index order. Before init
 * the probe block from getInitialBlock() has the range of the first block that init makes with
 * the same block size; DownloadWorker checks that the two agree.
 */
public class DownloadTask {

	public volatile String url;
	public volatile long totalSize = -1;
	private long blockSize;
	ArrayList blocks = new ArrayList();
	private int nextIndex = 0;
	
	public DownloadTask(String url, long blockSize)
	{
		this.url = url;
		this.blockSize = blockSize;
	}
	
	public synchronized boolean isInitialized()
	{
		return totalSize >= 0;
	}
	
	public synchronized Block getInitialBlock()
	{
		return new Block(0, 0, blockSize - 1);
	}
	
	public synchronized void init(long totalSize, long blockSize)
	{
		for(long start = 0; start < totalSize; start += blockSize)
		{
			blocks.add(new Block(blocks.size(), start, Math.min(start + blockSize, totalSize) - 1));
		}
		this.totalSize = totalSize;
	}
	
	public synchronized Block getNextBlock()
	{
		if(nextIndex >= blocks.size()) return null;
		Block block = (Block)blocks.get(nextIndex++);
		block.status = BlockStatus.BLOCK_STATUS_DOWNLOAD;
		return block;
	}
}
