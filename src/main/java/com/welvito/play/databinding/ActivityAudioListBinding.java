/*
 * Binding for the audio list screen that looks up each view by id once, in the constructor, and
 * keeps it in a public final field. setOnClickListener hands one listener to the play, next and
 * ivUpper controls, so a screen can tell them apart by view.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ice.jws.bxrootbox.R;

public abstract class ActivityAudioListBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final TextView tvWarn;
    public final TextView tvName;
    public final SeekBar seekBar;
    public final TextView ivUpper;
    public final ImageView ivPlay;
    public final TextView ivNext;
    public final FrameLayout container;

    protected ActivityAudioListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id missing from the root, and that field then stays
        // null.
        recycler = root.findViewById(R.id.recycler);
        tvWarn = root.findViewById(R.id.tv_warn);
        tvName = root.findViewById(R.id.tv_name);
        seekBar = root.findViewById(R.id.seek_bar);
        ivUpper = root.findViewById(R.id.iv_upper);
        ivPlay = root.findViewById(R.id.iv_play);
        ivNext = root.findViewById(R.id.iv_next);
        container = root.findViewById(R.id.container);
    }

    /**
     * Only the three control views get the listener; the list, seek bar and other fields are left
     * as they are.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        ivPlay.setOnClickListener(onClickListener);
        ivNext.setOnClickListener(onClickListener);
        ivUpper.setOnClickListener(onClickListener);
    }
}
