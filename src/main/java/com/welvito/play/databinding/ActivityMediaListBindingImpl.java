/*
 * No extra behavior; construction delegates to the parent, which finds the refresh layout and
 * list.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMediaListBindingImpl extends ActivityMediaListBinding {
    public ActivityMediaListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
