/*
 * Picks the item to snap to after a fling, moving at most one item away from the view that
 * MyLinearSnapHelper finds closest to the snap point. It relies on that base class for the snap
 * view, the orientation helpers and the fling estimate. It returns -1 whenever no target can be
 * chosen.
 */
package ir.cylabex.app.view.component;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MyPagerSnapHelper extends MyLinearSnapHelper {
   @Override
   public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
      if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
         return -1;
      }
      int itemCount = layoutManager.getItemCount();
      if (itemCount == 0) {
         return -1;
      }
      View snapView = this.findSnapView(layoutManager);
      if (snapView == null) {
         return -1;
      }
      int currentPosition = layoutManager.getPosition(snapView);
      if (currentPosition == -1) {
         return -1;
      }
      RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
            (RecyclerView.SmoothScroller.ScrollVectorProvider)layoutManager;
      int lastPosition = itemCount - 1;
      // The vector toward the last item gives the layout direction. A negative component means
      // positions grow the other way, so the estimated diff is flipped.
      PointF vector = vectorProvider.computeScrollVectorForPosition(lastPosition);
      if (vector == null) {
         return -1;
      }
      int targetPosition = 0;
      int horizontalDiff;
      if (layoutManager.canScrollHorizontally()) {
         horizontalDiff = this.estimateNextPositionDiffForFling(layoutManager,
               this.getHorizontalHelper(layoutManager), velocityX, 0);
         if (vector.x < 0.0F) {
            horizontalDiff = -horizontalDiff;
         }
      } else {
         horizontalDiff = 0;
      }
      int verticalDiff;
      if (layoutManager.canScrollVertically()) {
         verticalDiff = this.estimateNextPositionDiffForFling(layoutManager,
               this.getVerticalHelper(layoutManager), 0, velocityY);
         if (vector.y < 0.0F) {
            verticalDiff = -verticalDiff;
         }
      } else {
         verticalDiff = 0;
      }
      // When both axes can scroll, the vertical estimate wins.
      int positionDiff = horizontalDiff;
      if (layoutManager.canScrollVertically()) {
         positionDiff = verticalDiff;
      }
      // Move at most one page per fling
      if (positionDiff > 1) {
         positionDiff = 1;
      } else if (positionDiff < -1) {
         positionDiff = -1;
      }
      // A fling too weak to cross a whole item yields -1.
      if (positionDiff == 0) {
         return -1;
      }
      // The target is clamped into range. From position 0 with a diff of -1 the target stays 0,
      // and from the last item with +1 it stays at lastPosition.
      int newPosition = currentPosition + positionDiff;
      if (newPosition >= 0) {
         targetPosition = newPosition;
      }
      return targetPosition < itemCount ? targetPosition : lastPosition;
   }
}
