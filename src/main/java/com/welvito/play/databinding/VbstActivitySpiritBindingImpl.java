/*
 * Concrete spirit-level binding; the parent constructor does all view lookups.
 */
package com.welvito.play.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VbstActivitySpiritBindingImpl extends VbstActivitySpiritBinding {
    public VbstActivitySpiritBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
