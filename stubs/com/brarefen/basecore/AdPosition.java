// Stand-in for the maker's ad service (not rebuilt): the ad places that the screens name.
package com.brarefen.basecore;

public enum AdPosition {
    MAIN_ONE, TWO_MAIN, MAIN_THREE, MINE
}
