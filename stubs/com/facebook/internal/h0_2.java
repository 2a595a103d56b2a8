// Stand-in for the Facebook SDK's Utility under its obfuscated name (com.facebook.internal.h0_2), with
// the one member the app calls: t hashes bytes with the named digest and gives the hex string, or null
// when the digest is not available.
package com.facebook.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class h0_2 {
    private h0_2() {}

    public static String t(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
