/*
 * Shows a modal dialog that downloads the pages of every stored book, one book at a time. It loads
 * the book list off the UI thread first, and a start press then begins the walk. Each step picks
 * the book at pointer, updates the progress label, and checks how many pages are stored locally.
 * If none are stored it schedules a page job; otherwise it moves straight to the next book. A
 * ResponseEvent carrying this class's job id resumes the walk, so the steps form a chain of
 * background task, job, event and getBook again. pointer and allBookData are shared between
 * background tasks and the UI thread. When the list is used up, a preference flag is set, the
 * callback is notified and the dialog closes.
 */
package ir.cylabex.app.view.literature.book.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.book.BookPagesJob;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.book.BookEntity;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.base.BaseDialogFragment;
import ir.cylabex.app.view.literature.book.callback.DownloadAllBookCallback;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DownloadAllBookDialogFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Created once when the class loads, so every instance schedules jobs with this id and filters
     * events by it.
     */
    private static final String JOB_ID_BOOK_PAGES = JobIdFactory.generateJobId(Companion);
    private DownloadAllBookCallback downloadAllBookCallback;
    /**
     * Stays null until the background load finishes, and the start button ignores presses until
     * then.
     */
    List<BookEntity> allBookData;
    /**
     * Index of the next book to take. It is advanced before the label is drawn, so the label shows
     * a one-based count: for 5 books, the first step shows "1 / 5".
     */
    int pointer;

    public DownloadAllBookDialogFragment()
    {
        super(R.layout.dialog_downlod_all_book);
    }

    @SuppressLint("SetTextI18n")
    private void getBook()
    {
        // An empty list goes straight to the finish branch, so the dialog marks everything
        // downloaded and closes at once.
        if (pointer < allBookData.size())
        {
            // Runs in background: takes the next book and schedules its pages download if missing
            final class DownloadNextBookTask extends Lambda implements Function1 {
                DownloadNextBookTask() {
                    // The argument is the arity expected by Function1.
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    // The generic Function1 entry point casts and forwards to the typed overload,
                    // returning Unit.
                    invoke((AnkoAsyncContext) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(AnkoAsyncContext<DownloadAllBookDialogFragment> asyncContext) {
                    final BookEntity entity = allBookData.get(pointer);
                    // Advanced here so the next event or direct call picks the following book.
                    pointer++;

                    final class ShowProgressTask extends Lambda implements Function1 {
                        ShowProgressTask() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            invoke((DownloadAllBookDialogFragment) obj);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(DownloadAllBookDialogFragment it) {
                            ((AppCompatTextView)getView().findViewById(AppViewIds.textView)).setText("کتاب " + pointer + " / " + allBookData.size() + " \n " + entity.getTitle());
                        }
                    }
                    // View changes must happen on the main thread, so the label update is posted
                    // there.
                    AsyncKt.uiThread(asyncContext, new ShowProgressTask());

                    // A synchronous database query, which is allowed because this runs inside
                    // doAsync.
                    boolean isExistsBookPages = (AppDatabase.
                            Companion.
                            getInstance(getActivityContext()).
                            bookPageDao().
                            bookPageCountSync(entity.getId())) > 0;

                    // Only books with no stored pages get a job; its ResponseEvent later calls
                    // getBook. Books that already have pages are skipped by calling getBook again
                    // directly.
                    if (!isExistsBookPages)
                    {
                        new BookPagesJob(
                                DownloadAllBookDialogFragment.Companion.getJOB_ID_BOOK_PAGES(),
                                entity.getId(),
                                entity.getTitle(),
                                entity.getStartPage(),
                                false)
                                .schedule(getActivityContext());
                    }
                    else getBook();
                }
            }
            // The null argument means no custom exception handler is passed to doAsync.
            AsyncKt.doAsync(this, null, new DownloadNextBookTask());
        }
        else
        {
            // Reached once pointer equals the list size.
            PreferenceManager.
                    Companion.
                    getInstance(getActivityContext()).
                    setDownloadedAllBooks(true);

            // downloadAllBookCallback is set only through newInstance and is null after recreation.
            if (downloadAllBookCallback != null) downloadAllBookCallback.onDownloadComplete();

            dismiss();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onInitViews so events stop arriving after the fragment is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitViews(View rootView, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // A zero colour is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            // Keeps a stray tap outside the dialog from ending the walk.
            dialog2.setCanceledOnTouchOutside(false);
        }
        // Registered before any job can be scheduled, so no completion event is missed.
        EventBus.getDefault().register(this);

        final class LoadAllBooksTask extends Lambda implements Function1 {
            LoadAllBooksTask() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((AnkoAsyncContext)obj);
                return Unit.INSTANCE;
            }

            public final void invoke(AnkoAsyncContext<DownloadAllBookDialogFragment> asyncContext) {
                // Assigned on a background thread; start presses before this point are ignored by
                // the null check.
                allBookData = AppDatabase.Companion.getInstance(getActivityContext()).bookDao().loadAllSync();
            }
        }
        AsyncKt.doAsync(this, null, new LoadAllBooksTask());

        ((AppCompatButton)getView().findViewById(AppViewIds.positiveButton)).setOnClickListener(view -> {
            // The start button is hidden once the walk starts, so the walk cannot be started twice.
            if (allBookData == null) return;
            // Takes the first step; each later step is triggered by a job event or by a skipped
            // book.
            getBook();
            ((AppCompatButton)getView().findViewById(AppViewIds.positiveButton)).setVisibility(View.GONE);
            ((ProgressBar)getView().findViewById(AppViewIds.progressBar)).setVisibility(View.VISIBLE);
            ((AppCompatButton)getView().findViewById(AppViewIds.negativeButton)).setText(getString(R.string.stop_downloading));
        });

        ((AppCompatButton)getView().findViewById(AppViewIds.negativeButton)).setOnClickListener(view -> dismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(ResponseEvent event) {
        // Events from other jobs share the bus and must not advance the walk.
        if (Objects.equals(event.getJobId(), JOB_ID_BOOK_PAGES))
        {
            getBook();
        }
    }

    public static DownloadAllBookDialogFragment newInstance(DownloadAllBookCallback downloadAllBookCallback) {
        return Companion.newInstance(downloadAllBookCallback);
    }

    public final void show(Context context, FragmentManager fragmentManager) {
        super.show(fragmentManager);
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getJOB_ID_BOOK_PAGES() {
            return JOB_ID_BOOK_PAGES;
        }

        /**
         * The bundle stays empty; the callback goes straight into the field rather than into the
         * arguments.
         */
        public final DownloadAllBookDialogFragment newInstance(DownloadAllBookCallback downloadAllBookCallback) {
            DownloadAllBookDialogFragment downloadAllBookDialogFragment = new DownloadAllBookDialogFragment();
            Bundle bundle = new Bundle();
            downloadAllBookDialogFragment.downloadAllBookCallback = downloadAllBookCallback;
            downloadAllBookDialogFragment.setArguments(bundle);
            return downloadAllBookDialogFragment;
        }
    }
}
