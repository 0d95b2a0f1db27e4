/*
 * Stand-in for GlideSlider (com.github.firdausmaulan:GlideSlider, not served by any registry),
 * written from the app's callers: a ViewPager of slides that moves on to the next slide every
 * duration (4 s unless set) while it is attached to a window, with a row of dots showing which
 * slide is on screen.
 */
package com.glide.slider.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.animations.SliderAnimationInterface;
import com.glide.slider.library.slidertypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each slide's view as a page of a full-size ViewPager, with a row of dots that marks the
 * current page and is rebuilt on each add or page change. Each page view is tagged with its slide,
 * so the adapter and the page listener can find it again. While the layout is attached, a
 * main-thread Handler advances one page per duration.
 */
public class SliderLayout extends RelativeLayout {

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = sliders.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, duration);
        }
    };
    private SliderAnimationInterface customAnimation;
    private long duration = 4000;
    private boolean attached;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new SliderAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                View page = viewPager.findViewWithTag(sliders.get(position));
                if (customAnimation != null && page != null) {
                    customAnimation.onNextItemAppear(page);
                }
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator);
        setPresetIndicator(PresetIndicators.Center_Bottom);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        sliders.add(slider);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        updateIndicator();
    }

    /**
     * This stub ignores the transformer argument and sets no page transformer, unlike GlideSlider,
     * which applies the page animation chosen by the preset.
     */
    public void setPresetTransformer(Transformer transformer) {
        // Default: the ViewPager's own sliding, no page transformer.
        viewPager.setPageTransformer(false, null);
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(presetIndicator == PresetIndicators.Right_Bottom ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        indicator.setLayoutParams(params);
    }

    public void setCustomAnimation(SliderAnimationInterface animation) {
        customAnimation = animation;
    }

    /** Time between two slides; values under 500 ms are ignored. */
    public void setDuration(long duration) {
        if (duration >= 500) {
            this.duration = duration;
            if (attached) restartCycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private void restartCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, duration);
    }

    private void updateIndicator() {
        Context context = getContext();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.removeAllViews();
        for (int i = 0; i < sliders.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.parseColor("#66FFFFFF"));
            View view = new View(context);
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            indicator.addView(view, params);
        }
    }

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom,
        Right_Bottom
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view.getTag() == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseSliderView slider = sliders.get(position);
            View view = slider.getView();
            view.setTag(slider);
            container.addView(view);
            return slider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(container.findViewWithTag(object));
        }
    }
}
