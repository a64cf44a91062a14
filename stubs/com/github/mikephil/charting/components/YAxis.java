// Stand-in for the chart library's value axis (not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
