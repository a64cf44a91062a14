/*
 * Caches typed references to a layout's views, each resolved once by ID under a root view, and
 * wires one shared click listener to the two clickable ones.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class ActivityCoolingBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final FrameLayout flCooling;
    public final ImageView vCoolingBg;
    public final View vCooling;
    public final TextView tvCooling;
    public final TextView tvCoolingTips;
    public final Button btnCooling;
    public final FrameLayout container;

    /**
     * Each lookup searches the root's subtree. An ID absent from the layout leaves its field null,
     * and a later call on that field throws.
     */
    protected ActivityCoolingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.iv_back);
        flCooling = root.findViewById(R.id.fl_cooling);
        vCoolingBg = root.findViewById(R.id.v_cooling_bg);
        vCooling = root.findViewById(R.id.v_cooling);
        tvCooling = root.findViewById(R.id.tv_cooling);
        tvCoolingTips = root.findViewById(R.id.tv_cooling_tips);
        btnCooling = root.findViewById(R.id.btn_cooling);
        container = root.findViewById(R.id.container);
    }

    /**
     * The button and the back image get the same listener, so the handler must tell them apart by
     * the clicked view's ID.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        btnCooling.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
    }
}
