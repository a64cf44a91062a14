/*
 * Collects marquee settings (text, size, speed, two colors and a scroll switch) and opens
 * MarqueeActivity with them in a Bundle. Two seek bars echo their progress into labels. Color
 * picks are held in fields and shown as ring colors. The show button checks the text and then
 * packs every current value into the bundle at the moment of the click.
 */
package com.welvito.play.ui.mime.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.SizeUtils;
import com.welvito.play.databinding.ActivityMarqueeEditBinding;
import com.welvito.play.widget.colorpicker.ColorPickerDialog;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.utils.ToastUtils;

import ice.jws.bxrootbox.R;

/**
 * 功能：弹幕编辑
 */
public class MarqueeEditActivity extends BaseActivity<ActivityMarqueeEditBinding, BaseViewModel> {

    private final static String TAG = MarqueeEditActivity.class.getSimpleName();

    /**
     * These are the colors sent if the picker is never used; showColorSelector overwrites them and
     * also opens the picker on the value held here.
     */
    private int textColor = 0xFFFFE74A;
    private int bgColor = 0xFFFF7070;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_marquee_edit);
    }

    @Override
    public void initView() {
        AdHelper.getInstance().loadInterstitialAd(this);
    }

    @Override
    public void bindEvent() {
        // One listener serves every clickable view in the binding, and onClickCallback dispatches
        // by view id.
        binding.setOnClickListener(this::onClickCallback);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the raw progress, while the show button sends twice this value
                // in dp, so a label of 20 means 40 dp.
                binding.tvSize.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.seekBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The speed label mirrors the progress, which is sent unchanged as the speed
                // extra.
                binding.tvSpeed.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_color:
                // Type 1 selects the text color; any other type selects the background color,
                // matching the checks in showColorSelector.
                showColorSelector(1);
                break;
            case R.id.bg_color:
                showColorSelector(2);
                break;
            case R.id.btn_show:
                String content = binding.etContent.getText().toString();

                // A text made only of spaces is rejected too: the marquee divides by its trimmed length.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast("请输入弹幕内容");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                // Progress is doubled and then converted from dp to pixels, e.g. progress 20 gives
                // 40 dp, which is 120 px on a screen density of 3.
                bundle.putInt("textSize", SizeUtils.dp2px(binding.seekBar.getProgress() * 2));
                bundle.putInt("speed", binding.seekBarSpeed.getProgress());
                bundle.putInt("textColor", textColor);
                bundle.putInt("bgColor", bgColor);
                bundle.putBoolean("isScroll", binding.stScroll.isChecked());
                // The extras travel under the literal keys above, so renaming one here changes
                // what the target screen is given.
                skipAct(MarqueeActivity.class, bundle);
                break;
        }
    }

    // type: 1 = text color, 2 = background color
    private void showColorSelector(int type){
        // The dialog opens on the color currently held for the chosen type, and the title follows
        // the same type check.
        new ColorPickerDialog.Builder(this)
                .setColor(type == 1 ? textColor : bgColor)
                .setCancelable(true)
                .setPositiveButton("确认")
                .setTitle(type == 1 ? "文字颜色" : "背景颜色")
                .setHint(" ")
                .setShowAlpha(false)
                .setShowPreview(false)
                .setCancelable(true)
                .build().show(null, new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        // Each change updates both the field, which is read later when building
                        // the bundle, and the ring color of the matching view so the pick is
                        // visible at once.
                        if (type == 1) {
                            textColor = newColor;
                            binding.textColor.setRingColor(newColor);
                        } else {
                            bgColor = newColor;
                            binding.bgColor.setRingColor(newColor);
                        }
                    }
                });
    }
}
