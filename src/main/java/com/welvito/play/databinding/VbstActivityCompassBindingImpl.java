/*
 * Adds no members; constructing it forwards both arguments, so the parent resolves the five views.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VbstActivityCompassBindingImpl extends VbstActivityCompassBinding {
    public VbstActivityCompassBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
