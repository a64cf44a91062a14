/*
 * Keeps three clickable TextViews and a FrameLayout container found by ID under the root view, and
 * routes the three views' clicks to one listener supplied by the caller.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class FraMainThreeBinding extends ViewDataBinding {
    public final TextView iv01;
    public final TextView iv02;
    public final TextView iv03;
    public final FrameLayout container;

    protected FraMainThreeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        iv01 = root.findViewById(R.id.iv_01);
        iv02 = root.findViewById(R.id.iv_02);
        iv03 = root.findViewById(R.id.iv_03);
        container = root.findViewById(R.id.container);
    }

    /**
     * The container gets no listener, and calling this again replaces the listener on all three
     * views.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        iv01.setOnClickListener(onClickListener);
        iv02.setOnClickListener(onClickListener);
        iv03.setOnClickListener(onClickListener);
    }
}
