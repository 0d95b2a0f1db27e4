/*
 * Keeps a growing, paged list of books read from the database and publishes it through LiveData.
 * getLiveData creates the LiveData on first call and starts loadMore. Each load reads a page on a
 * background thread, appends it to data, and hands off to LoadMoreUiCallback on the UI thread to
 * publish and advance offset. updateRequestedData reloads a range, replaces every stored row from
 * that point on, and UpdateRequestedUiCallback publishes it and resets offset. data, offset,
 * liveData and callback are package-visible so those UI callbacks can change them.
 */
package ir.cylabex.app.view.literature.book;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.book.BookEntity;

import java.util.ArrayList;
import java.util.List;

public final class PaginationBookListViewModel extends ViewModel {
 public static final int SIZE = 20;
 public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
 /**
  * Called after each loaded page; may stay null, in which case pages still load and publish.
  */
 IPaginationCallback callback;
 private final Context context;
 /**
  * The same list instance is posted to LiveData on every publish, so observers always receive this
  * one object.
  */
 final ArrayList<BookEntity> data = new ArrayList<>();
 MutableLiveData<List<BookEntity>> liveData;
 /**
  * Next database row to read; moved only on the UI thread, by a page's row count or to the end of
  * an updated range.
  */
 int offset;

 public static final class Companion {
  private Companion() {
  }

  public Companion(DefaultConstructorMarker marker) {
   this();
  }
 }

 /**
  * Lets a ViewModelProvider build the view model with a Context; whatever class is requested, it
  * returns a PaginationBookListViewModel.
  */
 public static final class Factory extends ViewModelProvider.NewInstanceFactory {
  private final Context context;

  public Factory(Context context) {
   this.context = context;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
   return (T) new PaginationBookListViewModel(this.context);
  }
 }

 public PaginationBookListViewModel(Context context) {
  this.context = context;
 }

 /**
  * Only the first call creates the LiveData and triggers the first page; later calls return the
  * same instance without loading.
  */
 public final MutableLiveData<List<BookEntity>> getLiveData() {
  if (this.liveData == null) {
   this.liveData = new MutableLiveData<>();
   loadMore();
  }
  return this.liveData;
 }

 public final void loadMore() {
  // Reads the next page in the background and publishes it on the UI thread
  final class LoadMoreTask extends Lambda implements Function1 {
   LoadMoreTask() {
    super(1);
   }

   @Override
   public Object invoke(Object obj) {
    invoke((AnkoAsyncContext) obj);
    return Unit.INSTANCE;
   }

   public final void invoke(AnkoAsyncContext<PaginationBookListViewModel> asyncContext) {
    // Reads up to SIZE rows starting at the current offset; fewer or no rows simply add less to
    // data.
    List<BookEntity> list = AppDatabase.Companion.getInstance(PaginationBookListViewModel.this.context)
      .bookDao().loadPartialSync(PaginationBookListViewModel.this.offset, SIZE);
    PaginationBookListViewModel.this.data.addAll(list);
    AsyncKt.uiThread(asyncContext, new LoadMoreUiCallback(PaginationBookListViewModel.this, list));
   }
  }
  AsyncKt.doAsync(this, null, new LoadMoreTask());
 }

 public final void registerCallback(IPaginationCallback iPaginationCallback) {
  this.callback = iPaginationCallback;
 }

 public final void updateRequestedData(final int updateOffset, final int updateSize) {
  // Reloads a range in the background and replaces the stored rows from updateOffset on
  final class UpdateRequestedTask extends Lambda implements Function1 {
   UpdateRequestedTask() {
    super(1);
   }

   @Override
   public Object invoke(Object obj) {
    invoke((AnkoAsyncContext) obj);
    return Unit.INSTANCE;
   }

   public final void invoke(AnkoAsyncContext<PaginationBookListViewModel> asyncContext) {
    List<BookEntity> list = AppDatabase.Companion.getInstance(PaginationBookListViewModel.this.context)
      .bookDao().loadPartialSync(updateOffset, updateSize);
    // end is data.size(), so every row from updateOffset on is replaced. With 50 stored rows, offset
    // 20 and 20 rows read, rows 20–49 are cleared and 20 inserted, leaving 40.
    int end = PaginationBookListViewModel.this.data.size();
    // updateOffset must not exceed data.size(), or subList throws IndexOutOfBoundsException on the
    // background thread.
    PaginationBookListViewModel.this.data.subList(updateOffset, end).clear();
    PaginationBookListViewModel.this.data.addAll(updateOffset, list);
    AsyncKt.uiThread(asyncContext,
      new UpdateRequestedUiCallback(PaginationBookListViewModel.this, updateOffset, updateSize));
   }
  }
  AsyncKt.doAsync(this, null, new UpdateRequestedTask());
 }
}
