/*
 * Holds six FrameLayout tiles, a container and a nested title-bar binding found by ID under the
 * root. One listener can receive clicks from the tiles and from the title bar's images.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class ActivityToolboxBinding extends ViewDataBinding {
    public final LayoutTitleBarBinding includeTitle;
    public final FrameLayout cv01;
    public final FrameLayout cv02;
    public final FrameLayout cv03;
    public final FrameLayout cv04;
    public final FrameLayout cv05;
    public final FrameLayout cv06;
    public final FrameLayout container;

    protected ActivityToolboxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The nested binding searches only inside the view with the include's ID, so the title
        // bar's views must live under that view.
        includeTitle = new LayoutTitleBarBindingImpl(bindingComponent, root.findViewById(R.id.include_title));
        cv01 = root.findViewById(R.id.cv_01);
        cv02 = root.findViewById(R.id.cv_02);
        cv03 = root.findViewById(R.id.cv_03);
        cv04 = root.findViewById(R.id.cv_04);
        cv05 = root.findViewById(R.id.cv_05);
        cv06 = root.findViewById(R.id.cv_06);
        container = root.findViewById(R.id.container);
    }

    /**
     * The handler receives clicks from up to eight views: the six tiles plus the title bar's back
     * and right images. It must tell them apart by view ID; the container is not wired.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        cv01.setOnClickListener(onClickListener);
        cv02.setOnClickListener(onClickListener);
        cv03.setOnClickListener(onClickListener);
        cv04.setOnClickListener(onClickListener);
        cv05.setOnClickListener(onClickListener);
        cv06.setOnClickListener(onClickListener);
        // Delegates to the nested binding, which passes the same listener on to its back and right
        // images.
        includeTitle.setOnClickListener(onClickListener);
    }
}
