package com.rennevan.supertreasure.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key. Texts longer than one block are encrypted block by block and
 * the cipher blocks are joined before Base64.
 */
public class RSAUtil {

    /**
     * The public half (X.509, Base64) of this project's key pair; the server holds the private half.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrp2QEyKw7KQZViy+VIzjbr0zHGvFUNMW6itCRF8MxzmxGeQNPdKer1QPOvmkMGqRAWnQhYp77tgKSf253P4qZu6pEZK94j3ZD2be4n0dHHKgknMrx7zp/p51/mRvXJhDyQmV1tWABeMeDj2qZXODW/Bc20Lv2hcOzl8sBcZ3h5QIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublicKeyBase64(byte[] data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding takes 11 bytes of each block.
        int blockSize = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
