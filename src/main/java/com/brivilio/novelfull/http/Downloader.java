/*
 * Downloads a URL into a RandomAccessFile with HTTP range requests, resuming at a given byte
 * offset and retrying a set number of times. Progress, completion and errors go to an optional
 * listener on the downloading thread. Another thread can stop the transfer through
 * setDownload(false).
 */
package com.brivilio.novelfull.http;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
	
	private volatile boolean isDownload = true;
	
	public interface OnProgressUpdateListener {
		
		/**
		 * 当下载进度发生变化时被调用
		 */
		public void onProgressUpdate(long progress,long total);
		
		/**
		 * 当下载错误时被调用
		 */
		public void onError(Exception e);
		
		/**
		 * 当下载完成时被调用
		 */
		public void onComplete();
	}
	
	/**
     * 根据url联网下载文件
     *
     * @param downurl  URL指向的是需要下载的文件地址
     * @param file   下载到内存卡中的文件
     * @param pos  断点续传的起始位置
     * @param count   最多尝试下载的次数
     * @param listener  联网下载的回掉函数
     * @return true表示下载成功，否则为失败
     */
    public boolean downloadFile(String downurl,RandomAccessFile file,long pos, int count,OnProgressUpdateListener listener) {
    	
    	if (count <= 0) {
            count = 1;// 最少要求下载一次;
        }
    	// count is the number of attempts: with 3, the body runs with count 2, 1 and 0, and count
    	// 0 marks the last attempt.
    	while (--count >= 0) {
            HttpURLConnection con = null;
            InputStream in = null;
           
            try {
                URL url = new URL(downurl);
               
                con = (HttpURLConnection)url.openConnection();
                 
                con.setRequestMethod("GET");
                con.setRequestProperty("Connection", "Keep-Alive");
                con.setConnectTimeout(5 * 60 * 1000);//连接超时时间
                con.setReadTimeout(1 * 60 * 1000);//数据超时时间
                con.setAllowUserInteraction(true);
                
                con.setRequestProperty("Range", "bytes=" + pos + "-");// 通知服务器可以返回部分文件，用于断点下载
                if(con.getResponseCode() == HttpURLConnection.HTTP_PARTIAL || con.getResponseCode() == HttpURLConnection.HTTP_OK){
                	// a retry writes again from where this answer starts
                	file.seek(con.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? pos : 0);
                	
                	in = new BufferedInputStream(con.getInputStream(), 8 * 1024);
                	byte[] buff = new byte[8 * 1024];
                	int len = -1;
                	// A 206 answer reports only the remaining bytes, so pos is added back: pos
                	// 1000 and a 4000-byte remainder give a total of 5000.
                	long total = con.getContentLength() + (con.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? pos : 0);
                	long current = pos;
                	// The flag is checked before each 8 KB read, so cancelling stops after the
                	// chunk in progress.
                	while (isDownload && ((len = in.read(buff)) != -1)) {
                		file.write(buff, 0, len);
                		current += len;
                		if(listener != null){
                			listener.onProgressUpdate(current, total);
                		}
                        
                	}
                	
                	// Reaching here with the flag still set means the stream ended normally; a
                	// cleared flag returns false at once without further attempts.
                	if(isDownload){
                		//下载完成
                		if(listener != null){
                			listener.onComplete();
                		}
                        
                        Log.d("downloader", "download file("+downurl+") success");
                	
                		try {
                			/* 关闭资源 */
                			in.close();
            	    		if (file != null){
            	    			file.close();
            	    		}
                		} catch (IOException e) {
	                		e.printStackTrace();
	            		}
	            		if (con != null){
            	    		con.disconnect();
	            		}
            	    	
                    	return true;
                	}
                	
                	// 下载被取消
                	return false;
                	
                }else{
                	// 最后一次尝试失败时通知
                	if(count == 0 && listener != null){
            			// Non-200/206 codes pass null here, so listeners must accept a null
            			// exception.
            			listener.onError(null);
            		}
                }
        
            }
             
        
            catch (Exception e) {
                e.printStackTrace();
                Log.d("downloader", "connect error:" + e.getMessage());
                // Exceptions from earlier attempts are only logged; the listener sees just the one
                // from the final attempt.
                if(count == 0 && listener != null){
                	listener.onError(e);
            	}
            }finally {
                if (in != null)
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
                // The file stays open between attempts so a retry can keep writing into it; it is
                // closed after the last attempt or a cancel.
                if (file != null && (count == 0 || !isDownload))
                	try {
						file.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
                if (con != null)
                    con.disconnect();
            }
        }
       // Reached only when every attempt failed without a cancel.
       Log.d("downloader", "download file("+downurl+") failed");
       return false;
		
	}
	
	/**
	 * Passing false stops a running copy; nothing in this class sets it back to true.
	 */
	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

}
