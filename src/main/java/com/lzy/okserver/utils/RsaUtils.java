package com.lzy.okserver.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The reader's RSA key pair: the public key goes to the authorisation server, which sends the
 * content key back encrypted with it; decryptDataStrsi opens it with the private key.
 */
public class RsaUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_SIZE = 1024;

    public static PrivateKey privateKey;
    public static PublicKey publicKey;

    /** Makes a new key pair and keeps both halves. */
    public static void init() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_SIZE);
            KeyPair pair = generator.generateKeyPair();
            publicKey = pair.getPublic();
            privateKey = pair.getPrivate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A private key from its PKCS#8 encoding; null when the bytes are not one. */
    public static PrivateKey getPrivateKey(byte[] pkcs8) {
        if (pkcs8 == null) {
            return null;
        }
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts Base64 text made of one or more RSA blocks (PKCS#1 padding) and returns the plain
     * text as UTF-8. Null when the text or the key is missing or decryption fails.
     */
    public static String decryptDataStrsi(String data, PrivateKey key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] encrypted = Base64Utils.decode(data);
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            int block = key instanceof RSAKey ? (((RSAKey) key).getModulus().bitLength() + 7) / 8 : KEY_SIZE / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < encrypted.length; off += block) {
                out.write(cipher.doFinal(encrypted, off, Math.min(block, encrypted.length - off)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
