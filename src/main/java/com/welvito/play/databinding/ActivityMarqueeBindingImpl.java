/*
 * Adds no fields or methods; constructing it runs the parent's lookups of the marquee view and
 * back image.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMarqueeBindingImpl extends ActivityMarqueeBinding {
    public ActivityMarqueeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
