/*
 * Encrypts and decrypts whole files with a DES Cipher from javax.crypto. A single shared instance
 * derives its key from a built-in string and creates one encrypting and one decrypting cipher,
 * which every call reuses. Each file is streamed through a CipherInputStream in 1 KB chunks into a
 * destination file. The URL-based methods walk the segments of a cached m3u8 playlist and pair
 * each .ts file with a copy at the same path minus its extension.
 */
package com.brivilio.novelfull.util;

import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.service.DownloadVideoService;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.Key;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class FileDES {
	
	private Key mKey;
	private Cipher mEncryptCipher;
	private Cipher mDecryptCipher;
	private decryptCompleteListener completeListener;
	private static FileDES fileDES;

	public interface decryptCompleteListener {
		void firstTsFileComplete();
	}
	
	public void setCompleteListener(decryptCompleteListener listener) {
		completeListener = listener;
	}
	/**
	 * 根据参数生成KEY
	 */
	public void initKey(String strKey) {
		byte [] arrBTmp = strKey.getBytes();
		// Bytes past the eighth are dropped, and a shorter string leaves the remaining slots zero;
		// the ten-character built-in string keeps only its first eight bytes.
		byte [] arrB = new byte[8];
		for(int i = 0; i < arrB.length && i < arrBTmp.length; i++ ) {
			arrB[i] = arrBTmp[i];
		}
		mKey = new SecretKeySpec(arrB, "DES");
	}
	
	/**
	 * This is lazy and unsynchronized; if construction throws, null is returned and the next call
	 * tries again.
	 */
	public static FileDES getInstance() {
		if(fileDES == null) {
			try {
				fileDES = new FileDES("spring.sky");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fileDES;
	}

	private FileDES(String strKey) throws Exception {
		initKey(strKey);
		initCipher();
	}
	
	private void initCipher() throws Exception {
		// Giving only the algorithm name leaves mode and padding to the provider's defaults.
		mEncryptCipher = Cipher.getInstance("DES");
		mEncryptCipher.init(Cipher.ENCRYPT_MODE, mKey);
		mDecryptCipher = Cipher.getInstance("DES");
		mDecryptCipher.init(Cipher.DECRYPT_MODE, mKey);
	}
	
	/**
	 * FileNotFoundException is thrown before any cipher stream exists; once opened, the input is
	 * closed by the overload below.
	 */
	public void doEncryptFile(String file, String dstFile) throws FileNotFoundException {
		
		InputStream is = new FileInputStream(file);
		doEncryptFile(is, dstFile);
	}

	public void doDecryptFile(String file, String dstFile)  throws Exception {
		InputStream is = new FileInputStream(file);
		doDecryptFile(is, dstFile);
	}
	
	public void doEncryptFile(InputStream is, String dstFile) {
		
		OutputStream out = null;
		CipherInputStream cis = null;
		// A null stream returns without creating dstFile.
		if(is == null) {
			System.out.println("inputstream is null");
			return;
		}
		try {
			cis = new CipherInputStream(is, mEncryptCipher);
			out = new FileOutputStream(dstFile);
			byte[] buffer = new byte[1024];
			int r = 0;
			// At end of input the cipher stream completes the cipher, which leaves the shared
			// cipher ready for the next file.
			while((r = cis.read(buffer)) > 0) {
				out.write(buffer, 0, r);
				out.flush();
			}
			out.close();
			cis.close();
			is.close();
			System.out.println("加密成功");
		} catch(Exception e) {
			System.out.println("加密失败");
			e.printStackTrace();
			// Failures are logged and rethrown unchecked, and the finally block closes the streams
			// through closeQuietly, which ignores nulls and close errors.
			throw new RuntimeException(e);
		} finally {
			closeQuietly(out);
			closeQuietly(cis);
			closeQuietly(is);
		}
	}
	
	
	public void doDecryptFile(InputStream is, String dstFile) {
		OutputStream out = null;
		CipherInputStream cis = null;
		InputStreamReader isr=null;
		BufferedReader br =null;
		if(is == null) {
			System.out.println("inputstream is null");
			return;
		}
		try {
			cis = new CipherInputStream(is, mDecryptCipher);
            isr= new InputStreamReader(cis);
            br=new BufferedReader(isr);
            File file = new File(dstFile);
            String filename="";
            // FileOutputStream creates or truncates dstFile before any decrypted byte is written.
            out = new FileOutputStream(dstFile);
			byte[] buffer = new byte[1024];
			int r = 0;
			while((r = cis.read(buffer)) > 0) {
                out.write(buffer, 0, r);
				out.flush();
			}
            while ((filename = br.readLine()) != null) {
                System.out.println(filename);
            }

            out.close();
            br.close();
            cis.close();
			is.close();
			System.out.println("解密成功");
            reSetNull(is, cis, br, out);
		} catch(Exception e) {
			System.out.println("解密失败");
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			closeQuietly(out);
			closeQuietly(br);
			closeQuietly(cis);
			closeQuietly(is);
		}
	}

    public void decrypt(String url) throws Exception {
        String VIDEO_CACHE_PATH = Constants.Paths.VIDEO_CACHE_PATH;
        ArrayList<DownloadVideoService.DownloadInfo> downloadInfos = AppUtil.getDownloadListFromM3u8(VIDEO_CACHE_PATH + AppUtil.getM3u8FileNameFromUrl(url));
        int totals = downloadInfos.size();
        int counter = totals / 10;
        // The first failing segment throws out of the loop, so the remaining segments are not
        // decrypted.
        for(int i = 0; i < totals;i++) {
            String fileNameFromPath = getFileNameFromPath(downloadInfos.get(i).getDownUrl());
            String localPath = VIDEO_CACHE_PATH + fileNameFromPath;
            doDecryptFile(getFileName(localPath), localPath);
        }
    }
    //加密视频
    public void encrypt(String url) throws Exception {
        String VIDEO_CACHE_PATH = Constants.Paths.VIDEO_CACHE_PATH;
        ArrayList<DownloadVideoService.DownloadInfo> downloadInfos = AppUtil.getDownloadListFromM3u8(VIDEO_CACHE_PATH + AppUtil.getM3u8FileNameFromUrl(url));
        // As in decrypt, the first exception ends the loop for the remaining segments.
        for(DownloadVideoService.DownloadInfo downloadInfo : downloadInfos) {
            String fileNameFromPath = getFileNameFromPath(downloadInfo.getDownUrl());
            String localPath = VIDEO_CACHE_PATH + fileNameFromPath;
            // 写到去掉扩展名的文件，与 decrypt 读取的路径一致
            doEncryptFile(localPath, getFileName(localPath));

        }
    }
    private String getFileName(String filePath) {
        // Cuts at the last dot in the whole path; a path without a dot throws.
        return filePath.substring(0, filePath.lastIndexOf('.'));
    }

    private String getFileNameFromPath(String filePath) {
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }
    private void reSetNull(InputStream is, CipherInputStream cis, BufferedReader br, OutputStream out) {
    }

    private void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
