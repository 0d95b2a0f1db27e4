/*
 * Supplies the list adapter for audio items: makeViewHolder builds an AudioItemViewHolder for
 * AudioItemDataHolder rows and gives it the download callback stored in the field.
 */
package ir.cylabex.app.view.literature.audiolist.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.literature.IDownloadItemCallback;
import ir.cylabex.app.view.literature.audiolist.dataholder.AudioItemDataHolder;
import ir.cylabex.app.view.literature.audiolist.viewholder.AudioItemViewHolder;

public final class AudioListAdapter extends PrimeAdapter {
 private IDownloadItemCallback iDownloadItemCallback;

 public final IDownloadItemCallback getIDownloadItemCallback() {
  return this.iDownloadItemCallback;
 }

 @Override
 public PrimeViewHolder<?> makeViewHolder(Class<?> clazz) {
  // Any other data holder class gets null, so only AudioItemDataHolder rows have a view holder.
  if (AudioItemDataHolder.class.equals(clazz)) {
   return new AudioItemViewHolder(this, this.iDownloadItemCallback);
  }
  return null;
 }

 /**
  * Each holder keeps the callback it was given when it was made, so set this before rows are first
  * created.
  */
 public final void setIDownloadItemCallback(IDownloadItemCallback iDownloadItemCallback) {
  this.iDownloadItemCallback = iDownloadItemCallback;
 }
}
