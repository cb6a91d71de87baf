/*
 * Decrypts Base64 strings encrypted with AES-GCM. The 128-bit key is derived once, at class load,
 * from the SHA-256 of a fixed seed. Each result is cached under its encoded input, so repeated
 * lookups skip the cipher.
 */
package com.valdanix.nexusapp.box.secure;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecureStringRuntime {
    private static final byte[] KEY = buildKey();
    /**
     * A concurrent map lets several threads decrypt at once. A race may decrypt the same input
     * twice, but both threads store identical text.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private SecureStringRuntime() {
    }

    public static String decrypt(String encoded) {
        // Null and empty inputs are returned as they are, without touching the cipher.
        if (encoded == null || encoded.isEmpty()) {
            return encoded;
        }
        String cached = CACHE.get(encoded);
        if (cached != null) {
            return cached;
        }
        try {
            // Layout: 12-byte IV followed by the GCM ciphertext and tag
            byte[] packed = Base64.decode(encoded, Base64.NO_WRAP);
            byte[] iv = Arrays.copyOfRange(packed, 0, 12);
            byte[] data = Arrays.copyOfRange(packed, 12, packed.length);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The tag length is 128 bits. A wrong key or altered data makes doFinal fail
            // authentication, and that failure is rethrown below.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, iv));
            String plainText = new String(cipher.doFinal(data), StandardCharsets.UTF_8);
            CACHE.put(encoded, plainText);
            return plainText;
        } catch (Throwable throwable) {
            throw new IllegalStateException("Decrypt secure string failed", throwable);
        }
    }

    private static byte[] buildKey() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] seed = digest.digest(getSeed().getBytes(StandardCharsets.UTF_8));
            // Keeps the first 16 of the 32 digest bytes, giving an AES-128 key.
            return Arrays.copyOf(seed, 16);
        } catch (Throwable throwable) {
            throw new IllegalStateException("Build secure string key failed", throwable);
        }
    }

    private static String getSeed() {
        return new String(new char[]{
                'S', 'E', 'E', 'D', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'
        });
    }
}
