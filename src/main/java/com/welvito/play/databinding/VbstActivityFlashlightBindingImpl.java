/*
 * Concrete flashlight-screen binding; its constructor only passes the binding component and root
 * view up to the parent class.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VbstActivityFlashlightBindingImpl extends VbstActivityFlashlightBinding {
    public VbstActivityFlashlightBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
