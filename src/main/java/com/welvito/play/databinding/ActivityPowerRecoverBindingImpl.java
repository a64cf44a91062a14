/*
 * Concrete subclass; building it also builds the parent's nested title-bar binding through the
 * forwarded root.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPowerRecoverBindingImpl extends ActivityPowerRecoverBinding {
    public ActivityPowerRecoverBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
