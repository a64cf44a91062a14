/*
 * Empty marker interface that bounds the presenter type of base screens.
 */
package com.brarefen.common.base;

public interface BaseViewModel {
}
