/*
 * Concrete subclass whose constructor just forwards to the parent's single image lookup.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutBatteryViewBindingImpl extends LayoutBatteryViewBinding {
    public LayoutBatteryViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
