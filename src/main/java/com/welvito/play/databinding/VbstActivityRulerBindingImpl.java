/*
 * Concrete ruler-screen binding; the parent constructor does all view lookups.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VbstActivityRulerBindingImpl extends VbstActivityRulerBinding {
    public VbstActivityRulerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
