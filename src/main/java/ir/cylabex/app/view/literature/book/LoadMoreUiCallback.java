/*
 * Runs on the UI thread after loadMore reads a page. It publishes the whole data list, tells the
 * pagination callback the current offset with size 20, and then advances offset by the number of
 * rows read.
 */
package ir.cylabex.app.view.literature.book;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.model.db.book.BookEntity;

import java.util.List;

final class LoadMoreUiCallback extends Lambda implements Function1 {
 final List<BookEntity> list;
 final PaginationBookListViewModel viewModel;

 LoadMoreUiCallback(PaginationBookListViewModel paginationBookListViewModel, List<BookEntity> list) {
  super(1);
  this.viewModel = paginationBookListViewModel;
  this.list = list;
 }

 @Override
 public Object invoke(Object obj) {
  // The work uses the view model stored at construction, not the argument passed in.
  invoke((PaginationBookListViewModel) obj);
  return Unit.INSTANCE;
 }

 public final void invoke(PaginationBookListViewModel paginationBookListViewModel) {
  MutableLiveData liveData = this.viewModel.liveData;
  if (liveData != null) {
   liveData.setValue(this.viewModel.data);
  }
  IPaginationCallback callback = this.viewModel.callback;
  if (callback != null) {
   // offset is reported before it moves: starting at 0 with 20 rows read, the callback gets (0,
   // 20) and offset becomes 20; an empty page leaves offset unchanged.
   callback.onRequestData(this.viewModel.offset, 20);
  }
  this.viewModel.offset += this.list.size();
 }
}
