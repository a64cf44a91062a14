/*
 * Holds eight TextViews and an ImageView resolved by ID under the root view, and lets a caller
 * attach a click listener to the image alone.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class LayoutTurntableViewBinding extends ViewDataBinding {
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tv04;
    public final ImageView ivGo;
    public final TextView tv05;
    public final TextView tv06;
    public final TextView tv07;
    public final TextView tv08;

    /**
     * Each lookup searches the same root on its own, so the order, tv01 to tv04, then ivGo, then
     * tv05 to tv08, does not change the result.
     */
    protected LayoutTurntableViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tv01 = root.findViewById(R.id.tv01);
        tv02 = root.findViewById(R.id.tv02);
        tv03 = root.findViewById(R.id.tv03);
        tv04 = root.findViewById(R.id.tv04);
        ivGo = root.findViewById(R.id.iv_go);
        tv05 = root.findViewById(R.id.tv05);
        tv06 = root.findViewById(R.id.tv06);
        tv07 = root.findViewById(R.id.tv07);
        tv08 = root.findViewById(R.id.tv08);
    }

    /**
     * The eight text views receive no listener from this method, and a null argument clears the
     * image's listener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        ivGo.setOnClickListener(onClickListener);
    }
}
