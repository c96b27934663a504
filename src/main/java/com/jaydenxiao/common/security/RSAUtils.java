package com.jaydenxiao.common.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a server's public key.
 */
public class RSAUtils {

    private static final String RSA = "RSA";

    /** Loads an X.509 public key from its Base64 text. */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
        // Throws on text that is not an X.509 encoded RSA public key.
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(buffer));
    }

    /** Encrypts with PKCS#1 padding; null when it fails. */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding caps data at the key size less 11 bytes, so 245 bytes for a 2048-bit
            // key; longer input gives null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
