/*
 * Concrete subclass; its constructor passes both arguments on, and the parent finds the player
 * view.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding {
    public ActivityVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
