/*
 * Lists flight search results in a RecyclerView and shows a flight's details when a row is tapped.
 * Binding reads each Flight for times, prices, fees, provider, class and stops, and decorates the
 * flight number and stops text with icon tokens that Iconics turns into glyphs. A tap goes through
 * selectFlight to showFlightDetails, which either hands the flight to a SearchResult context or
 * builds its own dialog with booking, back and history buttons. In a SearchResult context the tap
 * also reports the flight, asks for a refresh and records its uuid in selectedUuid, which binding
 * uses to mark the selected row.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.mikepenz.iconics.Iconics;

import com.valmetec.data.model.Flight;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.SearchResult;
import com.valmetec.view.ui.flighthistory.FlightHistoryActivity;
import com.valmetec.view.ui.flightwaches.FlightWachesViewActivity;

import java.util.List;

public class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.FlightViewHolder> {
    public List<Flight> flights;
    public Context context;
    public Boolean showAdultPrice = false;
    /**
     * Uuid of the selected flight. It starts empty and is set only by a tap while the context is a
     * SearchResult.
     */
    public String selectedUuid = "";

    public FlightAdapter(Context context, List<Flight> flights) {
        this.context = context;
        this.flights = flights;
    }
    public FlightAdapter(Context context, List<Flight> flights, boolean showAdultPrice) {
        this.context = context;
        this.flights = flights;
        this.showAdultPrice=showAdultPrice;
    }
    @Override
    public FlightAdapter.FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight, parent, false);

        FlightViewHolder vh = new FlightViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(FlightViewHolder holder, final int position) {
        // Marks the row selected when its flight's uuid equals selectedUuid. equals is called on
        // selectedUuid, so a null flight uuid just compares unequal.
        holder.itemView.setSelected(selectedUuid.equals(flights.get(position).getUuid()));
        holder.flightNumberView.setText(flights.get(position).getFlightNumber());
        // The static AppUtils.showAdultPrice flag decides whether the main price shows the adult
        // fare or the net price. intValue drops any fraction before formatting.
        if (AppUtils.showAdultPrice)
            holder.priceView.setText(AppUtils.formatPriceVnd(flights.get(position).getAdult().intValue()));
        else
            holder.priceView.setText(AppUtils.formatPriceVnd(flights.get(position).getNetPrice().intValue()));
        // The first five characters of each date-time string are used as the clock time. For text
        // shaped "HH:mm dd/MM/yyyy" this gives HH:mm, and a string shorter than five characters
        // throws.
        holder.arrivalView.setText(flights.get(position).getArriverDateTime().substring(0, 5));
        holder.departureView.setText(flights.get(position).getDepartureDateTime().substring(0, 5));
        holder.adultPriceView.setText(AppUtils.formatPriceVnd(flights.get(position).getAdult().intValue()));
        holder.taxView.setText(AppUtils.formatPriceVnd(flights.get(position).getTax().intValue()));
        holder.airportFeeView.setText(AppUtils.formatPriceVnd(flights.get(position).getAirPortFee().intValue()));
        holder.providerView.setText(flights.get(position).getProviderText());
        holder.seatClassView.setText(flights.get(position).getSeatClass());
        // Characters 6 to 15 give the ten-character date part of the same "HH:mm dd/MM/yyyy"
        // shape, so the departure string needs at least 16 characters.
        holder.departureDateView.setText(flights.get(position).getDepartureDateTime().substring(6, 16));
        holder.durationView.setText(flights.get(position).getDuration());

        // Quick departure takes precedence over promo, so a flight with both flags gets only the
        // history icon. The icon token is set as text first, and the Iconics builder then replaces
        // it with an orange glyph at normal size.
        if (flights.get(position).getQuickDep()) {
            holder.flightNumberView.setText("{faw_history} " + flights.get(position).getFlightNumber());

            new Iconics.Builder()
                    .style(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.oranges)),
                            new BackgroundColorSpan(Color.TRANSPARENT),
                            new RelativeSizeSpan(1f)
                    )
                    .on(holder.flightNumberView)
                    .build();
        } else if (flights.get(position).getPromo()) {
            holder.flightNumberView.setText("{faw_star} " + flights.get(position).getFlightNumber());

            new Iconics.Builder()
                    .style(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.oranges)),
                            new BackgroundColorSpan(Color.TRANSPARENT),
                            new RelativeSizeSpan(1f)
                    )
                    .on(holder.flightNumberView)
                    .build();
        } else {
            // Rows with neither flag get the plain number, which also replaces any icon text left
            // in a reused holder.
            holder.flightNumberView.setText(flights.get(position).getFlightNumber());
        }

        // Shows the zero-based adapter position as the row index.
        holder.indexView.setText(""+position);

        // Set stops text with icon
        holder.stopsView.setText("{faw_circle1} " + flights.get(position).getStopsText());
        // The stops marker is drawn at half size. It uses the direct-flight colour when the
        // lowercased stops text equals "bay thẳng", and red otherwise.
        new Iconics.Builder()
                .style(
                        new ForegroundColorSpan(flights.get(position).getStopsText().toLowerCase().equals("bay thẳng") ? context.getResources().getColor(R.color.flight_stops_direct_color) : Color.RED),
                        new BackgroundColorSpan(Color.TRANSPARENT),
                        new RelativeSizeSpan(0.5f)
                )
                .on(holder.stopsView)
                .build();

        // The logo is looked up as a drawable resource whose name is the flight's logo string.
        holder.logoView.setImageResource(context.getResources().getIdentifier(flights.get(position).getLogo(), "drawable", context.getPackageName()));

    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Only the first row gets view type 0. onCreateViewHolder ignores the type and inflates
        // the same layout for both.
        return (i == 0) ? 0 : 1;
    }

    /**
     * Static entry point used by the row click; it only forwards to showFlightDetails on the given
     * adapter.
     */
    public static void selectFlight(FlightAdapter adapter, Flight flight) {
        adapter.showFlightDetails(flight);
    }

    /**
     * When the context is a SearchResult, it renders the details itself and nothing else here
     * runs. Any other context gets an AlertDialog built from the flight_details_view layout.
     */
    public final void showFlightDetails(Flight flight) {
        // show dialog of flight details

        if (context instanceof SearchResult) {
            ((SearchResult) context).showFlightDetails(flight);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View itemView = LayoutInflater.from(context).inflate(R.layout.flight_details_view, null);
            // Zero spacing on all four sides lets the inflated layout fill the dialog body.
            builder.setView(itemView, 0, 0, 0, 0);

            builder.setTitle("Thông tin chuyến bay");
            builder.setIcon(R.drawable.ic_check_black_24dp);

            final TextView destinationView = itemView.findViewById(R.id.text_flight_destination);
            final TextView originView = itemView.findViewById(R.id.text_flight_origin);
            final TextView departureTimeView = itemView.findViewById(R.id.text_flight_departure_time);
            final TextView arrivalTimeView = itemView.findViewById(R.id.text_flight_arrival_time);
            final TextView durationView = itemView.findViewById(R.id.duration);
            final TextView providerView = itemView.findViewById(R.id.text_flight_provider);
            final TextView flightNumberView = itemView.findViewById(R.id.chuyenBay);
            final TextView seatClassView = itemView.findViewById(R.id.loaiVe);
            final TextView netPriceView = itemView.findViewById(R.id.gia);
            final TextView adultPriceView = itemView.findViewById(R.id.text_adult_price);
            final TextView taxAndFeeView = itemView.findViewById(R.id.text_tax_and_fee);
            final TextView airportFeeView = itemView.findViewById(R.id.text_airport_fee);
            final ImageView logoView = itemView.findViewById(R.id.image);
            final TextView stopsView = itemView.findViewById(R.id.diemDung);

            destinationView.setText(flight.getDestinationCode());
            originView.setText(flight.getOriginCode());
            departureTimeView.setText(flight.getDepartureDateTime().substring(0, 5));
            // Flights flagged as next-day get " (+1 ngày)" appended to the five-character arrival
            // time.
            if(flight.isNextDay())
                arrivalTimeView.setText(flight.getArriverDateTime().substring(0, 5) + " (+1 ngày)");
            else
                arrivalTimeView.setText(flight.getArriverDateTime().substring(0, 5));
            durationView.setText(flight.getDuration());
            providerView.setText(flight.getProviderText());
            flightNumberView.setText(flight.getFlightNumber());
            // Here the quick-departure or promo icon decorates the seat class rather than the
            // flight number, at 0.8 size. The precedence is the same as in binding.
            if (flight.getQuickDep()) {
                seatClassView.setText("{faw_history} " + flight.getSeatClass());

                new Iconics.Builder()
                        .style(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.oranges)),
                                new BackgroundColorSpan(Color.TRANSPARENT),
                                new RelativeSizeSpan(0.8f)
                        )
                        .on(seatClassView)
                        .build();
            } else if (flight.getPromo()) {
                seatClassView.setText("{faw_star} " + flight.getSeatClass());

                new Iconics.Builder()
                        .style(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.oranges)),
                                new BackgroundColorSpan(Color.TRANSPARENT),
                                new RelativeSizeSpan(0.8f)
                        )
                        .on(seatClassView)
                        .build();
            } else {


                seatClassView.setText(flight.getSeatClass());
            }

            netPriceView.setText(AppUtils.formatPriceVnd(flight.getNetPrice().intValue()));
            adultPriceView.setText(AppUtils.formatPriceVnd(flight.getAdult().intValue()));
            // Tax and airport fee are each truncated to ints and then summed before formatting.
            // For example, a tax of 120000.7 and a fee of 50000.9 give 170000.
            taxAndFeeView.setText(AppUtils.formatPriceVnd(flight.getTax().intValue() + flight.getAirPortFee().intValue()));
            airportFeeView.setText("" + AppUtils.formatPriceVnd(flight.getAirPortFee().intValue()));

            stopsView.setText("{faw_circle1} " + flight.getStopsText());
            new Iconics.Builder()
                    .style(
                            new ForegroundColorSpan(flight.getStopsText().toLowerCase().equals("bay thẳng") ? context.getResources().getColor(R.color.flight_stops_direct_color) : Color.RED),
                            new BackgroundColorSpan(Color.TRANSPARENT),
                            new RelativeSizeSpan(0.8f)
                    )
                    .on(stopsView)
                    .build();

            logoView.setImageResource(context.getResources().getIdentifier(flight.getLogo(), "drawable", context.getPackageName()));


            // Booking is delegated to the context: a SearchResult runs triggerSearch and a
            // FlightWachesViewActivity runs clickActionButton. Any other context just has the
            // dialog closed by the button.
            builder.setPositiveButton("Đặt vé", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (context instanceof SearchResult) {
                        ((SearchResult) context).triggerSearch();
                    }
                    else if (context instanceof FlightWachesViewActivity) {
                        ((FlightWachesViewActivity) context).clickActionButton();
                    }
                }
            });

            // An empty listener still lets the button dismiss the dialog.
            builder.setNegativeButton("Trở về", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });

            builder.setNeutralButton("Lịch sử bay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Opens the flight history screen, passing the flight number under
                    // "flightNumber".
                    final Intent intent = new Intent(FlightAdapter.this.context, FlightHistoryActivity.class);
                    intent.putExtra("flightNumber", flight.getFlightNumber());
                    FlightAdapter.this.context.startActivity(intent);
                }
            });


            builder.setCancelable(true);
            
            builder.create().show();
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder

    public class FlightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView flightNumberView;
        public TextView priceView;
        public TextView arrivalView;
        public TextView departureView;
        public TextView adultPriceView;
        public TextView taxView;
        public TextView airportFeeView;
        public TextView providerView;
        public TextView seatClassView;
        public TextView departureDateView;
        public ImageView logoView;
        public TextView stopsView;
        public TextView extraView;
        public TextView durationView;
        public TextView indexView;

        public FlightViewHolder(View itemView) {
            super(itemView);
            flightNumberView = itemView.findViewById(R.id.text_flight_number);
            priceView = itemView.findViewById(R.id.text_flight_price);
            arrivalView = itemView.findViewById(R.id.text_flight_arrival_time);
            departureView = itemView.findViewById(R.id.text_flight_departure_time);
            adultPriceView = itemView.findViewById(R.id.text_adult_price);
            taxView = itemView.findViewById(R.id.text_tax_and_fee);
            airportFeeView = itemView.findViewById(R.id.text_airport_fee);
            providerView = itemView.findViewById(R.id.text_flight_provider);
            seatClassView = itemView.findViewById(R.id.text_flight_seat);
            departureDateView = itemView.findViewById(R.id.text_flight_departure_date);
            arrivalView = itemView.findViewById(R.id.text_flight_arrival_time);
            indexView = itemView.findViewById(R.id.text_flight_index);
            logoView = itemView.findViewById(R.id.image);
            stopsView = itemView.findViewById(R.id.text_flight_stops);
            extraView = itemView.findViewById(R.id.text_flight_extra);
            durationView = itemView.findViewById(R.id.text_flight_duration);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Uses the laid-out position to index flights, so the list must not have changed since
            // the last layout.
            int position = getLayoutPosition();

            selectFlight(FlightAdapter.this, flights.get(position));

            // For a SearchResult context, the tapped flight is reported, results are refreshed,
            // and its uuid becomes selectedUuid for later binds.
            if (FlightAdapter.this.context instanceof SearchResult) {
                ((SearchResult) FlightAdapter.this.context).onFlightSelected(flights.get(position));
                ((SearchResult) FlightAdapter.this.context).refreshResults();
                FlightAdapter.this.selectedUuid = flights.get(position).getUuid();


            }
        }
    }
}
