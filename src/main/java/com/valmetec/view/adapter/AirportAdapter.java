/*
 * Flattens the airport groups into one row list: each group gives a title row followed by one row
 * per airport. getItem and getItemCount walk the groups in the same way, so a position maps back
 * to its group, and getItemViewType tells rows apart by whether getItem returns an AirportInfo.
 * Title rows are bold TextViews built in code, airport rows come from item_airport, and a tap on
 * an airport row ends the hosting activity with that airport as its result.
 */
package com.valmetec.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.data.model.AirportGroup;
import com.valmetec.data.model.AirportInfo;
import com.valmetec.datvemaybay.R;

import java.util.ArrayList;

/**
 * The airport groups of AirportSearchActivity: each group's title, then its airports. A tap on an
 * airport returns it to the caller as "code", "name" and "airportInfo".
 */
public class AirportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_AIRPORT = 1;

    public ArrayList<AirportGroup> groups;

    public AirportAdapter(ArrayList<AirportGroup> groups) {
        this.groups = groups;
    }

    /** The group title (a String) or the airport (an AirportInfo) at a position. */
    public Object getItem(int position) {
        // Each group takes one position for its title and one per airport; with groups of 2 and 3
        // airports, position 3 is the second group's title and position 5 its second airport.
        for (AirportGroup group : groups) {
            if (position == 0) return group.getTitle();
            position--;
            if (position < group.getAirPorts().size()) return group.getAirPorts().get(position);
            position -= group.getAirPorts().size();
        }
        // Only a position past the last row reaches here.
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (AirportGroup group : groups) count += 1 + group.getAirPorts().size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item counts as a title row here.
        return getItem(position) instanceof AirportInfo ? TYPE_AIRPORT : TYPE_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            TextView title = new TextView(parent.getContext());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            // Eight dp turned into pixels: the title gets 16dp on the left, top and right and 8dp
            // below.
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            title.setPadding(2 * padding, 2 * padding, 2 * padding, padding);
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the title holder
            // needs nothing beyond its TextView.
            return new RecyclerView.ViewHolder(title) {
            };
        }
        return new AirportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airport, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // The holder's type picks the binding; a title holder's itemView is the TextView built in
        // onCreateViewHolder.
        if (holder instanceof AirportViewHolder) {
            AirportInfo airport = (AirportInfo) item;
            AirportViewHolder row = (AirportViewHolder) holder;
            // The bound airport is kept on the holder, so a tap returns the airport this row shows
            // now, even after the holder has been recycled.
            row.airport = airport;
            row.cityView.setText(airport.getCity());
            row.nameView.setText(airport.getName());
            row.codeView.setText(airport.getCode());
        } else {
            ((TextView) holder.itemView).setText((String) item);
        }
    }

    public static class AirportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView, codeView, cityView;
        public AirportInfo airport;

        public AirportViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_airport_name);
            codeView = itemView.findViewById(R.id.text_airport_code);
            cityView = itemView.findViewById(R.id.text_airport_city);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // Unwraps ContextWrappers until an Activity is reached, so the result still goes to
            // the activity when the view's context wraps it.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The result carries the code and name as strings plus the AirportInfo itself;
            // finishing returns it to the activity that started this one for a result.
            Intent intent = new Intent();
            intent.putExtra("code", airport.getCode());
            intent.putExtra("name", airport.getName());
            intent.putExtra("airportInfo", airport);
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            ((Activity) context).finish();
        }
    }
}
