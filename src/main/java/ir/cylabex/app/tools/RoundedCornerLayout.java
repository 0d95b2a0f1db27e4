/*
 * Clips its children to a rounded rectangle. Each draw renders the whole layout into an offscreen
 * bitmap, erases the corners with a cached alpha mask and copies the result to the real canvas.
 * The radius comes from the cornerRadius attribute or the 15 dp default and is read once at
 * construction. The mask is rebuilt whenever the canvas size differs from the cached mask.
 */
package ir.cylabex.app.tools;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;

import ir.cylabex.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedCornerLayout extends FrameLayout {

    private float cornerRadiusPx;
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private Paint layerPaint;

    /**
     * Default radius in dp, used when the layout declares none.
     */
    private static float cornerRadiusDp = 15f;
    
    public static final Companion companion = new Companion();

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    
    /**
     * The mask is filled fully opaque and then the rounded rectangle is cleared from it. Only the
     * four corner areas outside the curve stay opaque.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0F, 0F, (float) width, (float) height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0F, 0F, (float) width, (float) height), cornerRadiusPx, cornerRadiusPx, paint);

        Intrinsics.checkNotNullExpressionValue(mask, "mask");
        return mask;
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        Resources res = this.getContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Converts the default radius with the display density: 15 at density 2 gives 30 px.
        float defaultRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, metrics);

        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout, defStyle, 0);
        try {
            cornerRadiusPx = a.getDimension(R.styleable.RoundedCornerLayout_cornerRadius, defaultRadiusPx);
            Log.d("xxxxx", cornerRadiusPx+"");
        } finally {
            a.recycle();
        }

        this.layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Paint paint = this.maskPaint;
        Intrinsics.checkNotNull(paint);
        // With CLEAR, drawing the ALPHA_8 mask erases destination pixels where the mask is opaque,
        // which is only at the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // A FrameLayout normally skips its own drawing. Clearing that flag makes the framework
        // call the draw override below rather than only drawing the children.
        this.setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // Background and children are drawn into this bitmap instead of the real canvas, so the
        // corner pixels can be erased before anything reaches the screen.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        super.draw(offscreenCanvas);

        // The mask is built at the size of the draw and rebuilt whenever the size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
                || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = this.createMask(canvas.getWidth(), canvas.getHeight());
        }
        Bitmap mask = this.maskBitmap;
        Intrinsics.checkNotNull(mask);
        offscreenCanvas.drawBitmap(mask, 0.0f, 0.0f, this.maskPaint);

        // The masked bitmap is copied as is, and its transparent corners let whatever is behind
        // the view show through.
        canvas.drawBitmap(offscreenBitmap, 0.0F, 0.0F, this.layerPaint);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
