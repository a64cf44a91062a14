/*
 * Resolves two labels, a RadioGroup with three radio buttons, three LinearLayout panels and a
 * container by ID from the root. Unlike the other bindings here, its click listener is only stored
 * and never attached to a view. Clicks reach it only if other code reads it back and registers it.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class FraMainTwoBinding extends ViewDataBinding {
    public final TextView tv03;
    public final TextView tv04;
    public final RadioGroup rgInfo;
    public final RadioButton rbBatteryInfo;
    public final RadioButton rbBasicInfo;
    public final RadioButton rbMemoryInfo;
    public final LinearLayout llBatteryInfo;
    public final LinearLayout llBasicInfo;
    public final LinearLayout llMemoryInfo;
    public final FrameLayout container;
    /**
     * Null until setOnClickListener is called; it is a plain field, and nothing here observes
     * changes to it.
     */
    protected View.OnClickListener mOnClickListener;

    protected FraMainTwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tv03 = root.findViewById(R.id.tv_03);
        tv04 = root.findViewById(R.id.tv_04);
        rgInfo = root.findViewById(R.id.rg_info);
        rbBatteryInfo = root.findViewById(R.id.rb_battery_info);
        rbBasicInfo = root.findViewById(R.id.rb_basic_info);
        rbMemoryInfo = root.findViewById(R.id.rb_memory_info);
        llBatteryInfo = root.findViewById(R.id.ll_battery_info);
        llBasicInfo = root.findViewById(R.id.ll_basic_info);
        llMemoryInfo = root.findViewById(R.id.ll_memory_info);
        container = root.findViewById(R.id.container);
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Only stores the value; no view's listener changes and no binding refresh is requested.
     */
    public void setOnClickListener(View.OnClickListener value) {
        mOnClickListener = value;
    }
}
