/*
 * Decodes local image files into Bitmaps on a fixed pool of background threads, optionally
 * downsampled, and hands each result to a callback. The callback runs on the thread that called
 * the load method, through a Handler created there. loadNativeImage first checks a process-wide
 * LruCache keyed by file path and only falls back to loadImage, which decodes and then caches, on
 * a miss. loadImageNoLru never touches the cache and also rotates the bitmap according to its EXIF
 * orientation. A single eagerly created instance is shared through getInstance.
 */
package com.brivilio.novelfull.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PictureLoader
{
    
    /**
     * LruCache:
     *      1、LruCache是一个泛型类， 它主要使用强引用实现内部缓存算法。
     *      2、当缓存满时， LruCache会移除最近最久未使用的对象。
     */
    private LruCache<String, Bitmap> mMemoryCache;
    
    private static PictureLoader mInstance = new PictureLoader();
    
    /**
     * Up to seven decodes run at once; any further requests wait in the pool's queue.
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(7);//图片加载专用线程
    
    private PictureLoader() {
        // The cache capacity is counted in kilobytes. For example, a 256 MB heap gives 262144 KB,
        // so the cache holds 65536 KB.
        int maxMemory = (int)(Runtime.getRuntime().maxMemory()/1024);
        int cacheSize = maxMemory/4;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap value)
            {
                // Returns kilobytes to match the capacity's unit. A 1000x1000 ARGB_8888 bitmap has
                // 4000 row bytes, and 4000 * 1000 / 1024 = 3906 KB.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
            
        };
    }
    
    public static PictureLoader getInstance() {
        return mInstance;
    }
    
    /**
     * 将一张图片存入Lrucache <BR>
     */
    private void addBitmapToMemoryCache(String key, Bitmap bitmap)
    {
        // If the path is already cached, the existing bitmap is kept and the new one is not
        // stored. A null result from a failed decode is never stored.
        if (getBitmapFromMemCache(key) == null)
        {
            if (bitmap != null)
            {
                mMemoryCache.put(key, bitmap);
            }
        }
    }
    
    /**
     * 获取图片
     */
    public Bitmap getBitmapFromMemCache(String key)
    {
        return mMemoryCache.get(key);
    }
    
    /**
     * 
     * 加载原生图片，不加载缓冲
     * @param filePath   文件路径
     * @param callback   回调
     */
    public void loadImageNoLru(final String filePath,final Point point, final NativeImageCallBack callback)
    {
        // new Handler() binds to the calling thread's Looper, so the caller must be on a Looper
        // thread, usually the main thread, and the callback runs there.
        final Handler handler = new Handler()
        {
            
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                callback.onImageLoader((Bitmap)msg.obj, filePath);
            }
            
        };
        mImageThreadPool.execute(new Runnable()
        {
            
            @Override
            public void run()
            {
                // A null point becomes 0, which makes computeScale return 1, so the whole image is
                // decoded at full resolution.
                Bitmap bitmap = decodeThumbBitmapForFile(filePath,  
                        point == null ? 0 : point.x, 
                        point == null ? 0 : point.y);
                // Only this path applies the EXIF rotation; bitmaps from loadImage and from the
                // cache keep the file's stored orientation.
                bitmap = adjustBitmapOrientation(filePath, bitmap);
                Message msg = handler.obtainMessage();
                msg.obj = bitmap;
                handler.sendMessage(msg);
            }
            
        });
    }
    
    /**
     * 加载原始图片
     */
    public void loadNativeImage(String filePath, NativeImageCallBack callback)
    {
        loadNativeImage(filePath, null, callback);
    }
    public void loadNativeImage(String filePath, Point point, NativeImageCallBack callback)
    {
        // The cache key is the file path alone, so a bitmap cached at one size is returned for any
        // later requested size of the same file.
        final Bitmap bitmap = getBitmapFromMemCache(filePath);
        if (bitmap != null)
        {
            // A cache hit calls back synchronously, before this method returns; a miss calls back
            // later through the Handler.
            callback.onImageLoader(bitmap, filePath);
        }
        else
        {
            loadImage(filePath, point, callback);
        }
    }
    
    /**
     * 计算缩放倍数<BR/>
     */
    private int computeScale(BitmapFactory.Options options, int maxSizeX, int maxSizeY) {
        int inSampleSize = 1;
        // A maxSizeX of 0 means no size limit.
        if (maxSizeX == 0) return inSampleSize;
        
        final int width = options.outWidth;
        final int height = options.outHeight; 

        // Both dimensions are compared against maxSizeX. For a 4000x3000 image with maxSizeX 1000,
        // widthRatio is 4 and heightRatio is 3, so inSampleSize becomes 3.
        if (width > maxSizeX || height > maxSizeX) {
            final int widthRatio = Math.round((float) width / (float) maxSizeX);
            final int heightRatio = Math.round((float) height / (float) maxSizeX);
            // 选择宽和高最小的比率，作为inSampleSize的值，这样可以保证最终的bitmap
            // 宽和高不小于目标的宽和高
            inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }
    
    /**
     * 调整照片在生成位图之前的原始角度<BR/>
     */
    private Bitmap adjustBitmapOrientation(String filePath, Bitmap bitmap) {
        // If the EXIF data cannot be read, the exception is printed, degree stays 0 and the bitmap
        // is returned unrotated.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int degree = 0;
        if (exifInterface != null) {
            // A missing tag reads as ORIENTATION_UNDEFINED. It, normal orientation and the
            // mirrored orientations all fall to the default case, so no rotation is applied.
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                     ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Builds a new rotated bitmap with filtering. For 90 and 270 degrees the width and
            // height of the result are swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
    
    /**
     * 解码位图文件<BR>
     */
    private Bitmap decodeThumbBitmapForFile(String filePath, int maxSizeX, int maxSizeY) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, so
        // computeScale can choose a sample size before the real decode.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, op);
        
        op.inSampleSize = computeScale(op, maxSizeX, maxSizeY);
        op.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, op);
    }
    
    /**
     * 加载缩略图
     */
    private void loadImage(final String filePath, final Point point, final NativeImageCallBack callback)
    {
        final Handler handler = new Handler()
        {
            
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                callback.onImageLoader((Bitmap)msg.obj, filePath);
            }
            
        };
        mImageThreadPool.execute(new Runnable()
        {
            
            @Override
            public void run()
            {
                Bitmap bitmap = decodeThumbBitmapForFile(filePath,  
                        point == null ? 0 : point.x, 
                        point == null ? 0 : point.y);
                // The result is posted before it is cached, so the callback can run before the
                // cache entry exists. LruCache synchronizes internally, so caching from a pool
                // thread is allowed.
                Message msg = handler.obtainMessage();
                msg.obj = bitmap;
                handler.sendMessage(msg);
                addBitmapToMemoryCache(filePath, bitmap);
            }

            
        });
    }
    
    /**
     * bitmap is null when decoding fails. path is the requested file, so callers can match each
     * result to the view that asked for it.
     */
    public interface NativeImageCallBack
    {
        public void onImageLoader(Bitmap bitmap, String path);
    }
    
}
