/*
 * Concrete subclass whose constructor only passes the binding component and root view up to its
 * parent.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAudioListBindingImpl extends ActivityAudioListBinding {
    public ActivityAudioListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
