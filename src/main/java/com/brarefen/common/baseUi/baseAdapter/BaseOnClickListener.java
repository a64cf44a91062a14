package com.brarefen.common.baseUi.baseAdapter;

import android.view.View;

/**
 * A click on a part of a row or dialog: the view, the row's position and the data it hands on.
 */
public interface BaseOnClickListener {
    void baseOnClick(View view, int position, Object data);
}
