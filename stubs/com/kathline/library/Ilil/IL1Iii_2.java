// Stand-in for the file finder library's listener holder (not served).
package com.kathline.library.Ilil;

import com.kathline.library.content.ZFileBean;

import java.util.List;

public final class IL1Iii_2 {
    private IL1Iii_2() {
    }

    /** Answered on the main thread with the files found. */
    public interface ILil_2 {
        void ILil(List<ZFileBean> beanList);
    }
}
