// Stand-in for CameraX's UseCase: the base of what a camera provider binds.
package androidx.camera.core;

public abstract class UseCase {
    /** Called by the provider once the use case is bound to the camera with this id. */
    public void onBind(String cameraId) {
    }

    /** Called by the provider when the use case is unbound. */
    public void onUnbind() {
    }
}
