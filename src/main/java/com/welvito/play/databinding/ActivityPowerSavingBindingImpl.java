/*
 * Forwards its constructor arguments to the parent, which resolves the views and the nested title
 * bar.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPowerSavingBindingImpl extends ActivityPowerSavingBinding {
    public ActivityPowerSavingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
