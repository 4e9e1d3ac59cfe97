/*
 * Decrypts a Base64 string holding an AES-CBC initialization vector followed by ciphertext, using
 * the UTF-8 bytes of a text key, and returns the plaintext, or the exception's message on any
 * failure.
 */
package com.ixnolix.topup.utils;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Base {

    /**
     * Decrypting the encrypted string using the key
     * @param strToDecrypt Encrypted string
     * @param key generated secret key to decrypt
     * @return Decrypted String or error message
     */
    public static String decrypt(String strToDecrypt, String key) {
        try {
            // AES accepts only 16, 24 or 32 key bytes; any other length makes cipher.init throw,
            // which lands in the catch below.
            byte[] keyBytes= key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

            byte[] decoded = Base64.getDecoder().decode(strToDecrypt);
            Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            int blockByteSize = cipher.getBlockSize();
            byte[] iv = new byte[blockByteSize];
            // The first block (16 bytes for AES) is the IV and the rest is the payload: 48 decoded
            // bytes give a 16-byte IV and 32 bytes of ciphertext, and fewer than 16 bytes make
            // arraycopy throw.
            System.arraycopy(decoded, 0, iv, 0, iv.length);
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            byte[] payload = new byte[decoded.length - iv.length];
            System.arraycopy(decoded, iv.length, payload, 0, payload.length);

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivspec);
            byte[] decodedPayload = cipher.doFinal(payload);

            return new String(decodedPayload, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("decoded", e.getMessage().toString());
            e.printStackTrace();
            return e.getMessage();
        }
    }

}
