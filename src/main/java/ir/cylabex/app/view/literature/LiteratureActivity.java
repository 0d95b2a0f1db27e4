/*
 * Hosts a three-page tabbed screen of lecture, audio book and book fragments, and completes audio
 * book purchases that return through a payment deep link. onCreate builds the fragments, and
 * onInitViews wires a TabLayout and a ViewPager so each follows the other, with
 * SectionsPagerAdapter mapping page indices 0, 1 and 2 to lecture, audio book and book. When a new
 * VIEW intent arrives, parseLink switches to the audio book page and either reports failure or, on
 * a success status, updates the database off the main thread and then notifies the audio book
 * fragment and shows a dialog on the main thread. EventBus JobRef events either close the screen
 * or prompt the user to register, and back navigation always goes up to MainActivity.
 */
package ir.cylabex.app.view.literature;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.event.base.JobRef;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.job.audiobook.MyAudioBookHistoryJob;
import ir.cylabex.app.logic.status.PaymentStatus;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.audiobook.AudioBookEntity;
import ir.cylabex.app.model.db.base.DatabaseInstanceBuilder;
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookEntity;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.tools.util.TabLayoutTuner;
import ir.cylabex.app.view.advancedsearch.AdvancedSearchActivity;
import ir.cylabex.app.view.base.BaseActivity;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.literature.audiobook.AudioBookFragment;
import ir.cylabex.app.view.literature.book.BookFragment;
import ir.cylabex.app.view.literature.lecture.LectureFragment;
import ir.cylabex.app.view.main.MainActivity;
import ir.cylabex.app.view.signup.SignUpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.internals.AnkoInternals;

@SuppressLint("SetTextI18n")
public final class LiteratureActivity extends BaseActivity {

    /**
     * Tracks the selected page as a TabState and is written only by onPageSelected; it starts as
     * BOOK to match page 2, which is shown first.
     */
    private TabState currentState = TabState.BOOK;

    public LiteratureActivity() {
        super(true);
    }

    // Handles the payment callback deep link for audio book purchases.
    private void parseLink(Intent intent) {
        // Only VIEW intents are considered; a null intent or any other action leaves the screen
        // untouched.
        if (Objects.equals(intent == null ? null : intent.getAction(), "android.intent.action.VIEW")) {
            Uri data = intent.getData();
            // The path is compared in encoded form and excludes the query string, so only exactly
            // /payment/audiobook matches; AUDIO_BOOK's ordinal is 1, which is also the audio book
            // page index in SectionsPagerAdapter.
            if (Objects.equals(data == null ? null : data.getEncodedPath(), "/payment/audiobook")) {
                ((ViewPager) findViewById(AppViewIds.viewPager)).setCurrentItem(TabState.AUDIO_BOOK.ordinal(), false);

                // Each parameter comes from a fresh getData() call with its own null check, and a
                // missing parameter yields null.
                Uri data2 = intent.getData();
                String queryParameter = data2 == null ? null : data2.getQueryParameter("status");
                Uri data3 = intent.getData();
                String queryParameter2 = data3 == null ? null : data3.getQueryParameter("authority");
                Uri data4 = intent.getData();
                String queryParameter3 = data4 == null ? null : data4.getQueryParameter("message");
                // Any status other than the two success names, including a missing status, is
                // treated as failure; for example, status=SUCCESSFUL_BEFORE takes the success
                // branch just as SUCCESSFUL does.
                if (!Objects.equals(queryParameter, PaymentStatus.SUCCESSFUL.name()) && !Objects.equals(queryParameter, PaymentStatus.SUCCESSFUL_BEFORE.name())) {
                    // The failure dialog has only a close button, and its empty listener leaves
                    // the default dismissal as its only effect.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    builder.setMessage(getString(R.string.failure_purchase_message));
                    builder.setNegativeButton(R.string.action_close, (dialogInterface, which) -> {
                    });
                    Dialog dialog = builder.create();
                    // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before show()
                    // adds the dialog content.
                    dialog.requestWindowFeature(1);
                    dialog.show();
                } else {
                    // The id comes from AudioBookPurchaseHandler rather than from the link; when
                    // it is null the success branch does nothing, not even show a dialog.
                    Number audioBookId = AudioBookPurchaseHandler.INSTANCE.getAudioBookId();
                    if (audioBookId != null) {
                        final int intValue = audioBookId.intValue();
                        // Marks the audio book as purchased and adds it to the user's audio books in the background.
                        final class PurchaseTask extends Lambda implements Function1 {
                            /**
                             * Id of the audio book row to mark as purchased, captured before the
                             * background work starts.
                             */
                            final int audioBookId;

                            PurchaseTask(int audioBookId) {
                                super(1);
                                this.audioBookId = audioBookId;
                            }

                            /**
                             * Bridges the untyped Function1 call made by doAsync to the typed
                             * overload below.
                             */
                            @Override
                            public Object invoke(Object o) {
                                invoke((AnkoAsyncContext) o);
                                return Unit.INSTANCE;
                            }

                            /**
                             * Runs on doAsync's background thread, so the blocking DAO calls never
                             * stall the UI; if loadSync returns null, setPurchased throws and none
                             * of the later steps run.
                             */
                            public final void invoke(AnkoAsyncContext<LiteratureActivity> asyncContext) {
                                DatabaseInstanceBuilder companion = AppDatabase.Companion;
                                Context applicationContext = LiteratureActivity.this.getApplicationContext();
                                AudioBookEntity loadSync = companion.getInstance(applicationContext).audioBookDao().loadSync(audioBookId);
                                loadSync.setPurchased(Boolean.TRUE);
                                Context applicationContext2 = LiteratureActivity.this.getApplicationContext();
                                companion.getInstance(applicationContext2).audioBookDao().update(loadSync);

                                Context applicationContext3 = LiteratureActivity.this.getApplicationContext();
                                // Copies the purchased book's id, title, thumbnail, price,
                                // download and json into a new MyAudioBookEntity, passing null as
                                // its first argument.
                                companion.getInstance(applicationContext3).myAudioBookDao().insert(new MyAudioBookEntity(null, loadSync.getId(), loadSync.getTitle(), loadSync.getThumbnail(), loadSync.getPrice(), loadSync.getDownload(), loadSync.getJson()));
                                // The history job takes its id from JobIdFactory and is scheduled
                                // only after both database writes have completed.
                                BaseJob myAudioBookHistoryJob = new MyAudioBookHistoryJob(JobIdFactory.create(asyncContext), 0, 1000);
                                Context applicationContext4 = LiteratureActivity.this.getApplicationContext();
                                myAudioBookHistoryJob.schedule(applicationContext4);
                                // UI work is handed back to the main thread through Anko's
                                // uiThread, because fragments and dialogs must not be touched from
                                // the background thread.
                                AsyncKt.uiThread(asyncContext, (Function1<LiteratureActivity, Unit>) activity -> {
                                    // This reaches the fragment the pager really shows, because
                                    // instantiateItem keeps this field pointed at the attached
                                    // instance.
                                    LiteratureActivity.this.audioBookFragment.onPurchaseSucceed(loadSync);
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LiteratureActivity.this, R.style.AppCompatAlertDialogStyle);
                                    builder.setMessage(LiteratureActivity.this.getString(R.string.successful_purchase_message));
                                    builder.setNegativeButton(R.string.action_close, (dialogInterface, which) -> {
                                    });
                                    Dialog dialog = builder.create();
                                    dialog.requestWindowFeature(1);
                                    dialog.show();
                                    return Unit.INSTANCE;
                                });
                            }
                        }

                        // doAsync receives null as its exception handler and this activity as the
                        // context that uiThread later hands back.
                        AsyncKt.doAsync(this, null, new PurchaseTask(intValue));
                        System.out.println();
                    }
                }
            }
        }
    }

    /**
     * Offers registration when saving book state needs a login; it uses the framework AlertDialog,
     * not the AppCompat one in parseLink, with the same style.
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(getString(R.string.needs_login_for_save_book_state));
        builder.setNegativeButton(R.string.not_now, (dialogInterface, which) -> {
        });
        // Only the positive button does anything, starting SignUpActivity with this activity as
        // context.
        builder.setPositiveButton(R.string.action_register, (dialogInterface, which) -> SignUpActivity.Companion.start(this));
        AlertDialog create = builder.create();
        if (create != null) {
            create.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        create.show();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Back is handled as Up navigation to MainActivity rather than simply finishing this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // When NavUtils reports that the task must be recreated, MainActivity and its parent stack
        // are started fresh and this activity finishes; otherwise navigateUpTo returns to
        // MainActivity in the current task.
        if (NavUtils.shouldUpRecreateTask(this, intent)) {
            TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).startActivities();
            finish();
        } else {
            NavUtils.navigateUpTo(this, intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_literature);
        setSupportActionBar((Toolbar) findViewById(AppViewIds.toolbar));
        // All three fragments must exist before onInitViews, because the adapter's getItem returns
        // these fields; each string argument is passed straight to its newInstance.
        this.bookFragment = BookFragment.Companion.newInstance("bookLiveData");
        this.audioBookFragment = AudioBookFragment.Companion.newInstance("audioBook");
        this.lectureFragment = LectureFragment.Companion.newInstance("lecture");
        onInitViews();
    }

    /**
     * Runs on the main thread for every posted JobRef; ids that match neither string resource are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(JobRef jobRef) {
        String jobId = jobRef.getJobId();
        if (Objects.equals(jobId, getString(R.string.event_go_to_my_note))) {
            finish();
        } else if (Objects.equals(jobId, getString(R.string.event_show_login_dialog))) {
            showLoginDialog();
        }
    }

    /**
     * Tabs are added in the order lecture, audio book, book, so tab index i matches adapter
     * position i; the selected and unselected text colors are both white.
     */
    public final void onInitViews() {
        ((TabLayout) findViewById(AppViewIds.tabLayout)).setTabTextColors(ContextCompat.getColor(getApplicationContext(), R.color.white), ContextCompat.getColor(getApplicationContext(), R.color.white));
        ((TabLayout) findViewById(AppViewIds.tabLayout)).addTab(((TabLayout) findViewById(AppViewIds.tabLayout)).newTab().setText(((TabLayout) findViewById(AppViewIds.tabLayout)).getContext().getString(R.string.title_lecture)));
        ((TabLayout) findViewById(AppViewIds.tabLayout)).addTab(((TabLayout) findViewById(AppViewIds.tabLayout)).newTab().setText(((TabLayout) findViewById(AppViewIds.tabLayout)).getContext().getString(R.string.title_audio_book)));
        ((TabLayout) findViewById(AppViewIds.tabLayout)).addTab(((TabLayout) findViewById(AppViewIds.tabLayout)).newTab().setText(((TabLayout) findViewById(AppViewIds.tabLayout)).getContext().getString(R.string.title_book)));
        TabLayout tabLayout = (TabLayout) findViewById(AppViewIds.tabLayout);
        JobIdFactory.tuneTabs(tabLayout);
        // The lines after this tuning set the offscreen limit to the tab count, 3, so all pages
        // stay created, and they register listeners that keep the tab strip and pager in step both
        // ways while onPageChangeListener tracks currentState.
        TabLayoutTuner.tune((TabLayout) findViewById(AppViewIds.tabLayout));
        ((ViewPager) findViewById(AppViewIds.viewPager)).setOffscreenPageLimit(((TabLayout) findViewById(AppViewIds.tabLayout)).getTabCount());
        ((ViewPager) findViewById(AppViewIds.viewPager)).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener((TabLayout) findViewById(AppViewIds.tabLayout)));
        ((ViewPager) findViewById(AppViewIds.viewPager)).addOnPageChangeListener(this.onPageChangeListener);
        ((TabLayout) findViewById(AppViewIds.tabLayout)).addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener((ViewPager) findViewById(AppViewIds.viewPager)));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // getCount reads the tab count, so the tabs must be added first; the pager then opens on
        // tabCount - 1 = 2, the book page, which matches currentState's initial BOOK.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(supportFragmentManager);
        ((ViewPager) findViewById(AppViewIds.viewPager)).setAdapter(sectionsPagerAdapter);
        ((ViewPager) findViewById(AppViewIds.viewPager)).setCurrentItem(((TabLayout) findViewById(AppViewIds.tabLayout)).getTabCount() - 1, false);
        ((CardView) findViewById(AppViewIds.advancedSearchCardView)).setOnClickListener(view -> AdvancedSearchActivity.Companion.start(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Within this class parseLink is called only from here, so it handles payment links
        // delivered to an instance that is already running.
        parseLink(intent);
    }

    /**
     * Serves the three fragments held by the activity, with the page count taken from the
     * TabLayout's tab count.
     */
    public final class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return ((TabLayout) LiteratureActivity.this.findViewById(AppViewIds.tabLayout)).getTabCount();
        }

        @Override
        public Fragment getItem(int i) {
            BaseFragment baseFragment;
            // Positions map 0 to lecture, 1 to audio book and 2 to book; any other position throws
            // NullPointerException.
            if (i == 0) {
                baseFragment = LiteratureActivity.this.lectureFragment;
            } else if (i == 1) {
                baseFragment = LiteratureActivity.this.audioBookFragment;
            } else if (i == 2) {
                baseFragment = LiteratureActivity.this.bookFragment;
            } else {
                throw new NullPointerException();
            }
            return baseFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
            // example after recreation, instead of calling getItem, so each field is reassigned to
            // the instance actually attached.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                LiteratureActivity.this.lectureFragment = (LectureFragment) item;
            } else if (position == 1) {
                LiteratureActivity.this.audioBookFragment = (AudioBookFragment) item;
            } else if (position == 2) {
                LiteratureActivity.this.bookFragment = (BookFragment) item;
            }
            return item;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-activity Context such as
         * the application context.
         */
        public final void start(Context context) {
            Intent intent = AnkoInternals.createIntent(context, LiteratureActivity.class, new Pair[0]);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private BookFragment bookFragment;
    private LectureFragment lectureFragment;
    /**
     * Read by the purchase task's main-thread callback in parseLink, and replaced by
     * instantiateItem when the pager attaches a different instance.
     */
    AudioBookFragment audioBookFragment;

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that delegates to Companion.start.
     */
    public static void start(Context context) {
        Companion.start(context);
    }

    /**
     * The declared order BOOK, AUDIO_BOOK, LECTURE differs from page order, so onPageSelected maps
     * indices explicitly, while parseLink relies on AUDIO_BOOK's ordinal being 1.
     */
    public enum TabState {
        BOOK,
        AUDIO_BOOK,
        LECTURE
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Selecting page 0 also starts the lecture fragment's showcase through the field kept
            // current by instantiateItem; positions outside 0 to 2 leave currentState unchanged.
            if (position == 0) {
                currentState = TabState.LECTURE;
                lectureFragment.initShowcase();
            } else if (position == 1) {
                currentState = TabState.AUDIO_BOOK;
            } else if (position == 2) {
                currentState = TabState.BOOK;
            }
        }
    };
}
