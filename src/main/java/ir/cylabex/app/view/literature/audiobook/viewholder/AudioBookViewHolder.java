/*
 * Binds one audio book entity to a card row. The card shows the title, narrator, duration, size
 * and thumbnail, a buy-audio label chosen from the purchase flag and the price, and two buttons
 * whose taps go to the callback given at construction. Views are looked up by id on every bind.
 * The click and touch listeners are set again each time, so they capture the data holder that is
 * currently bound and a recycled row does not report the item it showed before.
 */
package ir.cylabex.app.view.literature.audiobook.viewholder;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.KeyboardUtils;
import ir.cylabex.app.tools.FormatUtils;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.literature.audiobook.callback.IAudioBookItemCallback;
import ir.cylabex.app.view.literature.audiobook.dataholder.AudioBookDataHolder;

import java.util.Arrays;
import java.util.Locale;

public final class AudioBookViewHolder extends PrimeViewHolder<AudioBookDataHolder> {

  private final IAudioBookItemCallback callback;

  public AudioBookViewHolder(PrimeDelegate delegate,
      IAudioBookItemCallback iAudioBookItemCallback) {
    super(delegate, R.layout.list_item_audio_book);
    callback = iAudioBookItemCallback;
  }

  @Override
  protected void bindDataToView(AudioBookDataHolder audioBookDataHolder) {
    View view = this.itemView;

    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(AppViewIds.infoLayout);
    KeyboardUtils.DpConverter dpConverter = KeyboardUtils.dpConverter;
    Context context = view.getContext();
    // The 8 dp elevation goes through the converter with the view's context first, because
    // setElevation expects pixels.
    ViewCompat.setElevation(relativeLayout, dpConverter.dpToPx(context, 8.0f));

    ((AppCompatTextView) view.findViewById(AppViewIds.titleTextView))
        .setText(audioBookDataHolder.getAudioBookEntity().getTitle());

    TextView narratorTextView =
        (AppCompatTextView) view.findViewById(AppViewIds.narratorTextView);
    Locale locale = Locale.getDefault();
    String string = view.getContext().getString(R.string.container_narrator);
    // The narrator string resource is a format pattern, filled with the announcer value under the
    // default locale. The copyOf call on a one-element array gives a single format argument.
    String format = String.format(locale, string,
        Arrays.copyOf(new Object[]{audioBookDataHolder.getAudioBookEntity().getAnnouncer()}, 1));
    narratorTextView.setText(format);

    TextView textView = (AppCompatTextView) view.findViewById(AppViewIds.durationTextView);
    FormatUtils.FormatHelper formatUtils = FormatUtils.helper;
    Long duration = audioBookDataHolder.getAudioBookEntity().getDuration();
    // A null duration is shown as 0 instead of failing on unboxing. Size below follows the same
    // rule.
    textView.setText(formatUtils.formatDuration(duration == null ? 0L : duration.longValue()));

    TextView sizeTextView = (AppCompatTextView) view.findViewById(AppViewIds.sizeTextView);
    Context sizeContext = view.getContext();
    Long size = audioBookDataHolder.getAudioBookEntity().getSize();
    sizeTextView.setText(formatUtils.formatSize(sizeContext, size == null ? 0L : size.longValue()));

    AppCompatImageView appCompatImageView =
        (AppCompatImageView) view.findViewById(AppViewIds.imageView);
    // The thumbnail URL and the fixed extra arguments are passed to the shared image loader as
    // they are.
    ImageLoaderKt.loadImageFromUrlWithDefaults(appCompatImageView,
        audioBookDataHolder.getAudioBookEntity().getThumbnail(),
        false, 0, 6, null);

    ((AppCompatTextView) view.findViewById(AppViewIds.durationTextView))
        .setCompoundDrawablesWithIntrinsicBounds(null, null,
            ContextCompat.getDrawable(view.getContext(), R.drawable.ic_access_alarm_black_16dp), null);

    ((AppCompatTextView) view.findViewById(AppViewIds.sizeTextView))
        .setCompoundDrawablesWithIntrinsicBounds(null, null,
            ContextCompat.getDrawable(view.getContext(), R.drawable.ic_cloud_download_black_16dp), null);

    String buyAudioText;
    // Boolean.TRUE.equals treats a null purchase flag as not purchased. Trace: purchased true
    // shows the see-files text whatever the price. Not purchased with price 0 shows the free text.
    // Not purchased with price 5000 formats 5000 into the buy text. A null price also takes the
    // buy branch, because only an exact zero counts as free.
    if (Boolean.TRUE.equals(audioBookDataHolder.getAudioBookEntity().getPurchased())) {
      buyAudioText = view.getContext().getString(R.string.see_files);
    } else {
      Integer price = audioBookDataHolder.getAudioBookEntity().getPrice();
      // A price of exactly zero means the files are free.
      if (price == null || price.intValue() != 0) {
        Locale buyLocale = Locale.getDefault();
        String buyAudioFormat = view.getContext().getString(R.string.container_buy_audio);
        buyAudioText = String.format(buyLocale, buyAudioFormat,
            Arrays.copyOf(new Object[]{audioBookDataHolder.getAudioBookEntity().getPrice()}, 1));
      } else {
        buyAudioText = view.getContext().getString(R.string.free_view_files);
      }
    }
    ((AppCompatButton) view.findViewById(AppViewIds.buyAudioButton)).setText(buyAudioText);

    ((AppCompatButton) view.findViewById(AppViewIds.buyAudioButton))
        .setOnClickListener(
            view1 -> {
              // The callback is read when the tap happens. A null callback turns the tap into a
              // no-op, and the holder passed is the one bound when this listener was set.
              IAudioBookItemCallback iAudioBookItemCallback = callback;
              if (iAudioBookItemCallback != null) {
                iAudioBookItemCallback.onBuyAudioClick(audioBookDataHolder);
              }
            }
        );

    ((AppCompatButton) view.findViewById(AppViewIds.buyDiskButton))
        .setOnClickListener(
            view1 -> {
              IAudioBookItemCallback iAudioBookItemCallback = callback;
              if (iAudioBookItemCallback != null) {
                iAudioBookItemCallback.onBuyDiskClick(audioBookDataHolder);
              }
            }
        );

    // Touches on the cards are passed on to the item view without consuming them.
    ((CardView) view.findViewById(AppViewIds.cardView))
        .setOnTouchListener((view1, motionEvent) -> {
          // The item view sees the event first. Returning false leaves the card free to handle the
          // same touch itself.
          this.itemView.onTouchEvent(motionEvent);
          return false;
        });
    ((CardView) view.findViewById(AppViewIds.imageViewCardView))
        .setOnTouchListener((view1, motionEvent) -> {
          this.itemView.onTouchEvent(motionEvent);
          return false;
        });
  }
}
