package pricetable;

import com.valmetec.data.model.DatePrice;

/** One cell of the price board: a route's lowest fare in one month; id is "column-row". */
public class PriceBoardCell {
    private final String id;
    private final DatePrice data;

    public PriceBoardCell(String id, DatePrice data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public DatePrice getData() {
        return data;
    }
}
