/*
 * Holds the spirit-level screen's views, found by id under the root. These are an included title
 * bar wrapped in its own binding object, the level view and three text views. A single click
 * listener is routed to the title bar and the centre text.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvito.play.widget.view.SpiritView;
import ice.jws.bxrootbox.R;

public abstract class VbstActivitySpiritBinding extends ViewDataBinding {
    public final LayoutTitleBarBinding includeTitle;
    public final SpiritView sp;
    public final TextView tvShowLeft;
    public final TextView tvShowCenter;
    public final TextView tvShowRight;

    protected VbstActivitySpiritBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The included title view is wrapped in its own binding built with the same binding
        // component, so its children are reached through includeTitle.
        includeTitle = new LayoutTitleBarBindingImpl(bindingComponent, root.findViewById(R.id.include_title));
        sp = root.findViewById(R.id.sp);
        tvShowLeft = root.findViewById(R.id.tv_show_left);
        tvShowCenter = root.findViewById(R.id.tv_show_center);
        tvShowRight = root.findViewById(R.id.tv_show_right);
    }

    /**
     * The left and right texts get no listener here; callers tell clicks apart by the view passed
     * to the listener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        includeTitle.setOnClickListener(onClickListener);
        tvShowCenter.setOnClickListener(onClickListener);
    }
}
