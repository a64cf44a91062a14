// Stand-in for the image viewer library's media type (not served).
package com.flyjingfish.openimagelib.iiIIiu4e2811;

public enum ILil_2 {
    IMAGE
}
