/*
 * Drives the scan loop on the main thread together with DecodeThread. The constructor starts the
 * decode thread and the camera preview and asks for the first frame, and each frame's decode
 * result comes back here as a message. A failure immediately requests another frame; a success
 * goes to the activity, and scanning resumes only through restartPreviewAndDecode or a
 * restart_preview message. quitSynchronously stops the loop.
 */
package com.example.phoenixant.base.zxing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.phoenixant.R;
import com.example.phoenixant.base.camera.CameraManager;
import com.example.phoenixant.base.camera.CaptureActivity;
import com.google.zxing.Result;

/**
 * 扫码页面的主线程 Handler:创建时开始预览和解码,解码成功交给 CaptureActivity.handleDecode,
 * 失败则再取一帧。
 */
public final class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, decodeMode);
        decodeThread.start();
        // Starting in SUCCESS is what lets the restartPreviewAndDecode call below pass its guard
        // and request the first frame.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == R.id.decode_failed) {
            // 没识别出来,继续取下一帧
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        // DONE fails the SUCCESS check in restartPreviewAndDecode, so no new frame is requested
        // after quitting.
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // 最多等半秒
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results the decode thread posted before it stopped, so handleDecode is not called
        // after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * 上一次解码成功后才重新取帧
     */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }
}
