/*
 * Holds one picture folder's name, path, cover image path and picture count, and is Parcelable so
 * it can travel in Intents and Bundles. writeToParcel and the private Parcel constructor must keep
 * the same field order: three strings, then the int. CREATOR rebuilds entries through that
 * constructor, and the public no-argument constructor leaves every string empty and the count at
 * zero.
 */
package com.brivilio.novelfull.picture;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureEntity implements Parcelable
{
    
    /**
     * 文件名
     */
    public String dirName = "";
    
    /**
     * 文件路径
     */
    public String dirPath = "";
    
    /**
     * 封面图
     */
    public String iconUrl = "";
    
    /**
     * 文件夹内图片的数量
     */
    public int pictureNum = 0;
    
    @Override
    public String toString()
    {
        return "PictureEntity [dirName=" + dirName + ", dirPath=" + dirPath + ", iconUrl=" + iconUrl + ", pictureNum="
            + pictureNum + "]";
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel carries only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(dirName);
        dest.writeString(dirPath);
        dest.writeString(iconUrl);
        dest.writeInt(pictureNum);
    }
    
    public static final Parcelable.Creator<PictureEntity> CREATOR = new Parcelable.Creator<PictureEntity>()
    {
        public PictureEntity createFromParcel(Parcel source)
        {
            return new PictureEntity(source);
        }

        public PictureEntity[] newArray(int size)
        {
            return new PictureEntity[size];
        }

    };
    
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * without the other would shift values into the wrong fields.
     */
    private PictureEntity(Parcel in){
        dirName = in.readString();
        dirPath = in.readString();
        iconUrl = in.readString();
        pictureNum = in.readInt();
    }
    
    public PictureEntity() {
        
    }
    
}
