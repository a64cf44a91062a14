/*
 * Instantiable form of the abstract binding; construction forwards both arguments, so all view
 * lookups happen in the parent.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCoolingBindingImpl extends ActivityCoolingBinding {
    public ActivityCoolingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
