/*
 * Concrete subclass; its constructor hands both arguments to the parent, which resolves the ten
 * views.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMarqueeEditBindingImpl extends ActivityMarqueeEditBinding {
    public ActivityMarqueeEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
