/*
 * mapBindings gathers 16 views: slots 12 to 15 by ID and the rest through layout tags. The
 * ExpandableCardBinding base receives the card, the expandable layout, two linear layouts and the
 * texts at slots 3 and 4. setViewModel stores the Flight, sets bit 1 of mDirtyFlags and requests a
 * rebind. executeBindings copies and clears the flags under the lock, derives every string from
 * the model and its first segment, and writes eleven TextViews when bit 1 or bit 2 was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.flight.model.Flight;
import app.flight.model.PointInfo;
import app.flight.model.Segment;
import butterknife.R;
import net.cachapa.expandablelayout.ExpandableLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a Flight to a trip card. It fills the route, title, date, station and departure views,
 * plus details taken only from the first segment. Every text is written through
 * TextViewBindingAdapter.setText.
 */
public class TripItemBinding2 extends ExpandableCardBinding {
    public static final IncludedLayouts sIncludes;
    /**
     * Only slots 12 to 15 are listed here. Slots 0 to 11 are found through their layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView2;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These slots must match the casts in the three-argument constructor: 13 is the CardView,
        // 14 the ExpandableLayout, and 15 and 12 the two LinearLayouts.
        sparseIntArray.put(R.id.title, 12);
        sViewsWithIds.put(2131362220, 13);
        sViewsWithIds.put(2131362306, 14);
        sViewsWithIds.put(2131362896, 15);
    }

    public TripItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 16 is the array length, one entry per slot 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public TripItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 become the base class's titleText and subtitleText. Their tags are reset
        // further down through those fields.
        super(bindingComponent, root, 0, (CardView) bindings[13], (ExpandableLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[12], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tagged view's tag is reset to null once it has been captured.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        setRootTag(root);
        // Runs after every field is assigned, because it schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 means "rebind everything". executeBindings masks with 3, so it triggers
            // the writes just as bit 1 does.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(Flight viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 7 is the same ID that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock. A setViewModel arriving during this pass raises a new
            // bit and causes another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Flight modelViewModel = this.mViewModel;
        long dirtyFlags2 = dirtyFlags & 3;
        String departureText;
        String titleText2;
        String endPointName;
        String dateText;
        String codeText;
        String publicationDate2;
        String stationText;
        String title;
        String segmentText;
        String routeText;
        String segmentPointName;
        if (dirtyFlags2 != 0) {
            String startPoint;
            PointInfo modelEndPointInfo;
            ArrayList<Segment> modelListSegment;
            String startPointSuffix;
            String endPoint;
            String dateTime;
            // A null model leaves every source value null. The concatenations below still produce
            // text, because Java turns a null part into the word null. For example, routeText
            // becomes nullnull-null and segmentText becomes null | null.
            if (modelViewModel != null) {
                startPoint = modelViewModel.getStartPoint();
                modelEndPointInfo = modelViewModel.getEndPointInfo();
                modelListSegment = modelViewModel.getListSegment();
                title = modelViewModel.getTitle();
                stationText = modelViewModel.getStationText(true);
                startPointSuffix = modelViewModel.getStartPointSuffix();
                departureText = modelViewModel.getDepartureText();
                endPoint = modelViewModel.getEndPoint();
                dateTime = modelViewModel.getDateTime();
                titleText2 = modelViewModel.getTitleText2();
            } else {
                titleText2 = null;
                startPoint = null;
                modelEndPointInfo = null;
                modelListSegment = null;
                title = null;
                stationText = null;
                startPointSuffix = null;
                departureText = null;
                endPoint = null;
                dateTime = null;
            }
            // Null when the model has no end point info, so the view receives null text.
            endPointName = modelEndPointInfo != null ? modelEndPointInfo.getName() : null;
            Segment firstSegment;
            if (modelListSegment != null) {
                // getFromList returns null for a null list or an index out of range, so an empty
                // segment list gives a null firstSegment instead of throwing.
                firstSegment = ViewDataBinding.getFromList(modelListSegment, 0);
            } else {
                firstSegment = null;
            }
            // Start point and suffix are joined directly. For example, "A" and "B" give "AB", and
            // with end point "C" routeText becomes "AB-C". The date cut that follows needs a
            // non-null dateTime to have at least ten characters, or substring throws.
            String startRoute = startPoint + startPointSuffix;
            // keeps only the first 10 characters (the date part)
            dateText = dateTime != null ? dateTime.substring(0, 10) : null;
            String labelText;
            PointInfo segmentPointInfo;
            String valueText;
            // Only the first segment feeds the code, date, point name and label texts. Later
            // segments are never read here.
            if (firstSegment != null) {
                publicationDate2 = firstSegment.getPublicationDate2();
                labelText = firstSegment.getLabelText();
                segmentPointInfo = firstSegment.getPointInfo();
                valueText = firstSegment.getValueText();
                codeText = firstSegment.getCodeText();
            } else {
                codeText = null;
                publicationDate2 = null;
                labelText = null;
                segmentPointInfo = null;
                valueText = null;
            }
            String routePrefix = startRoute + "-";
            // Label and value are joined with " | ". For example, "X" and "Y" give "X | Y".
            String labelPrefix = labelText + " | ";
            routeText = routePrefix + endPoint;
            segmentPointName = segmentPointInfo != null ? segmentPointInfo.getName() : null;
            segmentText = labelPrefix + valueText;
        } else {
            // Only used when neither bit 1 nor bit 2 is set. The write block below is then
            // skipped.
            titleText2 = null;
            segmentPointName = null;
            endPointName = null;
            codeText = null;
            segmentText = null;
            routeText = null;
            title = null;
            dateText = null;
            departureText = null;
            stationText = null;
            publicationDate2 = null;
        }
        // Writes happen only when bit 1 or bit 2 was set, after all strings have been derived.
        if (dirtyFlags2 != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, routeText);
            TextViewBindingAdapter.setText(this.mboundView10, departureText);
            TextViewBindingAdapter.setText(this.mboundView11, endPointName);
            TextViewBindingAdapter.setText(this.mboundView2, titleText2);
            TextViewBindingAdapter.setText(this.mboundView5, codeText);
            TextViewBindingAdapter.setText(this.mboundView6, publicationDate2);
            TextViewBindingAdapter.setText(this.mboundView7, segmentPointName);
            TextViewBindingAdapter.setText(this.mboundView8, segmentText);
            TextViewBindingAdapter.setText(this.mboundView9, title);
            // The base-class views from slots 3 and 4 receive the cut date and the station text.
            TextViewBindingAdapter.setText(this.titleText, dateText);
            TextViewBindingAdapter.setText(this.subtitleText, stationText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 7 is the only variable ID this layout accepts. Any other returns false.
            case 7:
                setViewModel((Flight) variable);
                return true;
        }
        return false;
    }
}
