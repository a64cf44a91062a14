/*
 * Edits a list of turntable entries, one numbered text field per row with a delete button. A
 * NameTextWatcher writes typed text straight back into the entity bound to that row, so getData
 * returns the edited entities without a separate save step. The list may start null: addItem
 * creates it, setData replaces it outright, and getItemCount treats null as empty. Deleting a row
 * removes it from the list and rebinds the rows after it so their numbers close the gap.
 */
package com.welvito.play.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvito.play.entitys.TurntableItemEntity;

import ice.jws.bxrootbox.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TurntableEditAdapter extends RecyclerView.Adapter<TurntableEditAdapter.MyViewHolder> {

    private List<TurntableItemEntity> mDatas;
    private Context context;

    public TurntableEditAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebinds every row from position to the end, so their numbers and captured positions shift
     * down. For example, removing index 1 of 4 leaves 3 items and rebinds positions 1 and 2.
     */
    private void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);

        if (mDatas.size() > 0) {
            notifyItemRangeChanged(position, mDatas.size()-position);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addItem(TurntableItemEntity turntableItemEntity) {
        // Creating the list here allows items to be added before setData is ever called.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(turntableItemEntity);
        notifyItemInserted(mDatas.size() - 1);
    }

    public List<TurntableItemEntity> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;
        public EditText et;
        public ImageView ivDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            et = itemView.findViewById(R.id.et_title);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public void setData(List<TurntableItemEntity> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_turntable_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TurntableItemEntity turntableItemEntity = mDatas.get(position);
        // Shows a one-based number such as "3." for position 2.
        holder.tv.setText(MessageFormat.format("{0}.", position + 1));
        // The captured position is why remove must rebind the following rows; otherwise their
        // delete buttons would still hold the old indexes.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(position);
            }
        });
        EditText et = holder.et;
        if (et != null) {
            // Swap out the watcher left over from the recycled item before binding new text
            Object tag = et.getTag();
            if (tag != null && tag instanceof NameTextWatcher) {
                holder.et.removeTextChangedListener((NameTextWatcher) tag);
            }
            // The text is set after the old watcher is removed and before the new one is added.
            // This keeps the loaded text from being written into the previous row's entity or
            // echoed back into this one.
            holder.et.setText(turntableItemEntity.getName());
            NameTextWatcher nameTextWatcher = new NameTextWatcher(turntableItemEntity);
            // Storing the watcher in the tag lets the next bind of this holder find and remove it.
            holder.et.setTag(nameTextWatcher);
            holder.et.addTextChangedListener(nameTextWatcher);
        }
    }

    public static class NameTextWatcher implements TextWatcher {

        private TurntableItemEntity mDataBean;

        public NameTextWatcher(TurntableItemEntity mDataBean) {
            this.mDataBean = mDataBean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit replaces the entity's name with the field's full current text.
            mDataBean.setName(s.toString());
        }
    }
}
