/*
 * Camera access errors are logged and swallowed, both while searching for the camera at
 * construction and when the torch is switched.
 */
package com.welvito.play.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * 手电筒：用第一个带闪光灯的摄像头的手电筒模式开关灯。
 */
public class FlashUtils {
    private final CameraManager cameraManager;
    /**
     * Stays null when no camera reports a flash or the id list could not be read; setTorch then
     * returns without doing anything.
     */
    private String cameraId;

    public FlashUtils(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // FLASH_INFO_AVAILABLE comes back as a boxed Boolean that may be null, so
                // comparing against TRUE avoids unboxing a null.
                if (Boolean.TRUE.equals(flash)) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            Log.e("FlashUtils", "camera list", e);
        }
    }

    public void open() {
        setTorch(true);
    }

    public void close() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException e) {
            Log.e("FlashUtils", "torch", e);
        }
    }
}
