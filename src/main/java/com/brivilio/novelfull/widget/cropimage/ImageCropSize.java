/*
 * Holds a crop width and height and carries them through a Parcel. The Parcel constructor reads
 * them in the same order writeToParcel writes them, width then height, and both must stay in step.
 */
package com.brivilio.novelfull.widget.cropimage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 裁剪尺寸：the crop box keeps width:height and the result is scaled to width x height pixels.
 */
public class ImageCropSize implements Parcelable {

	private int width;
	private int height;

	public ImageCropSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	protected ImageCropSize(Parcel in) {
		width = in.readInt();
		height = in.readInt();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(width);
		dest.writeInt(height);
	}

	/**
	 * The Parcel framework finds this public static CREATOR field by name to rebuild instances
	 * from a Parcel.
	 */
	public static final Creator<ImageCropSize> CREATOR = new Creator<ImageCropSize>() {
		@Override
		public ImageCropSize createFromParcel(Parcel in) {
			return new ImageCropSize(in);
		}

		@Override
		public ImageCropSize[] newArray(int size) {
			return new ImageCropSize[size];
		}
	};
}
