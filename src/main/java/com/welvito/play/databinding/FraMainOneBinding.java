/*
 * Gathers TextViews, a BarChart, a SlideLockView and a container from the root view by ID, and
 * wires one click listener to four of the TextViews.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.welvito.play.widget.view.SlideLockView;
import ice.jws.bxrootbox.R;

public abstract class FraMainOneBinding extends ViewDataBinding {
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tv04;
    public final BarChart chart;
    public final SlideLockView slideRail;
    /**
     * These four clickable fields are declared as TextView, so only TextView methods apply to
     * them.
     */
    public final TextView iv01;
    public final TextView iv02;
    public final TextView iv03;
    public final TextView iv04;
    public final FrameLayout container5;

    /**
     * The chart and slide view are assigned from findViewById with an implicit cast. If the layout
     * puts a different class at those IDs, construction throws ClassCastException.
     */
    protected FraMainOneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tv01 = root.findViewById(R.id.tv_01);
        tv02 = root.findViewById(R.id.tv_02);
        tv03 = root.findViewById(R.id.tv_03);
        tv04 = root.findViewById(R.id.tv_04);
        chart = root.findViewById(R.id.chart);
        slideRail = root.findViewById(R.id.slide_rail);
        iv01 = root.findViewById(R.id.iv_01);
        iv02 = root.findViewById(R.id.iv_02);
        iv03 = root.findViewById(R.id.iv_03);
        iv04 = root.findViewById(R.id.iv_04);
        container5 = root.findViewById(R.id.container5);
    }

    /**
     * Only these four views receive the listener; the chart, slide view and tv labels are left
     * untouched.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        iv01.setOnClickListener(onClickListener);
        iv02.setOnClickListener(onClickListener);
        iv03.setOnClickListener(onClickListener);
        iv04.setOnClickListener(onClickListener);
    }
}
