/*
 * Hashes strings with MD5 and renders byte arrays as lower-case hex; strMD5 passes the digest to
 * byteArrayToHexString, and both return "" for null input instead of throwing.
 */
package com.alrebex.lib.commonkit.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncryUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The MD5 of the UTF-8 bytes as 32 lower-case hex digits; "" for null.
     */
    public static String strMD5(String str) {
        if (str == null) return "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return byteArrayToHexString(md.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) return "";
        // The capacity is exactly two characters per byte.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first; the & 0xf removes the sign extension,
            // so byte -1 (0xff) shifts to -1, masks to 15 and gives "ff".
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return sb.toString();
    }
}
