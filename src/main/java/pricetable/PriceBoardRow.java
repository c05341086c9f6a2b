package pricetable;

/** A row header of the price board: a route, as "origin|destination" names. */
public class PriceBoardRow {
    private final String id;
    private final String text;

    public PriceBoardRow(String id, String text) {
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
