// Stand-in for the chart library's bar data (not served): the data sets a bar chart draws.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    private final List<DataSet<BarEntry>> dataSets;

    public BarData(List<DataSet<BarEntry>> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet<BarEntry>> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSet<BarEntry> set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }
}
