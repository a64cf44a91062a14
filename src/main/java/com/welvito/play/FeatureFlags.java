/*
 * Holds a single feature switch, a constant that is always true.
 */
package com.welvito.play;

public final class FeatureFlags {
    public static final Boolean enabled = true;
}
