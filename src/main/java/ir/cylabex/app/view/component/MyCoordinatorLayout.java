/*
 * Extends CoordinatorLayout with a flag that can switch off nested scrolling. While the flag is
 * false, both onStartNestedScroll overloads return false and both onNestedScrollAccepted overloads
 * skip the superclass, so no nested scroll from a child reaches the layout. The flag starts as
 * true in both constructors and is read and changed through its getter and setter.
 */
package ir.cylabex.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class MyCoordinatorLayout extends CoordinatorLayout {
   private boolean isAllowForScroll;

   public MyCoordinatorLayout(Context context) {
      super(context);
      this.isAllowForScroll = true;
   }

   public MyCoordinatorLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.isAllowForScroll = true;
   }

   public void _$_clearFindViewByIdCache() {
   }

   public final boolean isAllowForScroll() {
      return this.isAllowForScroll;
   }

   @Override
   public void onNestedScrollAccepted(View child, View target, int axes) {
      if (this.isAllowForScroll) {
         super.onNestedScrollAccepted(child, target, axes);
      }

   }

   @Override
   public void onNestedScrollAccepted(View child, View target, int axes, int type) {
      if (this.isAllowForScroll) {
         super.onNestedScrollAccepted(child, target, axes, type);
      }

   }

   @Override
   public boolean onStartNestedScroll(View child, View target, int axes) {
      // Short-circuits, so the superclass is not consulted at all while scrolling is disabled.
      return this.isAllowForScroll && super.onStartNestedScroll(child, target, axes);
   }

   @Override
   public boolean onStartNestedScroll(View child, View target, int axes, int type) {
      return this.isAllowForScroll && super.onStartNestedScroll(child, target, axes, type);
   }

   public final void setAllowForScroll(boolean isAllowForScroll) {
      this.isAllowForScroll = isAllowForScroll;
   }
}
