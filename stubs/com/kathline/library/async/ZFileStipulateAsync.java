// Stand-in for the file finder library's search by extension (not served): walks the device's storage.
package com.kathline.library.async;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZFileStipulateAsync {
    private final ZFileAsync.CallBack listener;

    public ZFileStipulateAsync(Context context, ZFileAsync.CallBack listener) {
        this.listener = listener;
    }

    /** Finds the files with these extensions on the storage, newest first; answers on the main thread. */
    public void start(String[] extensions) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            find(Environment.getExternalStorageDirectory(), extensions, files);
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
            List<ZFileBean> beans = new ArrayList<>();
            for (File file : files) {
                beans.add(new ZFileBean(file.getPath(), format.format(new Date(file.lastModified()))));
            }
            main.post(() -> listener.onResult(beans));
        }).start();
    }

    private static void find(File dir, String[] extensions, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                if (!name.startsWith(".")) {
                    find(child, extensions, out);
                }
                continue;
            }
            for (String extension : extensions) {
                if (name.endsWith("." + extension)) {
                    out.add(child);
                    break;
                }
            }
        }
    }
}
