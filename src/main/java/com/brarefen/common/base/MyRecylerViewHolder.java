/*
 * Row holder that looks up each child view by id once and caches it in a SparseArray, so later
 * binds of a recycled row skip findViewById. setText returns the holder so calls can be chained.
 */
package com.brarefen.common.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds and keeps the row's views by id.
 */
public class MyRecylerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public MyRecylerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id that is not found is cached as null, so the next call searches again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // caller assigns the result.
        return (V) view;
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public MyRecylerViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
