// Stand-in for the chart library's chart description (not served): a text drawn in the corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }
}
