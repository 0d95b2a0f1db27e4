/*
 * Stand-in for GlideSlider (com.github.firdausmaulan:GlideSlider, not served by any registry),
 * written from the app's callers: an animation run on a slide's view when it comes into sight.
 */
package com.glide.slider.library.animations;

import android.view.View;

public interface SliderAnimationInterface {

    /** Called with the root view of the slide that has just been selected. */
    void onNextItemAppear(View view);
}
