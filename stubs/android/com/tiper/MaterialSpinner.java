/*
 * No spinner mode attribute is read: a tap always opens the items as a single-choice dialog titled
 * with the hint, never as a dropdown or bottom sheet.
 */
package com.tiper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for the tiper MaterialSpinner library (no registry serves it): a text input layout
 * whose read-only field shows the selected item. A tap opens a list of the adapter's items;
 * choosing one selects it and tells the listener. Nothing is selected until then.
 */
public class MaterialSpinner extends TextInputLayout {
    private final TextInputEditText field;
    private ListAdapter adapter;
    private int selection = -1;
    private OnItemSelectedListener listener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new TextInputEditText(getContext());
        field.setFocusable(false);
        field.setCursorVisible(false);
        field.setKeyListener(null);
        field.setOnClickListener(v -> showItems());
        addView(field);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        selection = -1;
        field.setText(null);
        if (listener != null) listener.onNothingSelected(this);
    }

    public Object getSelectedItem() {
        return adapter != null && selection >= 0 && selection < adapter.getCount() ? adapter.getItem(selection) : null;
    }

    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) return;
        selection = position;
        Object item = adapter.getItem(position);
        field.setText(item == null ? null : item.toString());
        if (listener != null) listener.onItemSelected(this, field, position, adapter.getItemId(position));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showItems() {
        if (adapter == null || adapter.getCount() == 0) return;
        new AlertDialog.Builder(getContext())
                .setTitle(getHint())
                .setSingleChoiceItems(adapter, selection, (dialog, which) -> {
                    setSelection(which);
                    dialog.dismiss();
                })
                .show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner parent, View view, int position, long id);

        void onNothingSelected(MaterialSpinner parent);
    }
}
