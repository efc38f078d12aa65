package com.toolutil;

import android.hardware.Camera;

public class CameraUtil {

    /** Opens and releases the camera: false when it is missing, busy or not permitted. */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
