/*
 * Binds file entries from the ZFile library into media list rows. Every row gets a date label, and
 * unless the adapter was built with type 2, each row also loads the file path into the image view
 * with Glide.
 */
package com.welvito.play.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.kathline.library.content.ZFileBean;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import ice.jws.bxrootbox.R;

import java.util.List;

public class LocalMediaAdapter extends BaseRecylerAdapter<ZFileBean> {
    private Context context;
    private int type;

    public LocalMediaAdapter(Context context, final List<ZFileBean> mDatas, int itemLayoutId, int type) {
        super(context, mDatas, itemLayoutId);
        this.type = type;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        if (type != 2) {
            Glide.with(context).load(mDatas.get(position).getFilePath()).into(holder.getImageView(R.id.iv_media));
        }

        // Keeps the first 11 characters of the date; a date shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        holder.setText(R.id.tv_time, mDatas.get(position).getDate().substring(0,11));

    }
}
