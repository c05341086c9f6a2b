/*
 * Lays out the whole grid at once in nested scroll views and keeps no view for reuse, unlike the
 * library, which shows headers and cells in recycled lists and keeps the column headers and row
 * headers pinned; here the headers scroll away with the cells.
 */
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TableView library (no registry serves it): a grid that scrolls both ways, with
 * the adapter's corner view and column headers on the first row, a row header at the start of
 * every other row, and the cells. Each column is as wide as its widest view, each row as tall as
 * its tallest.
 */
public class TableView extends FrameLayout {
    private final LinearLayout grid;
    private AbstractTableAdapter<?, ?, ?> adapter;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView across = new HorizontalScrollView(context);
        across.addView(grid);
        ScrollView down = new ScrollView(context);
        down.addView(across);
        addView(down, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        rebuild();
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return adapter;
    }

    public void rebuild() {
        grid.removeAllViews();
        if (adapter != null) build(adapter);
    }

    private <CH, RH, C> void build(AbstractTableAdapter<CH, RH, C> adapter) {
        List<CH> columns = adapter.getColumnHeaderItems();
        List<RH> rows = adapter.getRowHeaderItems();
        List<List<C>> cells = adapter.getCellItems();
        List<View[]> table = new ArrayList<>();
        View[] top = new View[columns.size() + 1];
        top[0] = adapter.onCreateCornerView(grid);
        for (int c = 0; c < columns.size(); c++) {
            // The view type is always 0 in this stub, whereas the library asks the adapter for
            // each header's and cell's view type.
            AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(grid, 0);
            adapter.onBindColumnHeaderViewHolder(holder, columns.get(c), c);
            top[c + 1] = holder.itemView;
        }
        table.add(top);
        for (int r = 0; r < rows.size(); r++) {
            View[] line = new View[columns.size() + 1];
            AbstractViewHolder rowHolder = adapter.onCreateRowHeaderViewHolder(grid, 0);
            adapter.onBindRowHeaderViewHolder(rowHolder, rows.get(r), r);
            line[0] = rowHolder.itemView;
            List<C> rowCells = r < cells.size() ? cells.get(r) : new ArrayList<>();
            for (int c = 0; c < columns.size() && c < rowCells.size(); c++) {
                AbstractViewHolder holder = adapter.onCreateCellViewHolder(grid, 0);
                adapter.onBindCellViewHolder(holder, rowCells.get(c), c, r);
                line[c + 1] = holder.itemView;
            }
            table.add(line);
        }
        int[] widths = new int[columns.size() + 1];
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View[] line : table) {
            for (int c = 0; c < line.length; c++) {
                if (line[c] == null) continue;
                line[c].measure(unspecified, unspecified);
                widths[c] = Math.max(widths[c], line[c].getMeasuredWidth());
            }
        }
        for (View[] line : table) {
            LinearLayout row = new LinearLayout(getContext());
            int height = 0;
            for (View view : line) {
                if (view != null) height = Math.max(height, view.getMeasuredHeight());
            }
            for (int c = 0; c < line.length; c++) {
                View view = line[c] != null ? line[c] : new View(getContext());
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                row.addView(view, new LinearLayout.LayoutParams(widths[c], height));
            }
            grid.addView(row);
        }
    }
}
