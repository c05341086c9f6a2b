/*
 * Supplies a TableView with text for its headers and fares. Every view is a padded, centred
 * TextView inside the one holder type, so each bind method can cast its holder to TextHolder. A
 * cell takes its text, background and click target from its DatePrice. The corner text is kept in
 * a field, so setLiveText works whether or not the corner view exists yet.
 */
package tableview;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.valmetec.data.model.DatePrice;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.view.ui.draravik.MonthViewActivity;

import java.util.List;

import pricetable.PriceBoardCell;
import pricetable.PriceBoardColumn;
import pricetable.PriceBoardRow;

/**
 * The price board: months across, routes down, each cell the route's lowest fare that month in
 * thousands, on the cheap / priced / empty background DatePrice picks. A priced cell opens that
 * route's month view. The corner shows the live countdown.
 */
public class PriceBoardAdapter extends AbstractTableAdapter<PriceBoardColumn, PriceBoardRow, PriceBoardCell> {
    /**
     * Set when the table creates its corner; until then it is null and setLiveText only stores the
     * text.
     */
    private TextView cornerView;
    /**
     * Kept so that a corner created after setLiveText still shows the latest text.
     */
    private String liveText = "";

    static class TextHolder extends AbstractViewHolder {
        final TextView text;

        TextHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /**
     * cells is a list of rows, each holding one cell per column, matched by position to rows and
     * columns.
     */
    public void setData(List<PriceBoardColumn> columns, List<PriceBoardRow> rows, List<List<PriceBoardCell>> cells) {
        setAllItems(columns, rows, cells);
    }

    public void setLiveText(String text) {
        liveText = text;
        if (cornerView != null) cornerView.setText(text);
    }

    private static TextView textView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // 8 dp in pixels, e.g. 16 px at density 2.0; the cast drops any fraction.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(textView(parent));
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, PriceBoardCell cell, int columnPosition, int rowPosition) {
        TextView view = ((TextHolder) holder).text;
        final DatePrice price = cell.getData();
        view.setText(price.getShortPrice());
        view.setBackgroundResource(price.getPriceColor());
        // A negative price marks a cell with no fare. It gets a null listener, which also clears
        // any listener left by the holder's earlier binding.
        view.setOnClickListener(price.getPrice() < 0 ? null : v -> {
            Intent intent = new Intent(v.getContext(), MonthViewActivity.class);
            intent.putExtra("origin", price.getOrigin());
            intent.putExtra("destination", price.getDestination());
            // The month view receives the cell's month as a yyyyMM string, not the full date.
            intent.putExtra("monthName", AppUtils.formatDate(price.getDate(), "yyyyMM"));
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(textView(parent));
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, PriceBoardColumn column, int columnPosition) {
        ((TextHolder) holder).text.setText(column.getText());
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(textView(parent));
    }

    /**
     * The "|" in the route text becomes a line break, so origin sits above destination.
     */
    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, PriceBoardRow row, int rowPosition) {
        ((TextHolder) holder).text.setText(row.getText().replace("|", "\n"));
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // The corner is remembered here, so later setLiveText calls update it directly.
        cornerView = textView(parent);
        cornerView.setText(liveText);
        return cornerView;
    }
}
