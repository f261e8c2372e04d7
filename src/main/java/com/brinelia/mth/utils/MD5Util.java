/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters. A null
 * input is hashed as the empty string.
 */
package com.brinelia.mth.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要（小写十六进制）
 */
public class MD5Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String MD5Encode(String origin, String charsetname) {
        if (origin == null) {
            origin = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes;
            // A null or empty charset name falls back to the platform default encoding, so results
            // can differ between devices for non-ASCII text.
            if (charsetname == null || "".equals(charsetname)) {
                bytes = md.digest(origin.getBytes());
            } else {
                bytes = md.digest(origin.getBytes(charsetname));
            }
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask drops the sign bits. For byte 0xA5 (-91), -91 >> 4 is -6, and masking
                // gives 10, so 'a'; the low nibble gives '5'.
                sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
                sb.append(HEX_DIGITS[b & 0x0f]);
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as an unsupported charset name, yields an empty string rather than
            // an exception.
            return "";
        }
    }
}
