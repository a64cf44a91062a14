/*
 * Binds DeviceInfo items into list rows, showing the version as the name text and the serial as
 * the time text. At most one row has its menu expanded at a time, and showMenuP tracks which one.
 * Tapping a row's menu icon toggles that row and redraws the whole list, so the previously open
 * row collapses. Taps on the name area and on the delete area both go to the same listener with
 * the view, position and item, so the listener has to tell them apart by the view.
 */
package com.welvito.play.ui.adapter;

import android.content.Context;
import android.view.View;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.bean.DeviceInfo;

import ice.jws.bxrootbox.R;

import java.util.List;

public class AudioAdapter extends BaseRecylerAdapter<DeviceInfo> {
    private com.brarefen.common.baseUi.baseAdapter.BaseOnClickListener onClick;
    private Context context;
    /**
     * -1 means no row's menu is open.
     */
    private int showMenuP = -1;

    public AudioAdapter(Context context, final List<DeviceInfo> mDatas, int itemLayoutId, com.brarefen.common.baseUi.baseAdapter.BaseOnClickListener onClick) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
        this.onClick = onClick;
    }

    public void setShowMenuP(int showMenuP) {
        this.showMenuP = showMenuP;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, mDatas.get(position).getVersion());
        holder.setText(R.id.tv_time, mDatas.get(position).getSerial());
        // Both branches set visibility and icon because a recycled holder still carries the
        // previous row's menu state.
        if (showMenuP == position) {
            holder.getView(R.id.con_menu).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_menu).setImageResource(R.mipmap.ic_option2_02);
        } else {
            holder.getView(R.id.con_menu).setVisibility(View.GONE);
            holder.getImageView(R.id.iv_menu).setImageResource(R.mipmap.ic_option2);
        }
        // The listener captures the position passed to this bind, not a live adapter position.
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMenuP == position) {
                    showMenuP = -1;
                } else {
                    showMenuP = position;
                }
                // A full refresh makes the row that was open before rebind too. For example, with
                // row 2 open, tapping row 5 sets showMenuP to 5, row 2 hides its menu and row 5
                // shows its own.
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.con_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.baseOnClick(v, position, mDatas.get(position));
                }
            }
        });
        holder.getView(R.id.con_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.baseOnClick(v, position, mDatas.get(position));
                }
            }
        });
    }
}
