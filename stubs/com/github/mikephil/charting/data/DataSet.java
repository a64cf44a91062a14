// Stand-in for the chart library's data set type (not served): entries, label, colours, value texts.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * This stub only accepts BarEntry, while the chart library's DataSet accepts any Entry type.
 */
public class DataSet<T extends BarEntry> {
    private final List<T> entries;
    private final String label;
    private int[] colors = {0xFF8CEAFF};
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean drawValues) {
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
