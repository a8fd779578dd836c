// Stand-in for ZBar's Android decoder com.dtr.zbar.build.ZBarDecoder (JNI over libzbar, not served
// on Maven Central). It hands the work on to ZXing's core (com.google.zxing:core): the crop of the
// frame's luminance plane (the first width * height bytes, one a pixel) is read for a barcode.
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZBarDecoder {

    /** The text of the barcode inside the crop (x, y, cropWidth, cropHeight) of the frame, or null when none is read. */
    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, x, y, cropWidth, cropHeight, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
