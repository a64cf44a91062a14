/*
 * Keeps two ImageViews and a TurnView found by ID under the root view, and routes clicks from both
 * images to one listener supplied by the caller.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvito.play.widget.view.TurnView;
import ice.jws.bxrootbox.R;

public abstract class ActivityTurntable2Binding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivTitleRight;
    public final TurnView turnView;

    protected ActivityTurntable2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.iv_back);
        ivTitleRight = root.findViewById(R.id.iv_title_right);
        turnView = root.findViewById(R.id.turn_view);
    }

    /**
     * Both images share the listener, so telling them apart requires checking the clicked view;
     * the TurnView gets no listener here.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        ivBack.setOnClickListener(onClickListener);
        ivTitleRight.setOnClickListener(onClickListener);
    }
}
