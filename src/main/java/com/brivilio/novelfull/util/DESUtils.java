/*
 * Encrypts and decrypts whole files with DES, reading src and writing dist through 1 KB buffers.
 * Encryption pulls plaintext through a CipherInputStream, while decryption pushes ciphertext into
 * a CipherOutputStream, which finishes the cipher when closed. The static initializer registers
 * the SunJCE provider once, when the class loads, before either method looks up a cipher.
 */
package com.brivilio.novelfull.util;

import com.sun.crypto.provider.SunJCE;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DESUtils {

    private static String Algorithm = "DES"; //定义 加密算法,可用 DES,DESede,Blowfish

    static {
        // 添加新安全算法,如果用JCE就要把它添加进去
        Security.addProvider(new SunJCE());
    }

    /**
     * 文件采用DES算法加密文件
     *
     * @param src 待加密的文件
     */
    public static void encode(String src, String dist, byte[] keybyte) throws Exception {

        // 生成加密
        SecretKeySpec deskey = new SecretKeySpec(keybyte, Algorithm);
        // 加密
        Cipher cipher = Cipher.getInstance(Algorithm);
        // Unlike decode, the key bytes go straight into SecretKeySpec without passing through
        // DESKeySpec or a key factory.
        cipher.init(Cipher.ENCRYPT_MODE, deskey);

        byte[] cache = new byte[1024];
        try (FileInputStream fileInputStream = new FileInputStream(src);
             OutputStream fileOutputStream = new FileOutputStream(dist);
             CipherInputStream cipherInputStream = new CipherInputStream(
                     fileInputStream, cipher)) {
            int nRead = 0;
            // Each read returns bytes already encrypted by the wrapping stream; -1 means the input
            // is exhausted and the final block has been produced.
            while ((nRead = cipherInputStream.read(cache)) != -1) {
                fileOutputStream.write(cache, 0, nRead);
            }
            fileOutputStream.close();
            cipherInputStream.close();
        }
    }

    /**
     * 文件采用DES算法解密文件
     *
     * @param src 已加密的文件
     */
    public static void decode(String src, String dist, byte[] keybyte) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(keybyte);
        // 创建一个密钥工厂,然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Algorithm);
        // DESKeySpec uses the first eight key bytes and throws InvalidKeyException when fewer are
        // supplied.
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(Algorithm);
        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        byte[] cache = new byte[1024];
        try (FileInputStream fileInputStream = new FileInputStream(src);
             FileOutputStream fileOutputStream = new FileOutputStream(dist);
             CipherOutputStream cipherOutputStream = new CipherOutputStream(
                     fileOutputStream, cipher)) {
            int nRead = 0;
            while ((nRead = fileInputStream.read(cache)) != -1) {
                cipherOutputStream.write(cache, 0, nRead);
            }
            // Closing the cipher stream completes decryption and writes the last block to dist, so
            // the output is incomplete until this close.
            cipherOutputStream.close();
            fileInputStream.close();
        }
    }
}
