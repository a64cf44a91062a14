// Stand-in for the chart library's data set type (not served): entries, label, colours, value texts.
package com.github.mikephil.charting.data;

import java.util.List;

public class lu4e28Li1LL<T extends BarEntry> {
    private final List<T> entries;
    private final String label;
    private int[] colors = {0xFF8CEAFF};
    private boolean drawValues = true;

    public lu4e28Li1LL(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void L1li1(int[] colors) {
        this.colors = colors;
    }

    public void IL11L丨(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public boolean isDrawValues() {
        return drawValues;
    }
}
