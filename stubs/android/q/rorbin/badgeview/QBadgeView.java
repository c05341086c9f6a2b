package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Stand-in for the BadgeView library's QBadgeView (no registry serves the library). Bound to a
 * target, it draws in the overlay of the target's window: a red disc or pill on the target's top
 * end corner, moved inwards by the gravity offset, holding the text or the number (99+ above 99).
 * A number of zero or less, like hide, shows nothing. Dragging the badge away is not offered, so
 * the drag listener is kept but never called.
 */
public class QBadgeView extends View implements Badge {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();
    private final int[] targetAt = new int[2];
    private final int[] rootAt = new int[2];
    private final int[] drawnAt = new int[2];
    private View target;
    private ViewGroup root;
    private String text;
    private int number;
    private float offsetX;
    private float offsetY;
    private OnDragStateChangedListener dragListener;
    private final ViewTreeObserver.OnPreDrawListener follow = () -> {
        if (target != null && root != null) {
            target.getLocationInWindow(targetAt);
            if (targetAt[0] != drawnAt[0] || targetAt[1] != drawnAt[1]) invalidate();
            if (getWidth() != root.getWidth() || getHeight() != root.getHeight()) {
                layout(0, 0, root.getWidth(), root.getHeight());
            }
        }
        return true;
    };

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        fill.setColor(0xFFE84E40);
        label.setColor(Color.WHITE);
        label.setTextSize(11 * density);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = 1 * density;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        text = null;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        text = badgeText;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        // In this stub the badge is drawn in the window root's overlay and the view tree is left
        // as it is, unlike the library, which puts the target into a new container view in the
        // target's place in its parent.
        target = targetView;
        if (targetView.isAttachedToWindow()) attach();
        else targetView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                attach();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return this;
    }

    private void attach() {
        root = (ViewGroup) target.getRootView();
        root.getOverlay().add(this);
        layout(0, 0, root.getWidth(), root.getHeight());
        target.getViewTreeObserver().addOnPreDrawListener(follow);
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored in this stub, so the badge just goes, unlike the library,
        // whose animated hide plays a burst before removing the badge.
        setBadgeNumber(0);
    }

    private String shownText() {
        if (text != null) return text;
        // A negative number shows nothing in this stub, unlike the library, which draws a bare dot
        // for a negative number and hides the badge only at zero.
        if (number <= 0) return null;
        return number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String shown = shownText();
        if (shown == null || target == null || !target.isShown()) return;
        target.getLocationInWindow(targetAt);
        getLocationInWindow(rootAt);
        drawnAt[0] = targetAt[0];
        drawnAt[1] = targetAt[1];
        Paint.FontMetrics metrics = label.getFontMetrics();
        float height = (metrics.descent - metrics.ascent) * 1.3f;
        float width = Math.max(height, label.measureText(shown) + height / 2);
        float right = targetAt[0] - rootAt[0] + target.getWidth() - offsetX;
        float top = targetAt[1] - rootAt[1] + offsetY;
        shape.set(right - width, top, right, top + height);
        canvas.drawRoundRect(shape, height / 2, height / 2, fill);
        canvas.drawText(shown, shape.centerX(), shape.centerY() - (metrics.ascent + metrics.descent) / 2, label);
    }
}
