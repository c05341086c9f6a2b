/*
 * Builds the outer vertical list of sections, each a titled nested RecyclerView of posts whose
 * orientation and snapping follow the section's Snap gravity. Callers add sections with addSnap or
 * empty the list with clearSnaps, and neither call notifies the RecyclerView, so the caller must
 * request a refresh afterwards. Each bind picks a layout manager and snap helper for the gravity
 * and attaches a new SnapAppsAdapter built from the section's posts and type. Sections that scroll
 * vertically get a touch listener that stops the outer list from taking their scroll gestures.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.valmetec.data.model.Snap;
import com.valmetec.datvemaybay.R;

import java.util.ArrayList;

public class SnapSectionAdapter extends RecyclerView.Adapter<SnapSectionAdapter.SnapSectionViewHolder> implements GravitySnapHelper.SnapListener {

    public ArrayList<Snap> snaps;
    public Context context;
    /**
     * Set to true by clearSnaps and never set back to false within this class.
     */
    public boolean cleared = false;

    public SnapSectionAdapter(Context context) {
        this.context = context;
        this.snaps = new ArrayList<>();
    }

    public void addSnap(Snap snap) {
        this.snaps.add(snap);
    }

    public void clearSnaps() {
        this.snaps.clear();
        this.cleared = true;
    }

    @Override
    public int getItemViewType(int position) {
        // TOP, CENTER_VERTICAL and BOTTOM give type 0, the vertical section layout. START, END,
        // CENTER, CENTER_HORIZONTAL and any other gravity give type 1.
        switch (snaps.get(position).getGravity()) {
            case Gravity.TOP:
            case Gravity.CENTER_VERTICAL:
            case Gravity.BOTTOM:
                return 0;
            default:
                return 1;
        }
    }

    @NonNull
    @Override
    public SnapSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snap_section_item_vertical, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snap_section_item, parent, false);
        }

        // Only vertical sections get this listener, because their nested list scrolls in the same
        // direction as the outer list.
        if (viewType == 0) {
            view.findViewById(R.id.snapRecycler).setOnTouchListener(parentTouchListener);
        }
        SnapSectionViewHolder viewHolder = new SnapSectionViewHolder(view);
        return viewHolder;
    }

    /**
     * On every touch it asks the nested list's parent chain not to intercept, then returns false
     * so the nested RecyclerView still processes the event itself.
     */
    public View.OnTouchListener parentTouchListener = (v, event) -> {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    };

    @Override
    public void onBindViewHolder(@NonNull SnapSectionViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        Snap snap = snaps.get(position);
        viewHolder.titleText.setText(snap.getText());
        viewHolder.subtitleText.setText(snap.getSubTitle());
        // Clearing the fling listener removes the snap helper left by an earlier bind of this
        // recycled holder. Without it, attachToRecyclerView would throw IllegalStateException
        // because a fling listener is already set.
        viewHolder.recyclerView.setOnFlingListener(null);
        // START and END sections scroll horizontally and snap to that edge. The helper's listener
        // is this adapter, so snaps reach onSnap.
        if (snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END) {
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            GravitySnapHelper helper = new GravitySnapHelper(snap.getGravity(), false, this);
            helper.attachToRecyclerView(viewHolder.recyclerView);
        }
        else if (snap.getGravity() == Gravity.CENTER_HORIZONTAL || snap.getGravity() == Gravity.CENTER_VERTICAL) {
            // CENTER_HORIZONTAL scrolls horizontally and CENTER_VERTICAL vertically, and both snap
            // the nearest item to the center.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.recyclerView.getContext(), snap.getGravity() == Gravity.CENTER_HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
            LinearSnapHelper helper = new LinearSnapHelper();
            helper.attachToRecyclerView(viewHolder.recyclerView);
        }
        else if (snap.getGravity() == Gravity.CENTER) {
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            // CENTER sections scroll horizontally and snap one page at a time, aligned to the
            // start edge.
            GravityPagerSnapHelper helper = new GravityPagerSnapHelper(Gravity.START);
            helper.attachToRecyclerView(viewHolder.recyclerView);
        }
        else {
            // TOP, BOTTOM and any other gravity fall through to a default vertical list with
            // gravity snapping.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.recyclerView.getContext()));
            GravitySnapHelper helper = new GravitySnapHelper(snap.getGravity());
            helper.attachToRecyclerView(viewHolder.recyclerView);
        }

        // startAligned is true for START, END and CENTER_HORIZONTAL, and centered is true only for
        // CENTER. A new child adapter is created on every bind, so nested rows are fully rebuilt
        // each time.
        SnapAppsAdapter adapter = new SnapAppsAdapter(
                context,
                snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END || snap.getGravity() == Gravity.CENTER_HORIZONTAL,
                snap.getGravity() == Gravity.CENTER,
                snap.getApps(),
                snap.getType()
        );
        viewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return snaps.size();
    }

    @Override
    public void onSnap(int position) {

    }

    public static class SnapSectionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public OrientationAwareRecyclerView recyclerView;
        public TextView subtitleText;

        public SnapSectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            recyclerView = itemView.findViewById(R.id.snapRecycler);
            subtitleText = itemView.findViewById(R.id.subtitleText);
        }
    }
}
