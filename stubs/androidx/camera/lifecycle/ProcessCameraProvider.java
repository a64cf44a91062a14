// Stand-in for CameraX's ProcessCameraProvider: finds the camera through CameraManager and keeps use cases bound to a lifecycle; it produces no frames.
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private final CameraManager cameraManager;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // CameraX returns one provider per process; here each call makes a new one, in an already
        // completed future.
        return new DoneFuture<>(new ProcessCameraProvider(context.getApplicationContext()));
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        String cameraId;
        try {
            cameraId = selector.findCameraId(cameraManager);
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        if (cameraId == null) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        final List<UseCase> cases = Arrays.asList(useCases);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unbind(cases);
                }
            }
        });
        // onBind runs at once, whatever the lifecycle state; CameraX opens the camera only when
        // the owner starts.
        for (UseCase useCase : cases) {
            bound.add(useCase);
            useCase.onBind(cameraId);
        }
    }

    public void unbindAll() {
        unbind(new ArrayList<>(bound));
    }

    private void unbind(List<UseCase> cases) {
        for (UseCase useCase : cases) {
            if (bound.remove(useCase)) {
                useCase.onUnbind();
            }
        }
    }
}
