/*
 * Stand-in for GlideSlider (com.github.firdausmaulan:GlideSlider, not served by any registry),
 * written from the app's callers: slides the description of a newly shown slide up into place.
 */
package com.glide.slider.library.animations;

import android.view.View;

import com.glide.slider.library.slidertypes.BaseSliderView;

public class DescriptionAnimation implements SliderAnimationInterface {

    @Override
    public void onNextItemAppear(View view) {
        View description = view.findViewWithTag(BaseSliderView.DESCRIPTION_TAG);
        if (description != null && description.getVisibility() == View.VISIBLE) {
            description.setAlpha(0f);
            description.setTranslationY(description.getHeight());
            description.animate().alpha(1f).translationY(0f).setDuration(400).start();
        }
    }
}
