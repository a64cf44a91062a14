/*
 * Full-screen ruler screen that draws a RulerView over a live back-camera preview. onCreate hides
 * the title and status bars, sets the layout, looks up the ruler and starts CameraX. The ruler's
 * line position and kedu value are saved and restored when the activity is recreated. The camera
 * is bound through ProcessCameraProvider to the lifecycle of mContext.
 */
package com.welvito.play.ui.mime.tools;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.welvito.play.databinding.VbstActivityRulerBinding;
import com.welvito.play.widget.view.RulerView;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.utils.ToastUtils;

import ice.jws.bxrootbox.R;

/**
 * 功能：尺子
 */
public class RulerActivity extends BaseActivity<VbstActivityRulerBinding, BaseViewModel> {

    private ProcessCameraProvider processCameraProvider;
    private ImageCapture imageCapture;
    private RulerView rulerView;

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before the content view is set, so these window calls stay
        // ahead of setDataBindingLayout.
        setDataBindingLayout(R.layout.vbst_activity_ruler);

        // Looked up after the layout is set; this is also what lets the save and restore methods
        // find it non-null.
        rulerView = findViewById(R.id.rulerView);
        // The camera starts from onCreate, but its binding happens later, once the provider future
        // completes.
        startCamera();
        ToastUtils.showToast(getString(R.string.toast_ruler_method));
        // Two toasts in a row show the usage hint and then its details.
        ToastUtils.showToast(getString(R.string.toast_ruler_method_content));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Values are saved only when the view exists; on restore, getFloat and getInt return 0 for
        // keys that are absent.
        if (rulerView != null) {
            outState.putFloat("lineX", rulerView.getLineX());
            outState.putInt("kedu", rulerView.getKedu());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (rulerView != null) {
            rulerView.setLineX(savedInstanceState.getFloat("lineX"));
            rulerView.setKedu(savedInstanceState.getInt("kedu"));
        }
    }

    private void startCamera() {
        imageCapture = new ImageCapture.Builder().build();
        // getInstance returns a future; the listener runs on the main executor once the provider
        // is ready, which keeps the view and binding calls on the UI thread.
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                processCameraProvider = cameraProviderFuture.get();  //获取到相机实例

                // 创建预览对象 Preview
                Preview preview = new Preview.Builder().build();
                //with the viewfinder in our xml layout
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());

                // unbindAll clears use cases bound earlier, so repeated calls start from an empty
                // set before the preview and capture use cases are bound to the back camera.
                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

                // Unbind use cases before rebinding
                processCameraProvider.unbindAll();

                // Bind use cases to camera
                processCameraProvider.bindToLifecycle(mContext, cameraSelector, preview, imageCapture);

            } catch (Exception e) {
                // Any failure in getting the provider or binding the use cases is only logged.
                Log.e("---------", "用例绑定失败！" + e);
            }
        }, ContextCompat.getMainExecutor(this));
    }
}
