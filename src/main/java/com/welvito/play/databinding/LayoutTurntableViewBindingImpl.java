/*
 * Concrete subclass that forwards both constructor arguments to the parent's nine view lookups.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutTurntableViewBindingImpl extends LayoutTurntableViewBinding {
    public LayoutTurntableViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
