/*
 * Turns parallel arrays of image resource ids and titles into spinner rows, each built from a
 * custom layout with an image and a text view. The row count is the length of images when that
 * array is given, otherwise the length of titles. getView hides whichever view has no array and
 * gives the first title the secondary text color.
 */
package ir.cylabex.app.view.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.R;

public final class SpinnerAdapter extends BaseAdapter {
   private final Context applicationContext;
   private final int[] images;
   private final int gravity;
   private final Long spinnerId;
   private final String[] titles;

   public SpinnerAdapter(Context applicationContext, int[] images, String[] titles, Long spinnerId, int gravity) {
      super();
      this.applicationContext = applicationContext;
      this.images = images;
      this.titles = titles;
      this.spinnerId = spinnerId;
      this.gravity = gravity;
   }

   // Falls back to gravity 17 (center) when bit 16 of the mask is set
   public SpinnerAdapter(Context applicationContext, int[] images, String[] titles, Long spinnerId, int gravity, int mask, DefaultConstructorMarker marker) {
      this(applicationContext, images, titles, spinnerId, (mask & 16) != 0 ? 17 : gravity);
   }

   @Override
   public int getCount() {
      int[] images = this.images;
      Integer count;
      if (images == null) {
         count = null;
      } else {
         count = images.length;
      }

      if (count == null) {
         String[] titles = this.titles;
         count = titles.length;
      }

      return count;
   }

   @Override
   public Object getItem(int position) {
      // Always returns a title, even when images set the count; this throws if titles is null.
      String[] titles = this.titles;
      return titles[position];
   }

   @Override
   public long getItemId(int position) {
      Long spinnerId = this.spinnerId;
      return (long)spinnerId;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call instead of reusing convertView, and the null root
      // means no parent layout params are applied.
      View view = LayoutInflater.from(this.applicationContext).inflate(R.layout.spinner_custom_layout, (ViewGroup)null);
      ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
      TextView textView = (TextView)view.findViewById(R.id.textView);
      int[] images = this.images;
      if (images != null) {
         imageView.setImageResource(images[position]);
      } else {
         imageView.setVisibility(View.GONE);
      }

      if (this.titles != null) {
         textView.setGravity(this.gravity);
         textView.setText(this.titles[position]);
         // Only position 0 gets the secondary text color; the other rows keep the layout's color
         // because each view is freshly inflated.
         if (position == 0) {
            textView.setTextColor(ContextCompat.getColor(this.applicationContext, R.color.textColorSecondary));
         }
      } else {
         textView.setVisibility(View.GONE);
      }

      return view;
   }
}
