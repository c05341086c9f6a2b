package br.com.simplepass.loadingbutton.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import app.button.morph.ButtonState;
import app.button.morph.MorphButton;
import app.button.morph.ProgressButtonController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the loading-button-android library's CircularProgressButton (no registry serves
 * it), driven by the app's copy of that library's state machine, ProgressButtonController.
 * startAnimation shrinks the button into a circle with a turning arc, doneLoadingAnimation shows
 * the given image on the fill colour, and revertAnimation brings back the button's text and look.
 */
public class CircularProgressButton extends AppCompatButton implements MorphButton {
    private final ProgressButtonController controller = new ProgressButtonController(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();
    private final int fillColor;
    private ValueAnimator morph;
    private ValueAnimator spin;
    private float morphFraction;
    private float spinAngle;
    private CharSequence savedText;
    private Drawable[] savedDrawables;
    private Drawable savedBackground;
    private Bitmap doneBitmap;
    private int doneColor;
    private Function0<Unit> onMorphEnd;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        // The fill colour comes only from the theme's colorAccent, or dark grey if that attribute
        // does not resolve, and attrs go only to AppCompatButton; the library's own button reads
        // its spinning-bar colour and sizes from its XML attributes, and this stub reads none of
        // them.
        fillColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : Color.DKGRAY;
    }

    public void startAnimation(Function0<Unit> onAnimationEnd) {
        onMorphEnd = onAnimationEnd;
        controller.startProgressWhenReady();
        invalidate();
    }

    public void revertAnimation(Function0<Unit> onAnimationEnd) {
        controller.revertMorph();
        controller.reset();
        // The callback runs at once, before this method returns; in the library's button,
        // revertAnimation calls it only when the revert animation has finished.
        if (onAnimationEnd != null) onAnimationEnd.invoke();
    }

    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        controller.onBitmapReady(fillColor, bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (controller.getState() == ButtonState.BEFORE_DRAW) controller.reset();
        ButtonState state = controller.getState();
        if (state == ButtonState.IDLE || state == ButtonState.WAITING_PROGRESS) super.onDraw(canvas);
        controller.draw(canvas);
        if ((state == ButtonState.DONE || state == ButtonState.WAITING_DONE) && doneBitmap != null) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(doneColor);
            canvas.drawCircle(cx, cy, r, paint);
            float side = r * 1.2f;
            shape.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
            canvas.drawBitmap(doneBitmap, null, shape, null);
        }
    }

    /** The shape between the full button (fraction 0) and the centred circle (fraction 1). */
    private void drawShape(Canvas canvas, float fraction) {
        float h = getHeight(), w = getWidth();
        float shapeWidth = w - (w - h) * fraction;
        shape.set((w - shapeWidth) / 2, 0, (w + shapeWidth) / 2, h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRoundRect(shape, h / 2 * fraction, h / 2 * fraction, paint);
    }

    @Override
    public void drawMorphStart() {
        controller.prepareMorph();
        morph = ValueAnimator.ofFloat(0f, 1f);
        morph.setDuration(300);
        morph.addUpdateListener(a -> {
            morphFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        morph.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                controller.stopDelayed();
                if (controller.getState() == ButtonState.PROGRESS) startSpin();
                if (onMorphEnd != null) onMorphEnd.invoke();
            }
        });
        morph.start();
    }

    private void startSpin() {
        spin = ValueAnimator.ofFloat(0f, 360f);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(a -> {
            spinAngle = (float) a.getAnimatedValue();
            invalidate();
        });
        spin.start();
    }

    @Override
    public void drawMorphing(Canvas canvas) {
        drawShape(canvas, morphFraction);
    }

    @Override
    public void drawProgress(Canvas canvas) {
        drawShape(canvas, 1f);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = getHeight() * 0.3f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getHeight() * 0.06f);
        paint.setColor(Color.WHITE);
        shape.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(shape, spinAngle, 270f, false, paint);
    }

    @Override
    public void drawIdle() {
        if (savedBackground != null) setBackground(savedBackground);
    }

    @Override
    public void hideContent() {
        savedText = getText();
        savedDrawables = getCompoundDrawables();
        savedBackground = getBackground();
        setText(null);
        setBackground(null);
    }

    @Override
    public void setBitmap(int fillColor, Bitmap bitmap) {
        doneColor = fillColor;
        doneBitmap = bitmap;
    }

    @Override
    public void showDone() {
        stopAnimation();
        invalidate();
    }

    @Override
    public void resetProgress() {
        spinAngle = 0f;
    }

    @Override
    public void resetButton() {
        cancelMorph();
        stopAnimation();
        morphFraction = 0f;
        doneBitmap = null;
        if (savedText != null) setText(savedText);
        if (savedDrawables != null) {
            setCompoundDrawables(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);
        }
        if (savedBackground != null) setBackground(savedBackground);
        savedText = null;
        savedDrawables = null;
        savedBackground = null;
    }

    @Override
    public void cancelMorph() {
        if (morph != null) morph.cancel();
    }

    @Override
    public void stopAnimation() {
        if (spin != null) spin.cancel();
    }
}
