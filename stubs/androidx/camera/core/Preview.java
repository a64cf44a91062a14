// Stand-in for CameraX's Preview use case: tells its surface provider which camera it is bound to.
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * Unlike CameraX, setting a provider after binding sends it no request here; only onBind calls
     * it.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void onBind(String cameraId) {
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(cameraId);
        }
    }

    @Override
    public void onUnbind() {
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceReleased();
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(String cameraId);

        void onSurfaceReleased();
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
