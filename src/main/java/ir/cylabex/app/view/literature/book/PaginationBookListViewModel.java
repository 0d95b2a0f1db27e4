package ir.cylabex.app.view.literature.book;

import android.content.Context;

import androidx.lifecycle.p;
import androidx.lifecycle.w;
import androidx.lifecycle.x;

import d.s;
import d.z.c.l;
import d.z.d.e_2;
import d.z.d.j_2;

import h.a.a.a_2;
import h.a.a.c_2;

import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.book.BookEntity;

import java.util.ArrayList;
import java.util.List;

public final class PaginationBookListViewModel extends w {
 /**
  * Number of rows each loadMore requests.
  */
 public static final int SIZE = 20;
 public static final Companion Companion = new Companion((e_2) null);
 IPaginationCallback callback;
 private final Context context;
 /**
  * Holds every row loaded so far; this same list is what gets published.
  */
 final ArrayList<BookEntity> data = new ArrayList<>();
 p<List<BookEntity>> liveData;
 /**
  * Start of the next page. It only changes in the UI-thread callbacks.
  */
 int offset;

 public static final class Companion {
  private Companion() {
  }

  public Companion(e_2 marker) {
   this();
  }
 }

 public static final class Factory extends x.d_2 {
  private final Context context;

  public Factory(Context context) {
   this.context = context;
  }

  @Override
  public <T extends w> T create(Class<T> modelClass) {
   // The requested class is ignored; this factory always builds this view model.
   return (T) new PaginationBookListViewModel(this.context);
  }
 }

 public PaginationBookListViewModel(Context context) {
  this.context = context;
 }

 /**
  * The first call creates the live data and starts loading page one; later calls return the same
  * instance.
  */
 public final p<List<BookEntity>> getLiveData() {
  if (this.liveData == null) {
   this.liveData = new p<>();
   loadMore();
  }
  return this.liveData;
 }

 public final void loadMore() {
  // Reads the next page in the background and publishes it on the UI thread
  final class LoadMoreTask extends j_2 implements l {
   LoadMoreTask() {
    super(1);
   }

   @Override
   public Object invoke(Object obj) {
    invoke((a_2) obj);
    return s.a;
   }

   public final void invoke(a_2<PaginationBookListViewModel> asyncContext) {
    List<BookEntity> list = AppDatabase.Companion.getInstance(PaginationBookListViewModel.this.context)
      .bookDao().loadPartialSync(PaginationBookListViewModel.this.offset, SIZE);
    // Rows are appended here; the offset is advanced later, in the UI callback.
    PaginationBookListViewModel.this.data.addAll(list);
    c_2.c(asyncContext, new LoadMoreUiCallback(PaginationBookListViewModel.this, list));
   }
  }
  c_2.b(this, null, new LoadMoreTask(), 1, null);
 }

 public final void registerCallback(IPaginationCallback iPaginationCallback) {
  this.callback = iPaginationCallback;
 }

 public final void updateRequestedData(final int updateOffset, final int updateSize) {
  // Reloads a range in the background and replaces the stored rows from updateOffset on
  final class UpdateRequestedTask extends j_2 implements l {
   UpdateRequestedTask() {
    super(1);
   }

   @Override
   public Object invoke(Object obj) {
    invoke((a_2) obj);
    return s.a;
   }

   public final void invoke(a_2<PaginationBookListViewModel> asyncContext) {
    List<BookEntity> list = AppDatabase.Companion.getInstance(PaginationBookListViewModel.this.context)
      .bookDao().loadPartialSync(updateOffset, updateSize);
    // end is the larger of data.size() and updateOffset + rows read. With 50 stored rows, offset
    // 20 and 20 rows read, rows 20–49 are cleared and 20 inserted, leaving 40.
    int end = updateOffset + list.size() < PaginationBookListViewModel.this.data.size()
      ? PaginationBookListViewModel.this.data.size() : updateOffset + list.size();
    PaginationBookListViewModel.this.data.subList(updateOffset, end).clear();
    PaginationBookListViewModel.this.data.addAll(updateOffset, list);
    c_2.c(asyncContext,
      new UpdateRequestedUiCallback(PaginationBookListViewModel.this, updateOffset, updateSize));
   }
  }
  c_2.b(this, null, new UpdateRequestedTask(), 1, null);
 }
}
