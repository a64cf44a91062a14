// Stand-in for the chart library's bar data (not served): the data sets a bar chart draws.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    private final List<lu4e28Li1LL<BarEntry>> dataSets;

    public BarData(List<lu4e28Li1LL<BarEntry>> dataSets) {
        this.dataSets = dataSets;
    }

    public List<lu4e28Li1LL<BarEntry>> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (lu4e28Li1LL<BarEntry> set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }
}
