package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MaterialShowcaseView's sequence (no registry serves the library): shows its steps
 * one after another, each once its "got it" button is tapped. The sequence id keeps, across
 * starts of the app, how many steps were seen, so a finished walkthrough never shows again and an
 * unfinished one goes on where it stopped.
 */
public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> steps = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemShownListener onItemShown;
    private int next;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        onItemShown = listener;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        return addSequenceItem(target, null, content, dismissText);
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String title, String content, String dismissText) {
        steps.add(new MaterialShowcaseView(activity, target, title, content, dismissText, this::onDismissed));
        return this;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("material_showcaseview_prefs", Activity.MODE_PRIVATE);
    }

    public void start() {
        next = prefs().getInt("status_" + sequenceId, 0);
        showNext();
    }

    private void showNext() {
        if (next >= steps.size() || activity.isFinishing()) return;
        MaterialShowcaseView step = steps.get(next);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing()) return;
            step.show();
            if (onItemShown != null) onItemShown.onShow(step, steps.indexOf(step));
        }, config.getDelay());
    }

    private void onDismissed() {
        next++;
        prefs().edit().putInt("status_" + sequenceId, next).apply();
        showNext();
    }

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView showcaseView, int position);
    }
}
