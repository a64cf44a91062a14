/*
 * Binds a back image, a title TextView and a right image from the root, keeps a copy of the title
 * string in step with the text view, and shares one listener across both images.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ice.jws.bxrootbox.R;

public abstract class LayoutTitleBarBinding extends ViewDataBinding {
    public final ImageView ivTitleBack;
    public final TextView tvTitle;
    public final ImageView ivTitleRight;
    protected String mTitleStr;

    protected LayoutTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivTitleRight = root.findViewById(R.id.iv_title_right);
    }

    public String getTitleStr() {
        return mTitleStr;
    }

    /**
     * Stores the string and pushes it to the TextView in one call, so getTitleStr returns what is
     * shown. Text set directly on tvTitle bypasses the stored copy.
     */
    public void setTitleStr(String titleStr) {
        mTitleStr = titleStr;
        tvTitle.setText(titleStr);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        ivTitleBack.setOnClickListener(onClickListener);
        ivTitleRight.setOnClickListener(onClickListener);
    }
}
