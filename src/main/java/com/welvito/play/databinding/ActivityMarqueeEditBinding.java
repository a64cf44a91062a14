/*
 * Collects a form's views by ID from the root: a text input, two seek bars each with a value
 * label, two ColorRingViews, a SwitchCompat and a button. Clicks from four of them go to one
 * listener; seek bar and switch changes are not handled here.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvito.play.widget.colorpicker.ColorRingView;
import ice.jws.bxrootbox.R;

public abstract class ActivityMarqueeEditBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final EditText etContent;
    public final SeekBar seekBar;
    public final TextView tvSize;
    public final SeekBar seekBarSpeed;
    public final TextView tvSpeed;
    public final ColorRingView textColor;
    public final ColorRingView bgColor;
    public final SwitchCompat stScroll;
    public final Button btnShow;

    /**
     * Each seek bar and its label are separate fields, and nothing in this class keeps a label in
     * step with its bar's progress.
     */
    protected ActivityMarqueeEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.iv_back);
        etContent = root.findViewById(R.id.et_content);
        seekBar = root.findViewById(R.id.seek_bar);
        tvSize = root.findViewById(R.id.tv_size);
        seekBarSpeed = root.findViewById(R.id.seek_bar_speed);
        tvSpeed = root.findViewById(R.id.tv_speed);
        textColor = root.findViewById(R.id.text_color);
        bgColor = root.findViewById(R.id.bg_color);
        stScroll = root.findViewById(R.id.st_scroll);
        btnShow = root.findViewById(R.id.btn_show);
    }

    /**
     * One listener serves four views, so the handler must dispatch on the clicked view's ID. The
     * seek bars, text input and switch are left out.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        btnShow.setOnClickListener(onClickListener);
        textColor.setOnClickListener(onClickListener);
        bgColor.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
    }
}
