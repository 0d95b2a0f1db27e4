/*
 * Loads images into an ImageView with Glide, either from a resource id or from a URL string, with
 * a placeholder shown until the image arrives and an optional center-crop. Each loader builds one
 * request from the view's own context, adds the placeholder, adds center-crop only when asked,
 * then hands the request to the view. The $default variants fill in omitted arguments from a bit
 * mask before delegating. The WithDefaults methods forward their arguments unchanged to those
 * variants, so the mask is applied exactly once.
 */
package ir.cylabex.app.tools.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import ir.cylabex.app.R;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("SpellCheckingInspection")
public final class ImageLoaderKt {
    /**
     * The view must be non-null or checkNotNullParameter throws before any request is built; the
     * resource id is boxed and passed to Glide as is.
     */
    public static final void loadImage(ImageView imageView, Integer imageResId, boolean crop, int placeholderResId) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
                .load(imageResId)
                .apply(RequestOptions.placeholderOf(placeholderResId));
        Intrinsics.checkNotNullExpressionValue(request, "with(context)\n            .load(imageResId)\n            .apply(RequestOptions.placeholderOf(placeholderResId))");
        // Crop is optional: when false, the request keeps only the placeholder option.
        if (crop) {
            request.apply(RequestOptions.centerCropTransform());
        }
        // into starts the load and binds its result to this view.
        request.into(imageView);
    }

    // Applies the default arguments selected by the bit mask.
    public static void loadImage$default(ImageView imageView, Integer imageResId, boolean crop, int placeholderResId, int mask, Object marker) {
        // Bit 2 marks crop as omitted, so it defaults to false; for example, mask 6 sets crop to
        // false and also picks the default placeholder.
        if ((mask & 2) != 0) crop = false;
        // Bit 4 marks the placeholder as omitted and swaps in the app's default placeholder
        // drawable; any other bits leave the passed values untouched.
        if ((mask & 4) != 0) placeholderResId = R.drawable.default_placeholder;
        loadImage(imageView, imageResId, crop, placeholderResId);
    }

    /**
     * Follows the same steps as loadImage, but the source given to Glide is a URL string instead
     * of a resource id.
     */
    public static final void loadImageFromUrl(ImageView imageView, String imageUrl, boolean crop, int placeholderResId) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(RequestOptions.placeholderOf(placeholderResId));
        Intrinsics.checkNotNullExpressionValue(request, "with(context)\n//            .load(drawableResIdFromString(context, imageUrl))\n            .load(imageUrl)\n            .apply(RequestOptions.placeholderOf(placeholderResId))");
        if (crop) {
            request.apply(RequestOptions.centerCropTransform());
        }
        request.into(imageView);
    }

    // Applies the default arguments selected by the bit mask.
    public static void loadImageFromUrl$default(ImageView imageView, String imageUrl, boolean crop, int placeholderResId, int mask, Object marker) {
        // Same mask rules as loadImage$default: bit 2 means crop is false, and bit 4 means the
        // default placeholder.
        if ((mask & 2) != 0) crop = false;
        if ((mask & 4) != 0) placeholderResId = R.drawable.default_placeholder;
        loadImageFromUrl(imageView, imageUrl, crop, placeholderResId);
    }

    // The names the view holders call the two methods above by.
    public static void loadImageWithDefaults(ImageView imageView, Integer imageResId, boolean crop, int placeholderResId, int mask, Object marker) {
        loadImage$default(imageView, imageResId, crop, placeholderResId, mask, marker);
    }

    /**
     * Despite its $default suffix, this adds no second layer of defaults and only forwards to
     * loadImage$default.
     */
    public static void loadImageWithDefaults$default(ImageView imageView, Integer imageResId, boolean crop, int placeholderResId, int mask, Object marker) {
        loadImage$default(imageView, imageResId, crop, placeholderResId, mask, marker);
    }

    /**
     * Forwards every argument, mask included, so the same bit rules decide crop and placeholder
     * for URL loads.
     */
    public static void loadImageFromUrlWithDefaults(ImageView imageView, String imageUrl, boolean crop, int placeholderResId, int mask, Object marker) {
        loadImageFromUrl$default(imageView, imageUrl, crop, placeholderResId, mask, marker);
    }

    /**
     * Like loadImageFromUrlWithDefaults, this only forwards and applies no defaults of its own.
     */
    public static void loadImageFromUrlWithDefaults$default(ImageView imageView, String imageUrl, boolean crop, int placeholderResId, int mask, Object marker) {
        loadImageFromUrl$default(imageView, imageUrl, crop, placeholderResId, mask, marker);
    }
}
