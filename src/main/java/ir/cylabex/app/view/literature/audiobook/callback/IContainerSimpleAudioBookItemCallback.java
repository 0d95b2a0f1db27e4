/*
 * Receives taps and long presses on a container's inner items. Each call carries that item's data
 * holder, cast from the generic holder that the inner adapter reports.
 */
package ir.cylabex.app.view.literature.audiobook.callback;

import ir.cylabex.app.view.literature.audiobook.dataholder.SimpleAudioBookDataHolder;

public interface IContainerSimpleAudioBookItemCallback {

  void onInnerItemClick(SimpleAudioBookDataHolder simpleAudioBookDataHolder);

  void onInnerItemLongClick(SimpleAudioBookDataHolder simpleAudioBookDataHolder);
}
