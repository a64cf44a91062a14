/*
 * Screen base that builds a vertical page in code: the title bar layout on top, then a frame that
 * takes the remaining height and holds the subclass layout, bound through data binding. The back
 * icon finishes the screen. The right icon is shown and sends its clicks to onClick and so to
 * onClickCallback. The bar setters need setDataBindingLayout to have run first, since titleBar is
 * null until then.
 */
package com.brarefen.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.R;
import com.welvito.play.databinding.LayoutTitleBarBinding;

/**
 * A BaseActivity under a title bar: back on the left, the title, and a right-hand icon whose
 * clicks reach onClickCallback.
 */
public abstract class WrapperBaseActivity<B extends ViewDataBinding, P extends BaseViewModel> extends BaseActivity<B, P> {
    private LayoutTitleBarBinding titleBar;

    @Override
    protected void setDataBindingLayout(int layoutId) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // attachToParent is true, so the bar becomes the first child of the page.
        titleBar = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_title_bar, page, true);
        titleBar.ivTitleBack.setOnClickListener(v -> finish());
        titleBar.ivTitleRight.setVisibility(View.VISIBLE);
        titleBar.ivTitleRight.setOnClickListener(this);
        FrameLayout content = new FrameLayout(this);
        // Height 0 with weight 1 makes the frame fill whatever height the bar leaves.
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        // binding holds the content layout, not the title bar; initView and bindEvent then follow
        // in the same order as in BaseActivity.
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, content, true);
        initView();
        bindEvent();
    }

    protected void initToolBar(String title) {
        titleBar.setTitleStr(title);
    }

    protected void setToolBarBg(Drawable drawable) {
        titleBar.getRoot().setBackground(drawable);
    }

    protected ImageView getImageViewLeft() {
        return titleBar.ivTitleBack;
    }

    protected TextView getTopicTitle() {
        return titleBar.tvTitle;
    }
}
