/*
 * Converts between bytes and Base64 text using '+', '/' and '=' padding, with two lookup tables
 * built once in the static block. encode packs each 3 bytes into 4 table characters and pads the
 * last partial group. decode strips spaces, tabs and line breaks, checks every character against
 * the decode table, and returns null for malformed input instead of throwing. The last 4-character
 * group is handled apart from the others because only it may carry padding.
 */
package com.cynotor.zhibaiwei.image;

public final class Base64 {
	private static char[] ENCODE_TABLE;
	private static byte[] DECODE_TABLE;
	private static char PADDING = '=';

	static {
		// The table has only 128 entries: isValidBase64Char rejects any character at or above 128
		// before it indexes the table, and a slot left at -1 marks a character outside the
		// alphabet.
		DECODE_TABLE = new byte[128];
		ENCODE_TABLE = new char[64];
		for (int i = 0; i < 128; i++) {
			DECODE_TABLE[i] = -1;
		}

		// These three ranges map to 0-25, 26-51 and 52-61, and the two single entries below map to
		// 62 and 63.
		for (int i = 90; i >= 65; i--) {
			DECODE_TABLE[i] = (byte) (i - 65);
		}

		for (int i = 122; i >= 97; i--) {
			DECODE_TABLE[i] = (byte) (i - 97 + 26);
		}

		for (int i = 57; i >= 48; i--) {
			DECODE_TABLE[i] = (byte) (i - 48 + 52);
		}

		DECODE_TABLE[43] = 62;
		DECODE_TABLE[47] = 63;

		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	private static boolean isWhitespace(char c) {
		return (c == ' ') || (c == '\r') || (c == '\n') || (c == '\t');
	}

	/**
	 * Compacts the array in place and returns the new length; characters past that length are
	 * stale and must not be read.
	 */
	private static int removeWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}

		// 将所有非空白字符移到数组前部
		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhitespace(data[i])) {
				data[newSize++] = data[i];
			}
		}
		return newSize;
	}

	private static boolean isValidBase64Char(char c) {
		return (c < 128) && (DECODE_TABLE[c] != -1);
	}

	private static boolean isPadding(char c) {
		return c == PADDING;
	}

	/**
	 * 解码
	 */
	public static byte[] decode(String encoded) {
		byte[] decodedData = null;

		if (encoded != null) {
			char[] packedData = encoded.toCharArray();
			int packedLen = removeWhitespace(packedData);
			// A length that is not a multiple of 4 after stripping gives null (6 characters, for
			// example); a length of zero gives an empty array.
			if (packedLen % 4 != 0) {
				return decodedData;
			}

			int len = packedLen / 4;
			if (len == 0) {
				return new byte[0];
			}

			char[] temp = new char[4];
			int offset = 0;

			byte[] tmpData = new byte[len * 3];
			byte b0, b1, b2, b3;
			// Every group except the last goes through this loop, and each one turns 4 six-bit
			// values into 3 bytes in tmpData.
			for (int i = 0; i < len - 1; i++) {
				temp[0] = packedData[offset++];
				if (!isValidBase64Char(temp[0])) {
					return decodedData;
				}
				temp[1] = packedData[offset++];
				if (!isValidBase64Char(temp[1])) {
					return decodedData;
				}
				temp[2] = packedData[offset++];
				if (!isValidBase64Char(temp[2])) {
					return decodedData;
				}
				temp[3] = packedData[offset++];
				if (!isValidBase64Char(temp[3])) {
					return decodedData;
				}

				b0 = DECODE_TABLE[temp[0]];
				b1 = DECODE_TABLE[temp[1]];
				b2 = DECODE_TABLE[temp[2]];
				b3 = DECODE_TABLE[temp[3]];

				// For example, the values 19, 22, 5 and 46 give the bytes 77, 97 and 110; the byte
				// cast drops the bits shifted past 8, as in 5 << 6 = 320.
				tmpData[i * 3] = (byte) (b0 << 2 | b1 >> 4);
				tmpData[i * 3 + 1] = (byte) ((b1 & 0xf) << 4 | b2 >> 2 & 0xf);
				tmpData[i * 3 + 2] = (byte) (b2 << 6 | b3);
			}

			temp[0] = packedData[offset++];
			temp[1] = packedData[offset++];

			if (!isValidBase64Char(temp[0]) || !isValidBase64Char(temp[1])) {
				return decodedData;
			}

			b0 = DECODE_TABLE[temp[0]];
			b1 = DECODE_TABLE[temp[1]];

			temp[2] = packedData[offset++];
			temp[3] = packedData[offset++];

			// When the last group has four alphabet characters it yields 3 full bytes: the copy
			// fills every earlier byte, and the last three bytes are then overwritten.
			if (isValidBase64Char(temp[2]) && isValidBase64Char(temp[3])) {
				b2 = DECODE_TABLE[temp[2]];
				b3 = DECODE_TABLE[temp[3]];

				decodedData = new byte[len * 3];
				System.arraycopy(tmpData, 0, decodedData, 0, tmpData.length);

				decodedData[(len - 1) * 3] = (byte) (b0 << 2 | b1 >> 4);
				decodedData[(len - 1) * 3 + 1] = (byte) ((b1 & 0xf) << 4
						| b2 >> 2 & 0xf);
				decodedData[(len - 1) * 3 + 2] = (byte) (b2 << 6 | b3);

				return decodedData;
			}
			// With "==" only one byte is kept, and the low four bits of b1 must be zero, otherwise
			// the result is null.
			if (isPadding(temp[2]) && isPadding(temp[3])) {
				if ((b1 & 0xf) != 0) {
					return decodedData;
				}

				decodedData = new byte[(len - 1) * 3 + 1];

				System.arraycopy(tmpData, 0, decodedData, 0, (len - 1) * 3);

				decodedData[(len - 1) * 3] = (byte) (b0 << 2 | b1 >> 4);
				return decodedData;
			}
			// With a single '=' two bytes are kept, and the low two bits of b2 must be zero; any
			// other mix, such as '=' followed by a letter, falls through to null.
			if (!isPadding(temp[2]) && isPadding(temp[3])) {
				b2 = DECODE_TABLE[temp[2]];
				if ((b2 & 3) != 0) {
					return decodedData;
				}

				decodedData = new byte[(len - 1) * 3 + 2];

				System.arraycopy(tmpData, 0, decodedData, 0, (len - 1) * 3);

				decodedData[(len - 1) * 3] = (byte) (b0 << 2 | b1 >> 4);
				decodedData[(len - 1) * 3 + 1] = (byte) ((b1 & 0xf) << 4
						| b2 >> 2 & 0xf);
				return decodedData;
			}
		}

		return decodedData;
	}

	/**
	 * 编码
	 */
	public static String encode(byte[] binaryData) {
		if (binaryData == null) {
			return null;
		}

		// 8bit一组
		int lengthDataBits = binaryData.length * 8;

		// 24bit一组的剩余
		int fewerThan24bits = lengthDataBits % 24;
		// For 5 bytes there are 40 bits, which is one full triplet plus 16 leftover bits, so the
		// output has 8 characters ending in one '='.
		int numberTriplets = lengthDataBits / 24;
		int encodedDataLength = (fewerThan24bits != 0) ? (numberTriplets + 1) * 4
				: numberTriplets * 4;

		// An empty array gives an empty string.
		if(lengthDataBits == 0){
			return "";
		}
		
		int idx = 0;
		char[] encodedData = new char[encodedDataLength];
		byte k, l, b1, b2, b3;

		int encodedIndex = 0;
		int binaryIndex = 0;
		for (int i = 0; i < numberTriplets; i++) {
			b1 = binaryData[(binaryIndex++)];
			b2 = binaryData[(binaryIndex++)];
			b3 = binaryData[(binaryIndex++)];

			l = (byte) (b2 & 0xf);
			k = (byte) (b1 & 3);

			// Java has no unsigned byte shift: for a negative byte the shift fills the top bits
			// with ones, and xor with 0xc0 clears the two that reach the low byte, so b1 = -1
			// gives idx 63.
			idx = (b1 & 0xFFFFFF80) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);

			// The same correction extracts the top four bits of b2 with 0xf0 and the top two bits
			// of b3 with 0xfc; for -1 these give 15 and 3.
			byte val2 = (b2 & 0xFFFFFF80) == 0 ? (byte) (b2 >> 4)
					: (byte) (b2 >> 4 ^ 0xf0);
			byte val3 = (b3 & 0xFFFFFF80) == 0 ? (byte) (b3 >> 6)
					: (byte) (b3 >> 6 ^ 0xfc);

			encodedData[(encodedIndex++)] = ENCODE_TABLE[idx];
			// The second character joins b1's low two bits (k) with b2's top four bits, the third
			// joins b2's low four bits (l) with b3's top two, and the fourth takes b3's low six
			// bits.
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(val2 | (k << 4))];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(l << 2 | val3)];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(b3 & 0x3f)];
		}

		// The leftover can only be 8 or 16 bits, because the bit count is a multiple of 8; with no
		// leftover the switch does nothing.
		switch (fewerThan24bits) {
		case 8:
			b1 = binaryData[binaryIndex];
			k = (byte) (b1 & 3);
			idx = (b1 & 0xFFFFFF80) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
			encodedData[(encodedIndex++)] = ENCODE_TABLE[idx];
			// One trailing byte yields two characters and "=="; k << 4 moves its low two bits to
			// the top of the 6-bit value.
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(k << 4)];
			encodedData[(encodedIndex++)] = '=';
			encodedData[(encodedIndex++)] = '=';
			break;
		case 16:
			b1 = binaryData[binaryIndex];
			b2 = binaryData[(binaryIndex + 1)];
			l = (byte) (b2 & 0xf);
			k = (byte) (b1 & 3);

			idx = (b1 & 0xFFFFFF80) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);

			byte val2 = (b2 & 0xFFFFFF80) == 0 ? (byte) (b2 >> 4)
					: (byte) (b2 >> 4 ^ 0xf0);

			encodedData[(encodedIndex++)] = ENCODE_TABLE[idx];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(val2 | (k << 4))];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(l << 2)];
			encodedData[(encodedIndex++)] = '=';
			break;
		}

		return new String(encodedData);
	}
}
