package smb.util;

import java.util.List;

public final class ByteUtils {

	/**
	 * Unboxes a list of Byte values into an array, in list order.
	 */
	public static byte[] toByteArray(List list) {
		byte[] bytes = new byte[list.size()];
		for (int i = 0; i < bytes.length; i++) {
			// Every element must be a Byte. Another type throws ClassCastException, and a null
			// element throws NullPointerException on unboxing.
			bytes[i] = (Byte) list.get(i);
		}
		return bytes;
	}

	/**
	 * Two upper-case hex digits per byte, no separator: {0x1A, 0x2B} gives "1A2B".
	 */
	public static String toHexString(byte[] bytes) {
		// An empty array gives an empty string.
		return toHex(bytes).replace(" ", "");
	}

	/**
	 * Two upper-case hex digits per byte, separated by spaces: {0x55, 0xAA} gives "55 AA".
	 */
	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			if (i > 0)
				sb.append(' ');
			// The mask turns the byte into 0..255, so -1 prints as FF.
			sb.append(String.format("%02X", bytes[i] & 0xFF));
		}
		return sb.toString();
	}
}
