/*
 * Stand-in for StepperIndicator (com.badoualy:stepper-indicator 1.0.x, a modified copy the app was
 * built on; not served by any registry), written from the app's callers: one numbered circle per
 * step, spread over the view's width and joined by a line. The ViewPager's page is the current
 * step (drawn larger); checked steps are filled; tapping a step tells the click listeners.
 */
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * stepX spaces the step centres evenly between the paddings, inset by one and a half radii, and
 * both drawing and taps use it. For example, five steps on an unpadded 300 px view with a 10 px
 * radius get centres at 15, 82.5, 150, 217.5 and 285. The current step comes from pager selections
 * or setMyLocation and is drawn 1.3 times larger. checkedSteps holds 1-based numbers, so index 0
 * is filled when it holds 1. A tap picks the nearest centre, but only within one and a half radii
 * of it. Sizes and colours here are fixed, whereas the library takes them from the layout's
 * attributes.
 */
public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint doneTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnStepClickListener> onStepClickListeners = new ArrayList<>();
    private final Set<Integer> checkedSteps = new HashSet<>();
    private final float radius;
    private ViewPager pager;
    private int stepCount;
    private int currentStep;
    private boolean showDoneIcon;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 10 * density;
        int accent = Color.parseColor("#00B47C");
        int grey = Color.parseColor("#B3BDC2");
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(grey);
        donePaint.setColor(accent);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(grey);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.DKGRAY);
        doneTextPaint.set(textPaint);
        doneTextPaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.WHITE);
    }

    /** Follows the pager's page; with keepLastPage the last page gets no step. */
    public void setViewPager(ViewPager pager, boolean keepLastPage) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        stepCount = pager.getAdapter().getCount() - (keepLastPage ? 1 : 0);
        currentStep = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        currentStep = 0;
        invalidate();
    }

    /** Marks the step the user is on (0-based) without moving the pager. */
    public void setMyLocation(int step) {
        currentStep = step;
        invalidate();
    }

    /** Whether checked steps show a check mark instead of their number. */
    public void setShowDoneIcon(boolean showDoneIcon) {
        this.showDoneIcon = showDoneIcon;
        invalidate();
    }

    /** Sets the number of steps and which of them are checked (1-based step numbers). */
    public void setCheckedSteps(int stepCount, List<Integer> checkedSteps, boolean redraw) {
        this.stepCount = stepCount;
        this.checkedSteps.clear();
        this.checkedSteps.addAll(checkedSteps);
        if (redraw) invalidate();
    }

    public void addOnStepClickListener(OnStepClickListener listener) {
        onStepClickListeners.add(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentStep = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float stepX(int step) {
        float left = getPaddingLeft() + radius * 1.5f;
        float right = getWidth() - getPaddingRight() - radius * 1.5f;
        return stepCount <= 1 ? (left + right) / 2 : left + (right - left) * step / (stepCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (stepCount * radius * 3) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        if (stepCount > 1) {
            canvas.drawLine(stepX(0), centerY, stepX(stepCount - 1), centerY, linePaint);
        }
        for (int step = 0; step < stepCount; step++) {
            float x = stepX(step);
            float r = step == currentStep ? radius * 1.3f : radius;
            boolean checked = checkedSteps.contains(step + 1);
            if (checked) {
                canvas.drawCircle(x, centerY, r, donePaint);
            } else {
                canvas.drawCircle(x, centerY, r, fillPaint);
                canvas.drawCircle(x, centerY, r, circlePaint);
            }
            String label = checked && showDoneIcon ? "\u2713" : String.valueOf(step + 1);
            float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(label, x, textY, checked ? doneTextPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stepCount == 0 || onStepClickListeners.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int step = 1; step < stepCount; step++) {
                if (Math.abs(stepX(step) - event.getX()) < Math.abs(stepX(nearest) - event.getX())) {
                    nearest = step;
                }
            }
            if (Math.abs(stepX(nearest) - event.getX()) <= radius * 1.5f) {
                for (OnStepClickListener listener : onStepClickListeners) {
                    listener.onStepClicked(nearest);
                }
                performClick();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnStepClickListener {
        void onStepClicked(int step);
    }
}
