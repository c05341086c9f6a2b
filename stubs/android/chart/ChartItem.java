package chart;

/**
 * One bar or point for the com.bayvn.charts stand-ins, under the name the app imports: the label
 * drawn under it, the value that sets its height, and the text shown on it when picked.
 */
public class ChartItem {
    private final String label;
    private final float value;
    private final String text;

    public ChartItem(String label, float value, String text) {
        this.label = label;
        this.value = value;
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
