// Stand-in for the image viewer library's media type (not served).
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE
}
