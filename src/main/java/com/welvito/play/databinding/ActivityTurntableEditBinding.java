/*
 * Resolves a title row, a title input, a RecyclerView and an add button from the root view by ID,
 * and connects four clickable views to one shared listener.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ice.jws.bxrootbox.R;

public abstract class ActivityTurntableEditBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivTitleRight;
    public final TextView tvTitleRight;
    public final EditText etTitle;
    public final RecyclerView rvItem;
    public final Button btnAdd;

    /**
     * The title row's views are looked up directly on this root, not through a nested title-bar
     * binding, so each one gets its own field here.
     */
    protected ActivityTurntableEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivTitleRight = root.findViewById(R.id.iv_title_right);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
        etTitle = root.findViewById(R.id.et_title);
        rvItem = root.findViewById(R.id.rv_item);
        btnAdd = root.findViewById(R.id.btn_add);
    }

    /**
     * Both the right-side image and the right-side text receive the listener; the text input and
     * RecyclerView do not.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        btnAdd.setOnClickListener(onClickListener);
        tvTitleRight.setOnClickListener(onClickListener);
        ivTitleRight.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
    }
}
