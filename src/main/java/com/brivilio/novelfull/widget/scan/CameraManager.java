package com.brivilio.novelfull.widget.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.List;

/**
 * 打开并配置摄像头：the back camera, with the supported preview size closest to the screen
 * (portrait: the screen's sides swapped to match the camera's landscape frames).
 */
public class CameraManager {

	private final Context mContext;
	private Camera mCamera;
	private Point mCameraResolution;

	public CameraManager(Context context) {
		mContext = context;
	}

	/**
	 * Opens the camera. Camera.open throws RuntimeException when the camera is in use or refused.
	 *
	 * @throws IOException when the device has no back camera
	 */
	public synchronized void openDriver() throws IOException {
		if (mCamera == null) {
			mCamera = Camera.open();
			if (mCamera == null) {
				throw new IOException("no back-facing camera");
			}
		}
		Camera.Parameters parameters = mCamera.getParameters();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screenLong = Math.max(dm.widthPixels, dm.heightPixels);
		int screenShort = Math.min(dm.widthPixels, dm.heightPixels);
		Camera.Size best = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			long bestDiff = Long.MAX_VALUE;
			for (Camera.Size size : sizes) {
				long diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
			mCamera.setParameters(parameters);
		}
		Camera.Size preview = mCamera.getParameters().getPreviewSize();
		mCameraResolution = new Point(preview.width, preview.height);
	}

	public Camera getCamera() {
		return mCamera;
	}

	/** The preview frame size: x is its width, y its height. */
	public Point getCameraResolution() {
		return mCameraResolution;
	}
}
