/*
 * Extends LinearSnapHelper with its own cached orientation helpers and its own fling estimate,
 * exposed as protected members so subclasses can call them. Each helper is created on first use
 * and created again when a different layout manager is passed in. The fling estimate asks
 * calculateScrollDistance for the travel in pixels and divides it by the average size per adapter
 * position of the children that are attached now.
 */
package ir.cylabex.app.view.component;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearSnapHelper whose fling estimate and orientation helpers are open to subclasses.
 */
public class MyLinearSnapHelper extends LinearSnapHelper {

   private OrientationHelper verticalHelper;
   private OrientationHelper horizontalHelper;

   protected OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
      // A helper measures through the layout manager it was built for, so the cached one is
      // replaced when the manager differs.
      if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
         verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
      }
      return verticalHelper;
   }

   protected OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
      if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
         horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
      }
      return horizontalHelper;
   }

   /**
    * How many items a fling of the given velocity passes, from the distance it covers and the
    * average item size of the visible children; 0 when that can't be told.
    */
   protected int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager,
                                                  OrientationHelper helper, int velocityX, int velocityY) {
      int[] distances = calculateScrollDistance(velocityX, velocityY);
      float distancePerChild = computeDistancePerChild(layoutManager, helper);
      // computeDistancePerChild returns 1.0 in its fallback cases, so this branch catches only a
      // zero or negative average.
      if (distancePerChild <= 0) {
         return 0;
      }
      // The axis with the larger magnitude wins, and its sign is kept, so a backward fling gives a
      // negative count.
      int distance = Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
      // With 900 px of travel and 300 px per item, the result is 3. With -450 px it is
      // Math.round(-1.5) = -1, because Math.round rounds halves up.
      return Math.round(distance / distancePerChild);
   }

   private float computeDistancePerChild(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
      View minPosView = null;
      View maxPosView = null;
      int minPos = Integer.MAX_VALUE;
      int maxPos = Integer.MIN_VALUE;
      int childCount = layoutManager.getChildCount();
      // When no child is attached there is nothing to measure, so 1.0 is returned in place of an
      // average.
      if (childCount == 0) {
         return 1.0F;
      }
      for (int i = 0; i < childCount; i++) {
         View child = layoutManager.getChildAt(i);
         int pos = layoutManager.getPosition(child);
         // Children that have no adapter position, such as views being removed, are skipped.
         if (pos == RecyclerView.NO_POSITION) {
            continue;
         }
         if (pos < minPos) {
            minPos = pos;
            minPosView = child;
         }
         if (pos > maxPos) {
            maxPos = pos;
            maxPosView = child;
         }
      }
      if (minPosView == null || maxPosView == null) {
         return 1.0F;
      }
      // Both views' starts and ends are compared, because in a reversed layout the lowest position
      // can sit at the end.
      int start = Math.min(helper.getDecoratedStart(minPosView), helper.getDecoratedStart(maxPosView));
      int end = Math.max(helper.getDecoratedEnd(minPosView), helper.getDecoratedEnd(maxPosView));
      int distance = end - start;
      if (distance == 0) {
         return 1.0F;
      }
      // Positions 4 to 7 covering 0 to 1200 px give 1200 / 4 = 300 px per item, including
      // decorations and gaps.
      return 1.0F * distance / (maxPos - minPos + 1);
   }
}
