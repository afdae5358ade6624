/*
 * Owns a single camera. openDriver opens it if needed and attaches the preview surface,
 * startPreview and stopPreview track a previewing flag, and requestPreviewFrame asks for exactly
 * one frame that arrives as a handler message. All state-changing calls synchronize on this
 * object. The expected order is openDriver, startPreview, repeated requestPreviewFrame, then
 * stopPreview and closeDriver.
 */
package com.example.phoenixant.base.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机:打开/关闭、预览,以及按需取一帧预览数据交给解码线程。
 * 预览尺寸用相机当前的预览尺寸(横向),即 getCameraResolution。
 */
public class CameraManager {
    private Camera camera;
    /**
     * Read from the camera's current preview size on each openDriver; null before the first open.
     */
    private Point cameraResolution;
    /**
     * Makes repeated start and stop calls no-ops, and limits frame requests to times when the
     * preview is running.
     */
    private boolean previewing;

    public CameraManager(Context context) {
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null if there is none;
            // that null becomes an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的相机");
            }
        }
        camera.setPreviewDisplay(holder);
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
        // 页面是竖屏
        camera.setDisplayOrientation(90);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Cleared on release, so a reopened camera needs startPreview again.
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot callback before stopping, so no frame is delivered after
            // the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 下一帧预览数据以 message(arg1 宽, arg2 高, obj 数据)发给 handler
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // Copied to a local so the callback reports the size that was current when the frame
            // was requested.
            Point resolution = cameraResolution;
            // A one-shot callback delivers at most one frame per request; the receiver must call
            // again for the next frame.
            camera.setOneShotPreviewCallback((data, c) ->
                    handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget());
        }
    }

    /**
     * Not synchronized. The width and height are in the camera's native landscape orientation,
     * because the 90-degree display rotation does not change preview data.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
