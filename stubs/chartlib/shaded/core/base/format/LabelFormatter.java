// Stand-in for the chart library's axis label formatter (not served): one text label per x index.
package chartlib.shaded.core.base.format;

import java.util.List;

public class LabelFormatter {
    private final List<String> labels;

    public LabelFormatter(List<String> labels) {
        this.labels = labels;
    }

    public String getLabel(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
