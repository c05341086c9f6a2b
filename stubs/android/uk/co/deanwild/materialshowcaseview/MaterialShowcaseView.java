package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialShowcaseView (no registry serves the library): a dimmed layer over the
 * whole window with a clear circle around the target view, a title, a text and a "got it" button
 * placed on the other half of the screen from the target. The layer takes every touch until the
 * button closes it.
 */
public class MaterialShowcaseView extends FrameLayout {
    private final View target;
    private final Runnable onDismiss;
    private final LinearLayout card;
    private final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hole = new Path();
    private final int[] targetAt = new int[2];
    private final int[] selfAt = new int[2];

    MaterialShowcaseView(Activity activity, View target, String title, String content, String dismissText,
                         Runnable onDismiss) {
        super(activity);
        this.target = target;
        this.onDismiss = onDismiss;
        setWillNotDraw(false);
        setClickable(true);
        shade.setColor(Color.argb(0xDD, 0, 0, 0));
        hole.setFillType(Path.FillType.EVEN_ODD);
        float density = getResources().getDisplayMetrics().density;
        card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * density);
        card.setPadding(pad, pad, pad, pad);
        if (title != null) card.addView(text(title, 22, Typeface.BOLD));
        card.addView(text(content, 16, Typeface.NORMAL));
        TextView dismiss = text(dismissText, 18, Typeface.BOLD);
        dismiss.setGravity(Gravity.END);
        dismiss.setPadding(0, pad / 2, 0, 0);
        dismiss.setOnClickListener(v -> hide());
        card.addView(dismiss);
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String value, int sizeSp, int style) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setTypeface(null, style);
        return view;
    }

    /**
     * In this stub the layer is added at once and hide removes it at once, with no fade, unlike
     * the library, which fades the showcase in and out unless animation is turned off.
     */
    void show() {
        ViewGroup window = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        window.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss.run();
    }

    private float targetX() {
        return targetAt[0] - selfAt[0] + target.getWidth() / 2f;
    }

    private float targetY() {
        return targetAt[1] - selfAt[1] + target.getHeight() / 2f;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        target.getLocationInWindow(targetAt);
        getLocationInWindow(selfAt);
        float radius = Math.max(target.getWidth(), target.getHeight()) * 0.6f;
        boolean targetOnTop = targetY() < (bottom - top) / 2f;
        int cardTop = targetOnTop ? (int) (targetY() + radius) : (int) (targetY() - radius) - card.getMeasuredHeight();
        card.layout(0, Math.max(0, cardTop), right - left, Math.max(0, cardTop) + card.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.max(target.getWidth(), target.getHeight()) * 0.6f;
        hole.reset();
        hole.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target.isShown()) hole.addCircle(targetX(), targetY(), radius, Path.Direction.CW);
        canvas.drawPath(hole, shade);
    }
}
