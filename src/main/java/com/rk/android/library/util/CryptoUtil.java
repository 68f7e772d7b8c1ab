/*
 * Turns strings into uppercase hex, either as an MD5 digest or as DES ciphertext made with a fixed
 * key built inside each method. desEncrypt and desDecrypt use the same key text and algorithm
 * name, so a value written by one reads back through the other. Both return null for empty input
 * or any failure.
 */
package com.rk.android.library.util;

import android.text.TextUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密工具.
 */
public final class CryptoUtil {

    /**
     * MD5加密.
     */
    public static String md5(String source) {

        // Null or empty input returns null.
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        MessageDigest md5 = null;
        try {

            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(source.getBytes("UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        byte[] result = md5.digest();
        StringBuilder buffer = new StringBuilder();
        for (byte b : result) {

            // Masking turns a signed byte into 0-255, so byte -1 becomes 255 and prints as "ff".
            // One-digit values get a leading zero, so 10 becomes "0a", and the 16-byte digest
            // always yields 32 characters.
            int number = b & 0xff;
            String temp = Integer.toHexString(number);
            if (temp.length() == 1) {
                buffer.append("0");
                buffer.append(Integer.toHexString(number));
            } else {
                buffer.append(Integer.toHexString(number));
            }
        }

        return buffer.toString().toUpperCase();
    }

    /**
     * DES加密.
     */
    public static String desEncrypt(String plainText) {

        //密钥
        String keyRules = "DES_KEY_PLACEHOLDER";

        if (TextUtils.isEmpty(plainText)) {
            return null;
        }

        try {

            StringBuilder buffer = new StringBuilder();

            //转换密钥
            DESKeySpec dks = new DESKeySpec(keyRules.getBytes());

            //创建密钥工厂，将DESKeySpec对象转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);

            //加密算法
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Plain text is encoded with the platform default charset, which desDecrypt also uses
            // to rebuild the string.
            byte[] src = plainText.getBytes();    //取得待加密的字节数组

            byte[] result = cipher.doFinal(src);
            for (byte b : result) {

                // Same hex encoding as md5: two hex characters per cipher byte, uppercased on
                // return.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {

                    buffer.append("0").append(hex);
                } else {
                    buffer.append(hex);
                }
            }

            return buffer.toString().toUpperCase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * DES解密.
     */
    public static String desDecrypt(String cipherText) {

        //密钥
        String keyRules = "DES_KEY_PLACEHOLDER";

        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }

        try {

            //转换密钥
            DESKeySpec dks = new DESKeySpec(keyRules.getBytes());

            //创建密钥工厂，将DESKeySpec对象转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);

            //解密
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            // Expects two hex characters per byte: "0AFF" gives bytes 0x0A and 0xFF (255, stored
            // as -1). With an odd length the last substring runs past the end, and the resulting
            // exception yields null.
            byte[] src = new byte[cipherText.length() / 2];
            for (int i = 0, len = cipherText.length(); i < len; i = i + 2) {
                src[i/2] = (byte) Integer.parseInt(cipherText.substring(i, i + 2), 16);
            }

            // If doFinal throws, for example on text desEncrypt did not produce, the method
            // returns null.
            byte[] retByte = cipher.doFinal(src);

            return new String(retByte);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
