// Stand-in for CameraX's PreviewView: a frame that puts up a SurfaceView for the bound camera's preview.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private SurfaceView surfaceView;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub always adds a SurfaceView and ignores cameraId; CameraX's PreviewView may use a
     * TextureView instead.
     */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return new Preview.SurfaceProvider() {
            @Override
            public void onSurfaceRequested(String cameraId) {
                if (surfaceView == null) {
                    surfaceView = new SurfaceView(getContext());
                    addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            }

            @Override
            public void onSurfaceReleased() {
                if (surfaceView != null) {
                    removeView(surfaceView);
                    surfaceView = null;
                }
            }
        };
    }
}
