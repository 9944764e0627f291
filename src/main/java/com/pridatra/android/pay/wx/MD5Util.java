/*
 * Computes an MD5 digest of a string and renders it as lowercase hexadecimal, two characters per
 * byte.
 */
package com.pridatra.android.pay.wx;

import java.security.MessageDigest;

public class MD5Util {


    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteArrayToHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            buffer.append(byteToHexString(bytes[i]));
        return buffer.toString();
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negatives are shifted into 0..255. For example, -1 becomes
        // 255, which gives high 15 and low 15, so "ff"; 10 gives "0a".
        int i = b;
        if (i < 0)
            i += 256;
        int high = i / 16;
        int low = i % 16;
        return hexDigits[high] + hexDigits[low];
    }

    // Lowercase hex MD5 of the text, encoded with the given charset or the platform default when none is given
    public static String MD5Encode(String origin, String charsetName) {
        String result = null;
        try {
            result = new String(origin);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (charsetName == null || "".equals(charsetName))
                result = byteArrayToHexString(digest.digest(result.getBytes()));
            else
                result = byteArrayToHexString(digest.digest(result.getBytes(charsetName)));
        } catch (Exception e) {
        }
        // Any exception, such as an unsupported charset name or a null origin, is swallowed, so
        // callers get null instead of a hash.
        return result;
    }
}
