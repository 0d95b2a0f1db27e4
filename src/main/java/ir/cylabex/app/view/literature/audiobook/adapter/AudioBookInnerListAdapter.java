/*
 * Maps a data holder class to the view holder for the container's inner list. Only
 * SimpleAudioBookDataHolder is handled, and any other class gets null.
 */
package ir.cylabex.app.view.literature.audiobook.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.literature.audiobook.dataholder.SimpleAudioBookDataHolder;
import ir.cylabex.app.view.literature.audiobook.viewholder.SimpleAudioBookViewHolder;

public final class AudioBookInnerListAdapter extends PrimeAdapter {

  @Override
  public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
    if (cls == SimpleAudioBookDataHolder.class) {
      return new SimpleAudioBookViewHolder(this);
    }

    return null;
  }
}
