// Stand-in for the chart library's legend (not served): the colour and label of each data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
