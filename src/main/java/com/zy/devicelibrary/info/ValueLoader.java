/*
 * Returns the platform's default WebView User-Agent string for the given application context.
 */
package com.zy.devicelibrary.info;

import android.app.Application;
import android.webkit.WebSettings;

public class ValueLoader {
    /**
     * 默认 User-Agent，首次读取较慢，所以放在后台线程预加载
     */
    public static String load(Application application) {
        return WebSettings.getDefaultUserAgent(application);
    }
}
