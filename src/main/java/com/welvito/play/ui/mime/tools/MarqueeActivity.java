/*
 * Shows full-screen scrolling or static text, with content, size, speed and colors taken from the
 * launching intent. bindEvent wires the back button and a double tap on the marquee view to close
 * the screen. initView configures the view and starts it, and onDestroy stops its scrolling.
 */
package com.welvito.play.ui.mime.tools;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvito.play.databinding.ActivityMarqueeBinding;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.utils.ToastUtils;

import ice.jws.bxrootbox.R;

public class MarqueeActivity extends BaseActivity<ActivityMarqueeBinding, BaseViewModel> {

    private static final String TAG = MarqueeActivity.class.getSimpleName();
    /**
     * Time of the previous tap on the marquee. It starts at 0, so the first tap can never count as
     * a double tap.
     */
    private long clickTime;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        binding.marqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two taps less than 500 ms apart finish the screen. The stored time is updated on
                // every tap either way, so the third of three quick taps also measures from the
                // second.
                if (System.currentTimeMillis() - clickTime < 500) {
                    finish();
                }
                clickTime = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void initView() {
        String content = getIntent().getStringExtra("content");
        int textSize = getIntent().getIntExtra("textSize", 20);
        int speed = getIntent().getIntExtra("speed", 50);
        // Colors are ARGB ints, and both defaults are fully opaque; text size defaults to 20 and
        // speed to 50.
        int textColor = getIntent().getIntExtra("textColor", 0xFFFFE74A);
        int bgColor = getIntent().getIntExtra("bgColor", 0xFFFF7070);
        boolean isScroll = getIntent().getBooleanExtra("isScroll", true);

        binding.marqueeView.setSpeed(speed);
        binding.marqueeView.setBackground(bgColor);
        binding.marqueeView.setTextSize(textSize);
        binding.marqueeView.setTextColor(textColor);
        binding.marqueeView.setText(content);
        if (isScroll) {
            binding.marqueeView.startScroll();
        } else {
            binding.marqueeView.drawStaticText();
        }

        ToastUtils.showToast("Tips：双击屏幕可退出弹幕");
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before the layout is set, which Android requires for
        // requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setDataBindingLayout(R.layout.activity_marquee);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the marquee's scroll thread when the screen is destroyed.
        binding.marqueeView.stopScroll();
    }
}
