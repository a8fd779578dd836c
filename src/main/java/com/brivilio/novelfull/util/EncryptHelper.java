/*
 * Protects downloaded video files in two separate ways. The synchronized encrypt and decrypt
 * methods edit a file in place through a memory-mapped window. encrypt stamps a five-byte marker
 * at offset 0 and stores the bitwise inverse of the first 128 original bytes after it; decrypt
 * checks that marker before inverting the bytes back. The segment methods read the segment list of
 * a cached m3u8 playlist and pass each local file to DESUtils with the shared static key. Decoding
 * runs on a worker thread that a volatile flag can stop, and that thread notifies a listener when
 * playback may start.
 */
package com.brivilio.novelfull.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.entity.VideoEncryptEntity;
import com.brivilio.novelfull.service.DownloadVideoService;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class EncryptHelper {
	
	/**
	 * mStart is the file offset of the mapped window, mPrexSize is the marker length and mSize is
	 * the count of inverted bytes, so the full window spans 5 + 128 = 133 bytes.
	 */
	private int mStart = 0;
	private int mSize = 128;
	private int mPrexSize = 5;
	private byte[] mEncryptBytes = new byte[mSize];
	private static EncryptHelper helper = null;
	private Context mContext;
	/**
	 * This is read once at class initialization, so a uid that is not a decimal integer makes
	 * parseInt throw and the whole class fails to initialize.
	 */
	private static int mUserId = Integer.parseInt(App.getInstance().getUid());
	private static byte[] keys = "56892465".getBytes();
	private volatile boolean isRunning;
	private volatile Thread myThread;
	private static Handler handler = new Handler();

	public EncryptHelper(Context context) {
		mContext = context;
	}

	/**
	 * Creates one shared instance lazily; the context from the first call is kept and later
	 * contexts are ignored.
	 */
	public static EncryptHelper getInstance(Context mContext) {
		if (helper == null) {
			helper = new EncryptHelper(mContext);
		}
		return helper;
	}

	/**
	 * 判断文件是否已经加密
	 */
	private boolean isEncrypted(MappedByteBuffer map) {
		if (map.get(0) == 'j' && map.get(1) == 'i' && map.get(2) == 'a'
				&& map.get(3) == 'm' && map.get(4) == 'i') {
			MyLog.i("---------已经加密的----------");
			return true;
		}
		return false;
	}

	/**
	 * 加密开头的128个字节
	 */
	public synchronized void encrypt(String filePath) {
		MyLog.i("加密：" + filePath);
		MappedByteBuffer map = null;

		File mFile = new File(filePath);
		if (mFile.exists()) {
			try {
				FileChannel mFileChannel = new RandomAccessFile(mFile, "rw")
						.getChannel();
				try {

				// 读取头部五个字节，判断是否已经加密过
				map = mFileChannel.map(FileChannel.MapMode.READ_WRITE, mStart,
						mPrexSize);
				if (!isEncrypted(map)) {
					MyLog.i("----------需要加密----------");
					// 加密
					map = mFileChannel.map(FileChannel.MapMode.READ_WRITE,
							mStart, mPrexSize + mSize);
					for (int i = mStart; i < mSize; i++) {
						mEncryptBytes[i] = map.get(i);
					}
					logString(map, mStart, mSize, "加密前");
					// The absolute reads above did not move the position, so these relative puts
					// start at offset 0. They write the marker to offsets 0-4 and the inverted
					// copy to offsets 5-132.
					map.put((byte) 'j');
					map.put((byte) 'i');
					map.put((byte) 'a');
					map.put((byte) 'm');
					map.put((byte) 'i');

					for (int i = mStart; i < mSize; i++) {
						map.put((byte) (~mEncryptBytes[i]));
					}
					logString(map, mStart, mPrexSize + mSize, "加密后");
				}
				} finally {
					mFileChannel.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	/**
	 * 解密开头的128个字节
	 */
	public synchronized void decrypt(String filePath) {
		MyLog.i("解密：" + filePath);
		MappedByteBuffer map = null;

		File mFile = new File(filePath);
		if (mFile.exists()) {
			try {
				FileChannel mFileChannel = new RandomAccessFile(mFile, "rw")
						.getChannel();
				try {

				// 读取头部五个字节，判断是否已经加密过
				map = mFileChannel.map(FileChannel.MapMode.READ_WRITE, mStart,
						mPrexSize);
				if (isEncrypted(map)) {
					// 解密
					map = mFileChannel.map(FileChannel.MapMode.READ_WRITE,
							mStart, mPrexSize + mSize);
					logString(map, mStart, mPrexSize + mSize, "解密前");
					// Each pass reads offset i and writes at the buffer position, which starts at
					// 0, so byte 5 returns to offset 0 and byte 132 to offset 127. The read index
					// stays five ahead of the write position, so no byte is overwritten before it
					// is read.
					for (int i = mStart + mPrexSize; i < mPrexSize + mSize; i++) {
						map.put((byte) (~map.get(i)));
					}
					logString(map, mStart + mPrexSize, mPrexSize + mSize, "解密后");
				}
				} finally {
					mFileChannel.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void logString(MappedByteBuffer map, int start, int size,
			String soure) {
		String mStr = "";
		for (int i = start; i < size; i++) {
			mStr += map.get(i);
		}

		MyLog.i(soure + ":" + mStr);
	}

	private VideoEncryptEntity getEntity(int videoId, String path, int start,
			long size, byte[] content) {
		VideoEncryptEntity entity = new VideoEncryptEntity();
		entity.setUserId(mUserId);
		entity.setVideoId(videoId);
		entity.setVideoPath(path);
		entity.setStart(start);
		entity.setSize(size);
		entity.setContent(content);
		return entity;
	}
	
	/**
	 *  加密下载好的m3u8视频文件
	 */
	public void encryptTsFiles(String url) {
		String VIDEO_CACHE_PATH = Constants.Paths.VIDEO_CACHE_PATH;
		ArrayList<DownloadVideoService.DownloadInfo> downloadInfos = AppUtil.getDownloadListFromM3u8(VIDEO_CACHE_PATH + AppUtil.getM3u8FileNameFromUrl(url));
		for(int i = 0; i < downloadInfos.size();i++) {
			String fileNameFromPath = getFileNameFromPath(downloadInfos.get(i).getDownUrl());
			String localPath = VIDEO_CACHE_PATH + fileNameFromPath;
            try {
				// Each segment is found in the cache under the last part of its download URL. The
				// encoded copy is written beside it without the extension, for example
				// cache/seg1.ts becomes cache/seg1. A failure is printed and the loop moves on to
				// the next segment.
				DESUtils.encode(localPath, getFileName(localPath), keys);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void encryptTs(String path) {
		File file = new File(path);
		if(file.exists()) {
			
		}
	}
	
	public static void doEncryptFile(String sourceFile, String dstFile) {
		try {
            DESUtils.encode(sourceFile, dstFile, keys);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *  解密下载好的m3u8视频文件
	 * @param startPlayVideoListener 开始播放视频通知监听器
	 */
	public void decryptTsFiles(String url, startPlayVideoListener startPlayVideoListener) {
		String VIDEO_CACHE_PATH = Constants.Paths.VIDEO_CACHE_PATH;
		ArrayList<DownloadVideoService.DownloadInfo> downloadInfos = AppUtil.getDownloadListFromM3u8(VIDEO_CACHE_PATH + AppUtil.getM3u8FileNameFromUrl(url));
		isRunning = true;
		myThread = new entroThread(downloadInfos, VIDEO_CACHE_PATH, startPlayVideoListener);
		myThread.start();
	}
	
	private static String getFileName(String filePath) {
		// Cuts at the last dot anywhere in the path; a path with no dot gives lastIndexOf -1 and
		// substring throws.
		return filePath.substring(0, filePath.lastIndexOf('.'));
	}
	
	private static String getFileNameFromPath(String filePath) {
		return filePath.substring(filePath.lastIndexOf('/') + 1);
	}
	
	/**
	 * This only acts if a thread was started. The worker checks the flag before each segment, so
	 * it finishes its current one and skips the rest.
	 */
	public void stopDecode() {
		if(myThread != null) {
			isRunning = false;
			myThread = null;
		}
	}
	
	private class entroThread extends Thread {

		private int totals;
		private ArrayList<DownloadVideoService.DownloadInfo> downloadInfos;
		private String cachePath;
		private startPlayVideoListener startPlayVideoListener;

		public entroThread(ArrayList<DownloadVideoService.DownloadInfo> downloadInfos, String cachePath, startPlayVideoListener startPlayVideoListener) {
			this.downloadInfos = downloadInfos;
			this.cachePath = cachePath;
			this.startPlayVideoListener = startPlayVideoListener;
			this.totals = downloadInfos.size();
		}

		@Override
		public void run() {
			super.run();
			for(int i = 0; i < totals;i++) {
				String fileNameFromPath = getFileNameFromPath(downloadInfos.get(i).getDownUrl());
				String localPath = cachePath + fileNameFromPath;
				if(isRunning) {
					try {
						long start = System.currentTimeMillis();
						int firstStart = 3;
						DESUtils.decode(getFileName(localPath), localPath, keys);
						Log.i("info", "第" + i + "个分片耗时：" + (System.currentTimeMillis() - start));
	                    int newTotalFile = totals - 1;
						// With 10 segments the listener fires after index 3, the fourth segment,
						// and stopDecode runs after index 9. With 3 segments the else branch fires
						// the listener and stops after index 2. The listener runs on this worker
						// thread, not the main thread.
						if(totals > firstStart) {
							if(startPlayVideoListener != null && i == firstStart) {
								Log.i("info", "第一个startPlayVideo");
	                            startPlayVideoListener.startPlayVideo();
							} else if(i == newTotalFile){
	                            stopDecode();
							}
						} else {
							if(startPlayVideoListener != null && i == newTotalFile) {
								Log.i("info", "第二个startPlayVideo");
	                            startPlayVideoListener.startPlayVideo();
	                            stopDecode();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public interface startPlayVideoListener {
		void startPlayVideo();
	}
}
