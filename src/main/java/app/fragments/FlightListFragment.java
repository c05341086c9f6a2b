package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.data.model.Flight;
import com.valmetec.datvemaybay.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.adapter.FlightAdapter;
import decoration.ItemSpacingDecoration;

/**
 * Shows a flight list in flight_rv. updateFlights refills the flights list object in place rather
 * than assigning a new one.
 */
public class FlightListFragment extends Fragment {

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public List<Flight> flights = new ArrayList<>();
    public static FlightListFragment newInstance() {
        FlightListFragment fragment = new FlightListFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.flight_rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is built with this flights list, the same object updateFlights later
        // refills.
        adapter = new FlightAdapter(getActivity(), flights);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Before onViewCreated the list is only refilled; the adapter that onViewCreated builds over
     * it shows it then. An answer can come before the pager has laid out its pages. sortType must
     * be non-null:
     * "price" sorts by net price, and any other value sorts by departure date. Passing flights
     * itself as oldList leaves it empty, because clear runs before addAll. Collections.sort is
     * stable, so ties keep their order from oldList.
     */
    public void updateFlights(List<Flight> oldList, final String sortType){
        flights.clear();
        flights.addAll(oldList);
        if(sortType.equals("price")) {
            Collections.sort(flights, new Comparator<Flight>() {
                @Override
                public int compare(Flight o1, Flight o2) {
                    // Only the int values are compared, so prices that differ only in a fraction
                    // count as equal.
                    return o1.getNetPrice().intValue() - o2.getNetPrice().intValue();
                }
            });
        }else{
            Collections.sort(flights, new Comparator<Flight>() {
                @Override
                public int compare(Flight o1, Flight o2) {
                    return o1.getDepartureDate().compareTo(o2.getDepartureDate());
                }
            });
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

}
