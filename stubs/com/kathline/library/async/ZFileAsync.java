// Stand-in for the file finder library's listener holder (not served).
package com.kathline.library.async;

import com.kathline.library.content.ZFileBean;

import java.util.List;

public final class ZFileAsync {
    private ZFileAsync() {
    }

    /** Answered on the main thread with the files found. */
    public interface CallBack {
        void onResult(List<ZFileBean> beanList);
    }
}
