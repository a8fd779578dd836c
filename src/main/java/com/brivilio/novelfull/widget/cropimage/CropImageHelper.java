package com.brivilio.novelfull.widget.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import com.brivilio.novelfull.picture.CropPictureActivity;

/**
 * Sets up the crop box on a CropImageView, rotates the picture and cuts out the boxed part.
 * While a rotation runs it sends CropPictureActivity.SHOW_PROGRESS, then REMOVE_PROGRESS, to the
 * handler.
 */
public class CropImageHelper {

	private final CropImageView mImageView;
	private final Handler mHandler;
	/** null: a square box and the result at its own size */
	private final ImageCropSize mCropSize;

	public CropImageHelper(Context context, CropImageView imageView, Handler handler, ImageCropSize cropSize) {
		mImageView = imageView;
		mHandler = handler;
		mCropSize = cropSize;
	}

	/**
	 * Puts a centred box, 4/5 of the picture's shorter side, with the crop size's aspect, over
	 * bitmap (the picture the view shows).
	 */
	public void crop(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float aspect = mCropSize != null && mCropSize.getHeight() > 0
				? (float) mCropSize.getWidth() / mCropSize.getHeight() : 1f;
		float boxWidth = Math.min(width, height) * 4 / 5f;
		float boxHeight = boxWidth / aspect;
		if (boxHeight > height * 4 / 5f) {
			boxHeight = height * 4 / 5f;
			boxWidth = boxHeight * aspect;
		}
		float left = (width - boxWidth) / 2;
		float top = (height - boxHeight) / 2;
		mImageView.setCropRect(new RectF(left, top, left + boxWidth, top + boxHeight), aspect);
	}

	/**
	 * Rotates the picture by degree on a worker thread, then shows it with a new crop box.
	 */
	public void startRotate(final float degree) {
		final Bitmap source = mImageView.getBitmap();
		if (source == null) {
			return;
		}
		mHandler.sendEmptyMessage(CropPictureActivity.SHOW_PROGRESS);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Matrix m = new Matrix();
				m.setRotate(degree);
				final Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mImageView.setImageBitmapResetBase(rotated, true);
						crop(rotated);
						mHandler.sendEmptyMessage(CropPictureActivity.REMOVE_PROGRESS);
					}
				});
			}
		}).start();
	}

	/**
	 * @return the boxed part of the picture, scaled to the crop size when one was given
	 */
	public Bitmap cropAndSave() {
		Bitmap bitmap = mImageView.getBitmap();
		RectF box = mImageView.getCropRect();
		Rect r = new Rect();
		box.round(r);
		r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
		if (mCropSize != null && mCropSize.getWidth() > 0 && mCropSize.getHeight() > 0) {
			return Bitmap.createScaledBitmap(cropped, mCropSize.getWidth(), mCropSize.getHeight(), true);
		}
		return cropped;
	}
}
