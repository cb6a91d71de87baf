/*
 * Hashes a string with MD5 into 32 lowercase hex digits, or returns the input itself if hashing
 * throws. It then cuts fixed slices from that text: characters 8 to 23 for 16 digits and 12 to 19
 * for 8.
 */
package com.welnovo.sdk.utils;

import java.security.MessageDigest;

public class MD5Utils {

	public static String md5(String cs) {
		String result = null;
		try {
			MessageDigest messageDigest = MessageDigest
					.getInstance("MD5");
			byte[] digest = messageDigest.digest(cs.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking maps a signed byte into 0..255, so -1 prints as "ff", and a single digit
				// such as "a" is padded to "0a".
				String hex = Integer.toHexString(b & 0xff);
				if (hex.length() == 1)
					hex = "0" + hex;
				sb.append(hex);
			}
			result = sb.toString();
		} catch (Exception e) {
			result = cs;
			e.printStackTrace();
		}
		return result;
	}

	public static String md5ToStringOfRange(String cs, int sit, int bit) {
		String ss = md5(cs);
		try {
			ss = ss.substring(sit, bit);
		} catch (Exception e) {
		}
		return ss;
	}

	public static String md5ToStringOf16Digit(String cs) {
		return md5ToStringOfRange(cs, 8, 24);
	}

	public static String md5ToStringOf8Digit(String cs) {
		return md5ToStringOfRange(cs, 12, 20);
	}
}
