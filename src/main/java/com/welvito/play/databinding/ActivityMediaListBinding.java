/*
 * Exposes a SwipeRefreshLayout and a RecyclerView looked up by ID under the root view. Adapters,
 * layout managers and refresh listeners are not set here, so the caller must attach them.
 */
package com.welvito.play.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import ice.jws.bxrootbox.R;

public abstract class ActivityMediaListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeFresh;
    public final RecyclerView ry;

    protected ActivityMediaListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        swipeFresh = root.findViewById(R.id.swipe_fresh);
        ry = root.findViewById(R.id.ry);
    }
}
