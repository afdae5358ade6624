/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 hex characters.
 */
package com.example.phoenixant.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * UTF-8 字节的 MD5,32 位小写十六进制
     */
    public static String StringMD5(String s) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        char[] chars = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // The mask removes the sign extension from shifting a signed byte: byte 0xAB gives 'a'
            // and then 'b'.
            chars[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[digest[i] & 0x0f];
        }
        return new String(chars);
    }
}
