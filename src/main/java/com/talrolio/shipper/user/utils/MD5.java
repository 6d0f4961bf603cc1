/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes the 16-byte digest as 32 lower-case hex
 * characters.
 */
package com.talrolio.shipper.user.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** the lower-case hex MD5 of the text; "" stays "", so an empty password is still seen */
    public static String getMd5(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte such as -1 into 255, so it prints as ff rather
                // than as a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The Java platform must provide MD5 and UTF-8, so these checked exceptions are not
            // expected and are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
