/*
 * Holds one inclusive byte range and a buffer sized to it; for example, start 0 and end 65535 give
 * length 65536. New blocks start as waiting.
 */
package com.sellania.tc.proxy;

import java.nio.ByteBuffer;

public class Block {
	public long start;
	public long end;
	public ByteBuffer buffer;
	public int length;
	public int index;
	public BlockStatus status;
	public Block(int index, long start, long end)
	{
		this.length = (int)(end - start + 1);
		this.start = start;
		this.end = end;
		this.index = index;
		buffer = ByteBuffer.allocate(length);
		status = BlockStatus.BLOCK_STATUS_WAITING;
	}
}
