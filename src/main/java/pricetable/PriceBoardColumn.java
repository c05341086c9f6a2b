package pricetable;

/** A column header of the price board: a month, e.g. "Th 3". */
public class PriceBoardColumn {
    private final String id;
    private final String text;

    public PriceBoardColumn(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
