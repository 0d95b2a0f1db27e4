/*
 * Stand-in for GlideSlider (com.github.firdausmaulan:GlideSlider, not served by any registry),
 * written from the app's callers: a slide showing an image with its description along the bottom.
 */
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds each slide in code as a frame: a center-cropped image, a centered progress bar, and the
 * description text along the bottom, hidden when empty.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        Context context = getContext();
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView description = new TextView(context);
        description.setTag(DESCRIPTION_TAG);
        description.setText(getDescription());
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(Color.parseColor("#77000000"));
        description.setPadding(padding, padding, padding, padding);
        description.setVisibility(TextUtils.isEmpty(getDescription()) ? View.GONE : View.VISIBLE);
        root.addView(description, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bindEventAndShow(root, image, progressBar);
        return root;
    }
}
