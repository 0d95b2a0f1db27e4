/*
 * Draws a bottom navigation bar on a filled primary-colored shape that has a V-shaped notch cut
 * into the middle of its top edge. init sets up the paint and a transparent view background.
 * onSizeChanged rebuilds the path from the current width and height. onDraw paints that path
 * before the superclass draws the bar's items, so the shape sits beneath them.
 */
package ir.cylabex.app.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.cylabex.app.R;

public class MyBottomNavigationView extends BottomNavigationView {
   private Paint mPaint;
   private Path mPath;

   public MyBottomNavigationView(Context context) {
      super(context);
      this.init();
   }

   public MyBottomNavigationView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public MyBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }

   private void init() {
      this.mPath = new Path();
      this.mPaint = new Paint();
      this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.mPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimary));
      // Color 0 is fully transparent, which clears the view's own background so only the painted
      // path shows.
      this.setBackgroundColor(0);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      // The shape is painted first so the superclass contents land on top of it.
      canvas.drawPath(this.mPath, this.mPaint);
      super.onDraw(canvas);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      int width = this.getWidth();
      int height = this.getHeight();
      // Depth of the triangular notch cut into the top edge at the center
      float notchSize = (float)Math.sqrt(18432.0D);
      // The path is rebuilt from scratch on each resize. It runs along the top edge, dips to the
      // notch point at the center, returns to the top edge and closes around the bottom corners.
      // Integer division puts the center of a 401 px width at 200.
      this.mPath.reset();
      this.mPath.moveTo(0.0F, 0.0F);
      this.mPath.lineTo((float)(width / 2) - notchSize, 0.0F);
      this.mPath.lineTo((float)(width / 2), notchSize);
      this.mPath.lineTo((float)(width / 2) + notchSize, 0.0F);
      this.mPath.lineTo((float)width, 0.0F);
      this.mPath.lineTo((float)width, (float)height);
      this.mPath.lineTo(0.0F, (float)height);
      this.mPath.lineTo(0.0F, 0.0F);
      this.mPath.close();
   }
}
