/*
 * Runs on the UI thread after updateRequestedData has replaced stored rows: publishes the whole
 * data list, then moves offset to the end of the requested range.
 */
package ir.cylabex.app.view.literature.book;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UpdateRequestedUiCallback extends Lambda implements Function1 {
 final PaginationBookListViewModel viewModel;
 final int updateOffset;
 final int updateSize;

 UpdateRequestedUiCallback(PaginationBookListViewModel paginationBookListViewModel, int updateOffset, int updateSize) {
  super(1);
  this.viewModel = paginationBookListViewModel;
  this.updateOffset = updateOffset;
  this.updateSize = updateSize;
 }

 @Override
 public Object invoke(Object obj) {
  invoke((PaginationBookListViewModel) obj);
  return Unit.INSTANCE;
 }

 public final void invoke(PaginationBookListViewModel paginationBookListViewModel) {
  MutableLiveData liveData = this.viewModel.liveData;
  if (liveData != null) {
   liveData.setValue(this.viewModel.data);
  }
  // offset follows the request, not the rows read: offset 20 and size 20 give 40 even if fewer
  // rows came back.
  this.viewModel.offset = this.updateOffset + this.updateSize;
 }
}
