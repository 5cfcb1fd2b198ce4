/*
 * Computes an uppercase hexadecimal MD5 digest of a string's UTF-8 bytes, using one MessageDigest
 * created when the class loads and shared by every call.
 */
package app.hash;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtils
{
    /**
     * Null when the platform has no MD5 algorithm, in which case md5 returns an empty string for
     * every input.
     */
    public static final MessageDigest MD5_DIGEST;
    public static final char[] HEX_CHARS;
    
    static {
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("md5");
        } catch (final NoSuchAlgorithmException ex) {
            instance = null;
        }
        MD5_DIGEST = instance;
        HEX_CHARS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    }
    
    public static String md5(final String str) {
        // Null or empty input also returns an empty string and is never hashed.
        if (HashUtils.MD5_DIGEST == null || TextUtils.isEmpty(str)) {
            return  "";
        }
        final byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
        final MessageDigest messageDigest = HashUtils.MD5_DIGEST;
        final byte[] digest;
        // A MessageDigest instance is not thread-safe, so calls serialize on the class lock;
        // digest() also resets it for the next caller.
        synchronized (HashUtils.class) {
            digest = messageDigest.digest(bytes);
        }
        if (digest == null || digest.length == 0) {
            return null;
        }
        // Each byte becomes two hex characters, so a 16-byte MD5 result gives a 32-character
        // string.
        final char[] array = new char[digest.length << 1];
        int n = 0;
        for (int length = digest.length, i = 0; i < length; ++i) {
            // The mask keeps the value in 0..255 so negative bytes do not sign-extend; for
            // example, byte -1 becomes 255 and is written as "FF".
            final int n2 = digest[i] & 0xFF;
            final int n3 = n + 1;
            array[n] = HashUtils.HEX_CHARS[(n2 & 0xF0) >> 4];
            n = n3 + 1;
            array[n3] = HashUtils.HEX_CHARS[n2 & 0xF];
        }
        return new String(array);
    }
}
