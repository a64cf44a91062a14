/*
 * Only forwards the binding component and root view to the parent, which resolves the three views.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTurntable2BindingImpl extends ActivityTurntable2Binding {
    public ActivityTurntable2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
