package ir.cylabex.app.tools.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import d.z.d.i_2;

import ir.cylabex.app.R;

@SuppressWarnings("SpellCheckingInspection")
public final class ImageLoaderKt {
    /**
     * The crop option is added only when asked for; the placeholder is always applied.
     */
    public static final void loadImage(ImageView imageView, Integer imageResId, boolean crop, int placeholderResId) {
        i_2.e(imageView, "<this>");
        b.b.a.i_2<Drawable> request = b.b.a.c_2.t(imageView.getContext())
                .q(imageResId)
                .c(b.b.a.r.e_2.f0(placeholderResId));
        i_2.d(request, "with(context)\n            .load(imageResId)\n            .apply(RequestOptions.placeholderOf(placeholderResId))");
        if (crop) {
            request.c(b.b.a.r.e_2.g());
        }
        request.p(imageView);
    }

    // Applies the default arguments selected by the bit mask.
    public static void loadImage$default(ImageView imageView, Integer imageResId, boolean crop, int placeholderResId, int mask, Object marker) {
        // Only bits 2 and 4 are read, so imageResId and imageView never get defaults and marker is
        // ignored. Mask 6 gives no crop and the default placeholder.
        if ((mask & 2) != 0) crop = false;
        if ((mask & 4) != 0) placeholderResId = R.drawable.default_placeholder;
        loadImage(imageView, imageResId, crop, placeholderResId);
    }

    /**
     * Same steps as loadImage, with a URL string as the source instead of a resource id.
     */
    public static final void loadImageFromUrl(ImageView imageView, String imageUrl, boolean crop, int placeholderResId) {
        i_2.e(imageView, "<this>");
        b.b.a.i_2<Drawable> request = b.b.a.c_2.t(imageView.getContext())
                .r(imageUrl)
                .c(b.b.a.r.e_2.f0(placeholderResId));
        i_2.d(request, "with(context)\n//            .load(drawableResIdFromString(context, imageUrl))\n            .load(imageUrl)\n            .apply(RequestOptions.placeholderOf(placeholderResId))");
        if (crop) {
            request.c(b.b.a.r.e_2.g());
        }
        request.p(imageView);
    }

    // Applies the default arguments selected by the bit mask.
    public static void loadImageFromUrl$default(ImageView imageView, String imageUrl, boolean crop, int placeholderResId, int mask, Object marker) {
        // Only bits 2 and 4 are read, so imageUrl never gets a default. Mask 2 gives no crop and
        // keeps the given placeholder.
        if ((mask & 2) != 0) crop = false;
        if ((mask & 4) != 0) placeholderResId = R.drawable.default_placeholder;
        loadImageFromUrl(imageView, imageUrl, crop, placeholderResId);
    }
}
