/*
 * Draws a white bottom panel with a V-shaped notch centered in its top edge, sized from the side
 * of a square button, and traces the notch outline with a thin stroke as a shadow line. The side
 * starts at 48 dp and can be replaced through setFabSide. Both onSizeChanged and setFabSide
 * rebuild the shared path from it. onDraw fills that path, draws the outline and then lets the
 * FrameLayout draw its children on top.
 */
package ir.cylabex.app.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import ir.cylabex.app.R;
import ir.cylabex.app.tools.KeyboardUtils;

public class MyBottomView extends FrameLayout {
   /**
    * Side of the button square in pixels, already converted from dp; the notch depth and
    * half-width both derive from it.
    */
   private float mFabSide;
   private Paint mPaint;
   private Path mPath;
   private Paint mShadowPaint;

   public MyBottomView(Context context) {
      super(context);
      this.init();
   }

   public MyBottomView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public MyBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }

   private void drawLines() {
      int width = this.getWidth();
      int height = this.getHeight();
      double fabSide = (double)this.mFabSide;
      double sqrt = Math.sqrt(2.0D);
      Double.isNaN(fabSide);
      // Half the diagonal of the FAB square, used as the notch depth
      float notchSize = (float)(fabSide * sqrt / 2.0D);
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

   /**
    * Traces the top edge and notch as four segments. A nonzero offset moves the line down and
    * widens the notch by the same amount on each side, keeping its sides parallel to the filled
    * notch; offset 0 matches the filled edge exactly.
    */
   private void drawShadowLine(Canvas canvas, int width, float notchSize, int offset) {
      float lineY = (float)offset;
      float center = (float)(width / 2);
      float notchStart = center - notchSize - lineY;
      canvas.drawLine(0.0F, lineY, notchStart, lineY, this.mShadowPaint);
      float notchBottom = notchSize + lineY;
      canvas.drawLine(notchStart, lineY, center, notchBottom, this.mShadowPaint);
      float notchEnd = notchSize + center + lineY;
      canvas.drawLine(center, notchBottom, notchEnd, lineY, this.mShadowPaint);
      canvas.drawLine(notchEnd, lineY, (float)width, lineY, this.mShadowPaint);
   }

   private void init() {
      this.mPath = new Path();
      this.mPaint = new Paint();
      this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.mPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.white));
      this.mShadowPaint = new Paint();
      this.mShadowPaint.setStyle(Paint.Style.STROKE);
      this.mShadowPaint.setColor(-1715618371);
      this.mShadowPaint.setStrokeWidth(2.0F);
      this.setBackgroundColor(0);
      // The 48 dp default means the notch exists even if setFabSide is never called.
      this.mFabSide = KeyboardUtils.converter.dpToPx(this.getContext(), 48.0F);
   }

   @Override
   public void onDraw(Canvas canvas) {
      canvas.drawPath(this.mPath, this.mPaint);
      int width = this.getWidth();
      double fabSide = (double)this.mFabSide;
      double sqrt = Math.sqrt(2.0D);
      Double.isNaN(fabSide);
      // Recomputes the same notch depth as drawLines so the outline lines up with the filled edge;
      // a 100 px side gives about 70.7 px.
      this.drawShadowLine(canvas, width, (float)(fabSide * sqrt / 2.0D), 0);
      super.onDraw(canvas);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.drawLines();
   }

   /**
    * Takes the side in dp, not pixels. The path is rebuilt right away because onSizeChanged runs
    * only on a resize, and invalidate schedules a redraw with the new shape.
    */
   public void setFabSide(float fabSide) {
      this.mFabSide = KeyboardUtils.converter.dpToPx(this.getContext(), fabSide);
      this.drawLines();
      this.invalidate();
   }
}
