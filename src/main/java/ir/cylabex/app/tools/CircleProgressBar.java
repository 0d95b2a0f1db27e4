/*
 * Draws a circular progress ring: a full oval in a background paint, with an arc over it whose
 * sweep is the progress's share of the min–max range. XML attributes set the starting thickness,
 * progress, color and range, and init builds both paints from them. onMeasure makes the view
 * square and sizes the bounds rectangle that onDraw uses, so a stroke-width change needs a new
 * layout, while progress and range changes only need a redraw.
 */
package ir.cylabex.app.tools;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import ir.cylabex.app.R;

public class CircleProgressBar extends View {

    private float strokeWidth = 10f;
    private float progress = 0f;
    private int min = 0;
    private int max = 100;
    private int startAngle = -90;
    private int color = Color.WHITE;

    private Paint backPaint;
    private Paint progressPaint;
    private RectF bounds;

    public CircleProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs from the constructor, so bounds and both paints exist before any measure, draw or
     * setter call; any attribute that is absent keeps the field's default.
     */
    private void init(Context context, AttributeSet attrs) {
        bounds = new RectF();

        // The array is recycled in finally so it is released even if a read throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressBar, 0, 0);

        try {
            strokeWidth = array.getDimension(R.styleable.CircleProgressBar_progressBarThickness, strokeWidth);
            progress = array.getFloat(R.styleable.CircleProgressBar_progress, progress);
            color = array.getInt(R.styleable.CircleProgressBar_progressbarColor, color);
            min = array.getInt(R.styleable.CircleProgressBar_min, min);
            max = array.getInt(R.styleable.CircleProgressBar_max, max);
        } finally {
            array.recycle();
        }

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The background ring starts with the transparent color resource and only gets a visible
        // color from setColor.
        backPaint.setColor(ContextCompat.getColor(context, R.color.transparent));
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Keeps the RGB channels and scales only the alpha, with rounding: alpha 255 with factor 0.3
     * gives 76.5, rounded to 77. The factor has to keep the result within 0–255 for Color.argb.
     */
    public int scaleAlpha(int color, float factor) {
        int a = Math.round(Color.alpha(color) * factor);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(bounds, backPaint);

        // Draw the arc (from 12 o'clock in clockwise direction) according to the progress
        float angle = 360 * (progress - min) / (max - min);
        canvas.drawArc(bounds, startAngle, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();
        int width = getDefaultSize(desiredHeight, heightMeasureSpec);
        int height = getDefaultSize(desiredWidth, widthMeasureSpec);
        // The smaller measured side is used for both dimensions, so the ring is drawn as a circle.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);

        // The inset is half the stroke because a stroke is centered on its path: with stroke 10
        // and size 100 the oval spans 5 to 95, so the whole ring stays inside the view.
        bounds.set(strokeWidth / 2,
                strokeWidth / 2,
                size - strokeWidth / 2,
                size - strokeWidth / 2);
    }

    public void setColor(int color) {
        // The background ring takes the same color at 30% of its alpha.
        int backColor = scaleAlpha(color, 0.3f);
        this.color = color;
        backPaint.setColor(backColor);
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * ObjectAnimator finds setProgress and getProgress by reflection from the name "progress", so
     * both must keep that name and the float type. With a single target value it starts from the
     * current getProgress and calls setProgress on each frame for 200 ms.
     */
    public void setProgressWithAnimation(float progress) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        backPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
        // A layout pass is requested because onMeasure is where bounds are inset by the stroke
        // width.
        requestLayout();
    }
}
