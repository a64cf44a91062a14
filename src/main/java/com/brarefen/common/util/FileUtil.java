/*
 * Deletes the file or empty directory at a path and reports whether it is gone.
 */
package com.brarefen.common.util;

import java.io.File;

public class FileUtil {

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
