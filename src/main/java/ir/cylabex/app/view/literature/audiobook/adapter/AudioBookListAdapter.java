/*
 * Outer-list adapter that turns each data holder class into its view holder: section titles,
 * containers that hold an inner list of simple audio books, and full audio book cards. Two click
 * callbacks are stored here and passed to view holders when they are created. Each view holder
 * keeps its callback in a final field, so a callback must be set before rows are built; one set
 * later only reaches rows created afterwards.
 */
package ir.cylabex.app.view.literature.audiobook.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.literature.audiobook.callback.IAudioBookItemCallback;
import ir.cylabex.app.view.literature.audiobook.callback.IContainerSimpleAudioBookItemCallback;
import ir.cylabex.app.view.literature.audiobook.dataholder.AudioBookDataHolder;
import ir.cylabex.app.view.literature.audiobook.dataholder.ContainerSimpleAudioBookDataHolder;
import ir.cylabex.app.view.literature.audiobook.viewholder.AudioBookViewHolder;
import ir.cylabex.app.view.literature.audiobook.viewholder.ContainerSimpleAudioBookViewHolder;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.viewholder.TitleViewHolder;

public final class AudioBookListAdapter extends PrimeAdapter {

  /**
   * Given to each AudioBookViewHolder when it is created; when null, taps on its buy buttons are
   * ignored.
   */
  private IAudioBookItemCallback iAudioBookItemCallback;
  /**
   * Given to each ContainerSimpleAudioBookViewHolder when it is created; when null, taps and long
   * presses on inner items are dropped.
   */
  private IContainerSimpleAudioBookItemCallback iContainerSimpleAudioBookItemCallback;

  public final IAudioBookItemCallback getIAudioBookItemCallback() {
    return iAudioBookItemCallback;
  }

  public final IContainerSimpleAudioBookItemCallback getIContainerSimpleAudioBookItemCallback() {
    return iContainerSimpleAudioBookItemCallback;
  }

  @Override
  public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
    if (cls == TitleDataHolder.class) {
      return new TitleViewHolder(this);
    }

    if (cls == ContainerSimpleAudioBookDataHolder.class) {
      return new ContainerSimpleAudioBookViewHolder(this, iContainerSimpleAudioBookItemCallback);
    }

    if (cls == AudioBookDataHolder.class) {
      return new AudioBookViewHolder(this, iAudioBookItemCallback);
    }

    // Unlisted data holder classes get no view holder.
    return null;
  }

  public final void setIAudioBookItemCallback(
      IAudioBookItemCallback iAudioBookItemCallback) {
    this.iAudioBookItemCallback = iAudioBookItemCallback;
  }

  public final void setIContainerSimpleAudioBookItemCallback(
      IContainerSimpleAudioBookItemCallback iContainerSimpleAudioBookItemCallback) {
    this.iContainerSimpleAudioBookItemCallback = iContainerSimpleAudioBookItemCallback;
  }
}
