/*
 * Holds three views of the ruler screen: a camera preview, the ruler view and a back image. Each
 * is looked up once by id under the root view when the binding is built. The subclass adds nothing
 * beyond the constructor.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvito.play.widget.view.RulerView;
import ice.jws.bxrootbox.R;

public abstract class VbstActivityRulerBinding extends ViewDataBinding {
    public final PreviewView previewView;
    public final RulerView rulerView;
    public final ImageView ivBack;

    protected VbstActivityRulerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        previewView = root.findViewById(R.id.previewView);
        rulerView = root.findViewById(R.id.rulerView);
        ivBack = root.findViewById(R.id.iv_back);
    }
}
