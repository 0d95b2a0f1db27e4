/*
 * Hashes a string with SHA-256 a given number of times; each round hashes the lowercase hex text
 * of the previous digest, encoded as UTF-8. A count of zero or less returns the input unchanged,
 * and any positive count returns 64 hex characters.
 */
package ir.cylabex.app.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    private static String sha256(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = str.getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        bytes = digest.digest();
        return toHexString(bytes);
    }

    public static String hashRepeatedly(String value, int count) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String hash = value;
        for (int i = 0; i < count; i++) {
            hash = sha256(hash);
        }
        return hash;
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();

        for (byte b : bytes) {

            // high nibble first, then low nibble
            int n = (b >>> 4) & 15;

            char cc = 0;
            int i = 0;
            while (true) {
                if (n >= 0 && n <= 9) {
                    // 48 is the ASCII code of '0' and 97 of 'a', giving 0–9 and then a–f.
                    cc = (char) (n + 48);
                } else {
                    cc = (char) (n - 10 + 97);
                }

                hexString.append(cc);

                if (i >= 1) {
                    break;
                }

                ++i;
                n = b & 15;
            }
        }

        return hexString.toString();
    }
}
