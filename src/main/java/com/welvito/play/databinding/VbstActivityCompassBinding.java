/*
 * Caches three TextViews and two ImageViews found by ID under the root view. No click-wiring
 * method is offered, so the caller sets listeners on ivBack or the other views directly.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class VbstActivityCompassBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvFx;
    public final ImageView ivZnz;
    public final TextView tvDz;
    public final TextView tvJwd;

    protected VbstActivityCompassBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.iv_back);
        tvFx = root.findViewById(R.id.tv_fx);
        ivZnz = root.findViewById(R.id.iv_znz);
        tvDz = root.findViewById(R.id.tv_dz);
        tvJwd = root.findViewById(R.id.tv_jwd);
    }
}
