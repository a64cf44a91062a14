/*
 * Screen interface whose network-state hook does nothing unless overridden.
 */
package com.brarefen.common.base;

public interface BaseView {
    default void networkstateChange(boolean isConnected) {
    }
}
