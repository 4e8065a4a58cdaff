/*
 * Static helpers for SocketChannel reads and writes that return -1 instead of throwing, for
 * growing a ByteBuffer, spotting the blank line that ends HTTP headers and decoding bytes as
 * US-ASCII.
 */
package com.sellania.tc.proxy;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.util.Random;

public class SocketUtil {
	static Charset charset = Charset.forName("US-ASCII");
	
	public static int randomPort() {
		int start = 20000;
		int variance = 30001;
		int maxRandom = 50000;
		int value = new Random().nextInt(maxRandom);
		// nextInt gives 0..49999, modulo 30001 gives 0..30000, so ports span 20000..50000; e.g.
		// 35000 becomes 4999 + 20000 = 24999.
		return value % variance + start;
	}
	
	public static int write(SocketChannel channel, ByteBuffer buffer) {
		int result = -1;
		try {
			result = channel.write(buffer);
		} catch (IOException exception) {
		}
		return result;
	}
	
	public static ByteBuffer expandBuffer(ByteBuffer buffer) {
		// The old buffer is flipped and drained into one of twice the capacity; the result's
		// position sits after the copied bytes, ready for more writes.
		ByteBuffer expandedBuffer = ByteBuffer.allocate(buffer.capacity() * 2);
		((Buffer) buffer).flip();
		expandedBuffer.put(buffer);
		return expandedBuffer;
	}
	
	public static int read(SocketChannel channel, ByteBuffer buffer) {
		// read also returns -1 at end of stream, so callers cannot tell that from an IOException.
		int result = -1;
		try {
			result = channel.read(buffer);
		} catch (IOException exception) {
		} 
		return result;
	}
	
	public static boolean hasHeaderEnd(ByteBuffer buffer) {
		boolean result = false;
		int position = buffer.position();
		// Checks the four bytes just before position with absolute gets, leaving position
		// unchanged; fewer than four bytes gives false.
		int begin = position - 4;
		if (begin >= 0 && buffer.get(begin + 0) == '\r'
				&& buffer.get(begin + 1) == '\n' && buffer.get(begin + 2) == '\r'
				&& buffer.get(begin + 3) == '\n') {
			result = true;
		}
		return result;
	}
	
	public static String decodeString(ByteBuffer buffer) {
		String result = "";
		try {
			// Decodes position to limit through a read-only view, so the caller's position is
			// untouched; bytes the decoder rejects print a stack trace and yield an empty string.
			result = charset.newDecoder()
					.decode(buffer.asReadOnlyBuffer()).toString();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}
}
