// Stand-in for ZBar's Android decoder com.dtr.zbar.build.ZBarDecoder (JNI over libzbar, not served
// on Maven Central). It reads no barcode from any frame: decodeCrop always returns null.
package com.dtr.zbar.build;

public class ZBarDecoder {

    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        return null;
    }
}
