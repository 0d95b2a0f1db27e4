package ir.cylabex.app.view.literature.book;

import androidx.lifecycle.p;

import d.s;
import d.z.c.l;
import d.z.d.j_2;

final class UpdateRequestedUiCallback extends j_2 implements l {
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
  return s.a;
 }

 public final void invoke(PaginationBookListViewModel paginationBookListViewModel) {
  p liveData = this.viewModel.liveData;
  if (liveData != null) {
   // The whole list is republished after the range was replaced.
   liveData.o(this.viewModel.data);
  }
  // The offset uses the requested size, not the rows returned: offset 20 with size 20 gives 40
  // even if fewer rows came back.
  this.viewModel.offset = this.updateOffset + this.updateSize;
 }
}
