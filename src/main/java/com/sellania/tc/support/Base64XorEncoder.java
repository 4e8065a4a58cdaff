package com.sellania.tc.support;

public class Base64XorEncoder {
	private static String prefix = "Common";

	public static String xorEncode(String message) {
		String midResult = "";
		// Seeds divisible by 7 are bumped by one and forced to mode 1. For example, 14 becomes 15
		// with mode 1, not 15 % 7 = 1 by accident, and 252 becomes 253.
		int offset = 1 + (int) (Math.random() * 253);
		int mode = offset % 7;
		if (mode == 0) {
			offset++;
			offset = offset % 254;
			mode = 1;
		}
		// 初始偏移量作为结果的首字符
		char seed = (char) offset;
		int messageLength = message.length();

		switch (mode) {
		case 1:
			for (int i = 0; i < messageLength; i++) {
				// Each output char is the running XOR of the seed with every char so far. For
				// example, seed 3 and "AB" (65, 66) give 66, then 66 ^ 66 = 0.
				offset = offset ^ message.charAt(i);
				midResult += (char) offset;
			}
			break;
		case 2:
			for (int i = 0; i < messageLength; i++) {
				offset = offset ^ message.charAt(i);
				// Same chain as mode 1, but each new char is prepended, so the output comes out in
				// reverse order.
				midResult = (char) offset + midResult;
			}
			break;
		case 3:
			// Modes 3 and 4 feed the chain from the last character backwards, appending or
			// prepending respectively.
			for (int i = messageLength - 1; i >= 0; i--) {
				offset = offset ^ message.charAt(i);
				midResult += (char) offset;
			}
			break;
		case 4:
			for (int i = messageLength - 1; i >= 0; i--) {
				offset = offset ^ message.charAt(i);
				midResult = (char) offset + midResult;
			}
			break;
		case 5:
			// Two independent chains both start at the seed: even indexes feed one and odd indexes
			// the other, and their outputs alternate in the result. An odd-length message ends
			// with an even-chain char.
			int oddOffset = offset;
			int evenOffset = offset;
			for (int i = 0; i < messageLength; i += 2) {
				evenOffset = evenOffset ^ message.charAt(i);
				midResult += (char) evenOffset;
				if (i + 1 < messageLength) {
					oddOffset = oddOffset ^ message.charAt(i + 1);
					midResult += (char) oddOffset;
				}
			}
			break;
		case 6:
			oddOffset = offset;
			evenOffset = offset;
			for (int i = 0; i < messageLength; i += 2) {
				evenOffset = evenOffset ^ message.charAt(i);
				midResult = (char) evenOffset + midResult;
				if (i + 1 < messageLength) {
					oddOffset = oddOffset ^ message.charAt(i + 1);
					midResult = (char) oddOffset + midResult;
				}
			}
			break;
		default:
			break;
		}
		// The seed goes first and unencrypted, so the first character alone fixes the seed and
		// therefore the mode.
		midResult = seed + midResult;
		return toUrlSafeBase64(midResult);
	}

	private static String toUrlSafeBase64(String string) {
		String base64String = base64Encode(string);
		// After swapping the characters unsafe in URLs, padding is stripped, so output length is
		// not a multiple of 4.
		return base64String.replace('+', '-').replace('/', '_')
				.replaceAll("=", "");
	}

	/**
	 * Encodes chars as if each were one byte. Its position in a 3-char group decides which bits it
	 * contributes, and the previous char supplies the rest of a split sextet.
	 */
	private static String base64Encode(String string) {
		int j = 0;
		int i;
		int length = string.length();
		StringBuilder sb = new StringBuilder();
		char before = 0;
		for (i = 0; i < length; i++) {
			char current = string.charAt(i);
			j = i % 3;
			switch (j) {
			case 0:
				sb.append(base64Alphabet.charAt(current >> 2));
				break;
			case 1:
				sb.append(base64Alphabet.charAt((before & 0x03) << 4
						| (current >> 4)));
				break;
			case 2:
				sb.append(base64Alphabet.charAt((before & 0x0f) << 2
						| (current >> 6)));
				sb.append(base64Alphabet.charAt(current & 0x3f));
				break;
			default:
				break;
			}
			before = current;
		}
		// j is the position of the last char within its group. For example, 4 chars end with j ==
		// 0, so the leftover char's low 2 bits fill one sextet and "==" pads it. With j == 2 the
		// group is already complete.
		if (j == 0) {
			sb.append(base64Alphabet.charAt((before & 0x03) << 4));
			sb.append("==");
		} else if (j == 1) {
			sb.append(base64Alphabet.charAt((before & 0x0f) << 2));
			sb.append("=");
		}
		return sb.toString();
	}

	private static String base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
}
