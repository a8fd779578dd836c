/*
 * Shows a Camera's preview on this surface. surfaceCreated attaches the holder as the display.
 * Each surfaceChanged stops the preview, sets a 90° display orientation, attaches the holder and
 * the frame callback again, restarts the preview and asks for one auto focus. The camera is passed
 * in and is never opened or released here, so its owner must keep it open while the surface
 * exists.
 */
package com.brivilio.novelfull.widget.scan;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivilio.novelfull.util.MyLog;

import java.io.IOException;

/**
 * 摄像头预览：shows the camera's frames (turned 90° for portrait), hands each frame to the preview
 * callback and starts auto focus once the preview runs. The owner releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private final Camera mCamera;
	private final Camera.PreviewCallback mPreviewCallback;
	private final Camera.AutoFocusCallback mAutoFocusCallback;

	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
			Camera.AutoFocusCallback autoFocusCallback) {
		super(context);
		mCamera = camera;
		mPreviewCallback = previewCallback;
		mAutoFocusCallback = autoFocusCallback;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (mCamera != null) {
				mCamera.setPreviewDisplay(holder);
			}
		} catch (IOException e) {
			MyLog.e("camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// A null camera, or a holder without a surface yet, leaves the preview untouched.
		if (mCamera == null || holder.getSurface() == null) {
			return;
		}
		try {
			// surfaceChanged can come several times, and stopping first lets each call rebuild the
			// preview from a stopped state.
			mCamera.stopPreview();
			mCamera.setDisplayOrientation(90);
			mCamera.setPreviewDisplay(holder);
			mCamera.setPreviewCallback(mPreviewCallback);
			mCamera.startPreview();
			// Auto focus is asked for once on each surface change, and mAutoFocusCallback gets its
			// result.
			mCamera.autoFocus(mAutoFocusCallback);
		} catch (Exception e) {
			MyLog.e("camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
