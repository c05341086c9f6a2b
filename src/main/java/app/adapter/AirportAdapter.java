/*
 * Shows a list of airports in a RecyclerView and turns a row tap into one of three actions chosen
 * by the mode given to the constructor. Mode 0 returns the tapped airport's code and city to the
 * calling Activity and closes it. Mode 1 stores the airport as the origin in PrefsCache, clears
 * the stored destination and closes the Activity. Mode 2 toggles the airport's check flag and
 * badge style, so getSelectedAirports can collect the checked airports later. In modes 0 and 1 the
 * context is cast to an Activity on tap.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmetec.data.model.Airport;
import com.valmetec.datvemaybay.R;

import java.util.ArrayList;
import java.util.List;

import aircraft.svg.PrefsCache;

public class AirportAdapter extends RecyclerView.Adapter<AirportAdapter.AirportViewHolder> {
    public List<Airport> airports;
    public Context context;
    public final int selectedPosition = -1;
    public int mode = 0;
    //0: dung choi airport dialog
    // 1: dung de tim chuyen bay
    // 2: dung de them vao watchlist

    public AirportAdapter(Context context, List<Airport> airports, int mode) {
        this.context = context;
        this.airports = airports;
        this.mode = mode;
    }
    /**
     * Walks the shared list in order and returns a new list of the airports whose check flag is
     * set. Taps flip that flag only in mode 2. An empty input list gives an empty result.
     */
    public ArrayList<Airport> getSelectedAirports(){
        ArrayList<Airport> alist = new ArrayList<>();
        for (Airport p: airports)
            if(p.getIsCheck()) alist.add(p);
        return alist;
    }

    @Override
    public AirportAdapter.AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airport, parent, false);

        AirportViewHolder vh = new AirportViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, final int position) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");

        holder.nameView.setText("Sân bay " + airports.get(position).getName());
        holder.cityView.setText(airports.get(position).getCity() != null ? airports.get(position).getCity() : "");
        holder.codeView.setText(airports.get(position).getCode());
        // Loads a remote image keyed by the airport code. It bypasses Glide's memory cache, is
        // resized to 60 by 60 pixels and shows the launcher icon until it arrives.
        Glide.with(context)
                .load("https://ssl.flightbooking.example/api/v1/AirLines/Image/" + airports.get(position).getCode() + "?size=s")
                .skipMemoryCache(true)
                .override(60, 60)
                .placeholder(R.mipmap.ic_launcher_round)
                .into(holder.logoView);
    }

    @Override
    public int getItemCount() {
        return airports.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position.
        return i;
    }

    public class AirportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView, codeView;
        public ImageView logoView;
        public TextView cityView;
        
        public AirportViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_airport_name);
            codeView = itemView.findViewById(R.id.text_airport_code);
            logoView = itemView.findViewById(vn.wellaren.core.R.id.image);
            cityView = itemView.findViewById(R.id.text_airport_city);
            
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final Intent intent = new Intent();
            // Mode 0 reads the airport at the holder's current adapter position and returns its
            // code under "code" and its city under "name" as the Activity result.
            if(mode == 0){
                intent.putExtra("code", airports.get(getAdapterPosition()).getCode());
                intent.putExtra("name", airports.get(getAdapterPosition()).getCity());
                ((Activity)AirportAdapter.this.context).setResult(Activity.RESULT_OK, intent);
                ((Activity)AirportAdapter.this.context).finish();
            }else if(mode == 1){
                codeView.setBackground(ContextCompat.getDrawable(AirportAdapter.this.context, R.drawable.banner_red_gradient_new));
                codeView.setTextColor(Color.WHITE);
                // Mode 1 puts no extras in the result intent; the chosen origin travels through
                // PrefsCache instead. Removing the destination key means no destination stored
                // before this tap stays beside the new origin.
                PrefsCache.getInstance().put("DRARAVIK_ORIGIN", airports.get(getAdapterPosition()));
                PrefsCache.getInstance().remove("DRARAVIK_DESTINATION");
                ((Activity)AirportAdapter.this.context).setResult(Activity.RESULT_OK, intent);
                ((Activity)AirportAdapter.this.context).finish();
            }else if(mode == 2){
                // Mode 2 styles the badge for the state it is about to enter, then flips the flag.
                // An unchecked airport gets the red gradient with white text, and a checked one
                // goes back to the red outline with red text.
                final boolean isChecked = airports.get(getAdapterPosition()).getIsCheck();
                if (!isChecked) {
                    codeView.setBackground(ContextCompat.getDrawable(AirportAdapter.this.context, R.drawable.banner_red_gradient_new));
                    codeView.setTextColor(Color.WHITE);
                } else {
                    codeView.setBackground(ContextCompat.getDrawable(AirportAdapter.this.context, R.drawable.rounded_corners_border_red));
                    codeView.setTextColor(ContextCompat.getColor(AirportAdapter.this.context, R.color.red));
                }
                airports.get(getAdapterPosition()).setIsCheck(!isChecked);
            }

        }
    }
}
