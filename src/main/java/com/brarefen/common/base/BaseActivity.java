/*
 * Base screen that sets its layout through data binding and then calls the subclass's initView and
 * bindEvent, in that order, so both can use binding. It is its own click listener and forwards
 * every click to onClickCallback. It also has shortcuts to start another screen, and one loading
 * dialog that it builds on first use.
 */
package com.brarefen.common.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Screen base: binds the layout, then runs initView and bindEvent; clicks go to onClickCallback.
 */
public abstract class BaseActivity<B extends ViewDataBinding, P extends BaseViewModel> extends AppCompatActivity
        implements BaseView, View.OnClickListener {
    protected B binding;
    protected P presenter;
    protected AppCompatActivity mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * binding is assigned before initView runs, so subclasses can read it there and in bindEvent.
     */
    protected void setDataBindingLayout(int layoutId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        initView();
        bindEvent();
    }

    protected void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void skipAct(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void skipAct(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }

    /**
     * The dialog is built once, made non-cancelable so back or outside touches leave it up, and
     * reused on later calls.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // If showLoadingDialog was never called, there is nothing to dismiss and this does
        // nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
