/*
 * Decodes camera preview frames on the decode thread's Looper. Each decode message carries the
 * frame bytes, with the width in arg1 and the height in arg2. The frame's luminance is rotated to
 * portrait, cropped to the activity's scan rectangle and run through a MultiFormatReader
 * configured with DecodeThread's hints. The outcome is posted back as decode_succeeded or
 * decode_failed to the activity's handler.
 */
package com.example.phoenixant.base.zxing;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.phoenixant.R;
import com.example.phoenixant.base.camera.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 在解码线程里解码一帧预览数据,结果发回 CaptureActivityHandler
 */
public class DecodeHandler extends Handler {
    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private boolean running = true;

    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        // Looper.myLooper() binds this handler to the thread that constructs it, so it must be
        // created on the decode thread after Looper.prepare, as DecodeThread.run does.
        super(Looper.myLooper());
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // Once quit has been handled, any frames still queued are ignored.
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            Looper.myLooper().quit();
        }
    }

    /**
     * 预览帧是横向的(width x height),页面是竖屏:先顺时针旋转 90 度,再按扫描框(竖屏坐标)截取;
     * 扫描框还没算出来时解码整帧
     */
    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are used. For a 4x3 frame,
        // source pixel (x=0, y=0) lands at rotated index 0*3+3-0-1 = 2, the last column of the
        // first row of the 3-wide rotated image.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int rotatedWidth = height;
        int rotatedHeight = width;
        Rect rect = activity.getCropRect();
        // The crop rectangle must fit inside the rotated frame, which is 480 wide and 640 tall for
        // a 640x480 preview; otherwise the ZXing constructor throws IllegalArgumentException.
        PlanarYUVLuminanceSource source = rect == null
                ? new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight, 0, 0, rotatedWidth, rotatedHeight, false)
                : new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight, rect.left, rect.top, rect.width(), rect.height(), false);
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // 没有识别到
        } finally {
            // reset clears the reader's state after every attempt, whether it succeeded or not.
            multiFormatReader.reset();
        }
        Handler handler = activity.getHandler();
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
