/*
 * Adds nothing beyond a public constructor that hands both arguments to the parent's seven view
 * lookups.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTurntableEditBindingImpl extends ActivityTurntableEditBinding {
    public ActivityTurntableEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
