/*
 * Runs a Looper thread that owns the DecodeHandler. The constructor turns the decode mode into
 * ZXing hints, run creates the handler on this thread, and getHandler blocks callers until that
 * has happened. start must therefore be called before getHandler, or the caller waits until it is
 * interrupted.
 */
package com.example.phoenixant.base.zxing;

import android.os.Handler;
import android.os.Looper;

import com.example.phoenixant.base.camera.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程:带 Looper,DecodeHandler 在这里解码预览帧
 */
public class DecodeThread extends Thread {
    /**
     * These are bit flags combined with OR: BARCODE_MODE | QRCODE_MODE enables the one-dimensional
     * formats listed below and QR codes together.
     */
    public static final int BARCODE_MODE = 0X100;
    public static final int QRCODE_MODE = 0X200;

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, int decodeMode) {
        this.activity = activity;
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public Handler getHandler() {
        try {
            // If the wait is interrupted, the handler returned may still be null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // Counted down only after the handler exists, which is the event getHandler waits for.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
