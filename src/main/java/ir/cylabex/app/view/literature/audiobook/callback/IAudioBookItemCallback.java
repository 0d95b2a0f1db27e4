/*
 * Receives taps on the two purchase buttons of an audio book card. Each call carries the data
 * holder of the tapped row.
 */
package ir.cylabex.app.view.literature.audiobook.callback;

import ir.cylabex.app.view.literature.audiobook.dataholder.AudioBookDataHolder;

public interface IAudioBookItemCallback {

  void onBuyAudioClick(AudioBookDataHolder audioBookDataHolder);

  void onBuyDiskClick(AudioBookDataHolder audioBookDataHolder);
}
