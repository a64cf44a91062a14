// Stand-in for the chart library's x axis (not served): label side and label texts.
package com.github.mikephil.charting.components;

import chartlib.shaded.core.base.format.LabelFormatter;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private LabelFormatter formatter;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void 丨丨(LabelFormatter formatter) {
        this.formatter = formatter;
    }

    public String getLabel(float x) {
        return formatter != null ? formatter.getLabel(x) : String.valueOf(Math.round(x));
    }
}
