/*
 * Binds one inner-list item: the entity's title goes into the title text, and its thumbnail URL is
 * loaded into the icon through the shared image loader with the same extra arguments the full
 * audio book card uses. No listeners are set here; taps reach the container's callback through the
 * item click listener that the inner adapter was built with.
 */
package ir.cylabex.app.view.literature.audiobook.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookEntity;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.literature.audiobook.dataholder.SimpleAudioBookDataHolder;

public final class SimpleAudioBookViewHolder extends PrimeViewHolder<SimpleAudioBookDataHolder> {

  public SimpleAudioBookViewHolder(PrimeDelegate delegate) {
    super(delegate, R.layout.list_item_simple_audio_book);
  }

  @Override
  protected void bindDataToView(SimpleAudioBookDataHolder simpleAudioBookDataHolder) {
    View view = this.itemView;
    // The entity is fetched once and reused for both the title and the thumbnail.
    MyAudioBookEntity audioBookEntity = simpleAudioBookDataHolder.getAudioBookEntity();

    ((AppCompatTextView) view.findViewById(AppViewIds.bookTitleTextView))
        .setText(audioBookEntity.getTitle());
    AppCompatImageView appCompatImageView =
        (AppCompatImageView) view.findViewById(AppViewIds.bookIconImageView);
    ImageLoaderKt.loadImageFromUrlWithDefaults(appCompatImageView, audioBookEntity.getThumbnail(),
        false, 0, 6, null);
  }
}
