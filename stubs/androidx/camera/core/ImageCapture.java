// Stand-in for CameraX's ImageCapture use case (bound only; no picture is taken by the app).
package androidx.camera.core;

public final class ImageCapture extends UseCase {
    private ImageCapture() {
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
