// Stand-in for the chart library's axis label formatter (not served): one text label per x index.
package com.github.mikephil.charting.formatter;

import java.util.List;

public class IndexAxisValueFormatter {
    private final List<String> labels;

    public IndexAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    public String getLabel(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
