/*
 * Holds the marquee view and a back image found under the root view, and lets the caller attach a
 * click listener to the back image only.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvito.play.widget.view.marquee.MarqueeView;
import ice.jws.bxrootbox.R;

public abstract class ActivityMarqueeBinding extends ViewDataBinding {
    public final MarqueeView marqueeView;
    public final ImageView ivBack;

    protected ActivityMarqueeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        marqueeView = root.findViewById(R.id.marquee_view);
        ivBack = root.findViewById(R.id.iv_back);
    }

    /**
     * The marquee view gets no listener; passing null removes any earlier listener from the back
     * image.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        ivBack.setOnClickListener(onClickListener);
    }
}
