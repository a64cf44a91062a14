/*
 * Concrete subclass with no members of its own; the parent resolves the tiles and title bar.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityToolboxBindingImpl extends ActivityToolboxBinding {
    public ActivityToolboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
