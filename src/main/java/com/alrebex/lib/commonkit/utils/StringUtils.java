/*
 * String helpers: an empty check, escaping of regex metacharacters for literal matching, and
 * random strings drawn from a 62-character alphabet with SecureRandom.
 */
package com.alrebex.lib.commonkit.utils;

import java.security.SecureRandom;

public class StringUtils {
    private static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * The characters that escapeExprSpecialWord escapes; the backslash is the first of them, so a
     * literal \ in the keyword becomes \\.
     */
    private static final String REGEX_SPECIAL = "\\$()*+.[]?^{}|";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Escapes the regex special characters of a keyword, e.g. "a+b" gives "a\+b", so it can be
     * used in Pattern.compile as plain text.
     */
    public static String escapeExprSpecialWord(String keyword) {
        if (isEmpty(keyword)) {
            // null and "" come back unchanged.
            return keyword;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : keyword.toCharArray()) {
            if (REGEX_SPECIAL.indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * A random string of letters and digits of the given length.
     */
    public static String genRandomString(int length) {
        // A length of 0 gives ""; a negative length makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 in RANDOM_CHARS.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
