/*
 * Hosts an advanced search screen with three tabbed pages for book title, book index and book
 * content, and holds the query they share. The search box, the exact-search checkbox and the
 * search-boundary checkbox update searchPattern, exactSearch and bookIdList, then call
 * onSearchPatternChanged, which pushes all three values to every page. The boundary bottom sheet
 * reports chosen book ids through onResultDelivered, and onSearchCount relabels the tab at a given
 * position. When the views are set up, two jobs are also scheduled, one for all books and one for
 * the user's book list. start opens the screen in a new task.
 */
package ir.cylabex.app.view.advancedsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.job.book.AllBooksJob;
import ir.cylabex.app.logic.job.book.MyBookListJob;
import ir.cylabex.app.tools.KeyboardUtils;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.advancedsearch.bookcontent.BookContentFragment;
import ir.cylabex.app.view.advancedsearch.bookindex.BookIndexFragment;
import ir.cylabex.app.view.advancedsearch.booktitle.BookTitleFragment;
import ir.cylabex.app.view.advancedsearch.searchboundary.ISearchBoundaryBottomSheetCallback;
import ir.cylabex.app.view.advancedsearch.searchboundary.SearchBoundaryBottomSheetDialogFragment;
import ir.cylabex.app.view.base.BaseActivity;

import java.util.ArrayList;

@SuppressWarnings("SpellCheckingInspection")
@SuppressLint("SetTextI18n")
public final class AdvancedSearchActivity extends BaseActivity implements ISearchBoundaryBottomSheetCallback {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate and read by the pager adapter and onSearchPatternChanged, both of which
     * throw if a field is still null.
     */
    private BookContentFragment bookContentFragment;
    private BookIndexFragment bookIndexFragment;
    private BookTitleFragment bookTitleFragment;
    /**
     * Holds the trimmed text of the search box and starts empty, so early updates send an empty
     * pattern.
     */
    private String searchPattern = "";
    /**
     * Holds the book ids that limit the search, and is empty when no boundary is set.
     * onResultDelivered replaces it with the list it receives, and it is cleared when the boundary
     * is turned off.
     */
    private ArrayList<Integer> bookIdList = new ArrayList<>();
    /**
     * Starts true to match the exact-search checkbox, which onInitViews checks before attaching
     * its listener.
     */
    private boolean exactSearch = true;
    /**
     * The constant order matches pager positions 0, 1 and 2 in getItem and onPageSelected.
     */
    public enum TabState {
        BOOK_TITLE,
        BOOK_INDEX,
        BOOK_CONTENT
    }

    /**
     * Set by onPageSelected and starts on the title tab. Pages outside 0 to 2 leave it unchanged.
     */
    private TabState currentState = TabState.BOOK_TITLE;

    public AdvancedSearchActivity() {
        super(true);
    }

    /**
     * Inflates one tab label with no parent view. The text set here is later replaced by
     * onSearchCount.
     */
    private final View createTab(String title) {
        View view = LayoutInflater.from(AdvancedSearchActivity.this).inflate(R.layout.layout_tab_advanced_search, null);
        ((AppCompatTextView) view.findViewById(AppViewIds.tab)).setText(title);
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_advanced_search);
        setSupportActionBar((Toolbar) findViewById(AppViewIds.toolbar));
        // Fresh fragments are created first and then swapped for any the fragment manager restored
        // on recreation. FragmentPagerAdapter reuses restored fragments without calling getItem,
        // so without this swap, updates would go to fragments that are never shown.
        bookTitleFragment = BookTitleFragment.Companion.newInstance(this);
        bookContentFragment = BookContentFragment.Companion.newInstance(this);
        bookIndexFragment = BookIndexFragment.Companion.newInstance(this);
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BookTitleFragment) bookTitleFragment = (BookTitleFragment) restored;
            else if (restored instanceof BookContentFragment) bookContentFragment = (BookContentFragment) restored;
            else if (restored instanceof BookIndexFragment) bookIndexFragment = (BookIndexFragment) restored;
        }
        // Views are wired only after all three fragment fields are settled, because the adapter
        // and listeners read them.
        onInitViews();
    }

    public final void onInitViews() {
        TabLayout tabLayout = (TabLayout) findViewById(AppViewIds.tabLayout);
        // Both colors are white, so selected and unselected tab text look the same.
        tabLayout.setTabTextColors(
                androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white),
                androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white)
        );
        // Tabs are added in the order title, index, content, which must match the positions
        // getItem and onPageSelected map.
        tabLayout.addTab(tabLayout.newTab().setCustomView(
                createTab(tabLayout.getContext().getString(R.string.title_book_title))
        ));
        tabLayout.addTab(
                tabLayout.newTab().setCustomView(
                        createTab(tabLayout.getContext().getString(R.string.title_book_index))
                )
        );
        tabLayout.addTab(
                tabLayout.newTab().setCustomView(
                        createTab(tabLayout.getContext().getString(R.string.title_book_content))
                )
        );

        ((ViewPager) findViewById(AppViewIds.viewPager)).setOffscreenPageLimit(tabLayout.getTabCount());
        ((ViewPager) findViewById(AppViewIds.viewPager)).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ((ViewPager) findViewById(AppViewIds.viewPager)).addOnPageChangeListener(onPageChangeListener);
        // The pager moves the tab indicator and tab taps move the pager. The offscreen limit set
        // above equals the tab count of 3, so every page stays loaded while swiping.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener((ViewPager) findViewById(AppViewIds.viewPager)));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");

        // The adapter's count is the tab count, so the tabs must exist before the adapter is set.
        // The pager then opens on the last position, 2 (book content), without animation.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(supportFragmentManager);
        ((ViewPager) findViewById(AppViewIds.viewPager)).setAdapter(sectionsPagerAdapter);
        ((ViewPager) findViewById(AppViewIds.viewPager)).setCurrentItem(((TabLayout) findViewById(AppViewIds.tabLayout)).getTabCount() - 1, false);

        // Each job gets its own id from JobIdFactory and is scheduled with the application
        // context.
        BaseJob allBooksJob = new AllBooksJob(JobIdFactory.createJobId(AdvancedSearchActivity.this), 0, 1000);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        allBooksJob.schedule(applicationContext);

        BaseJob myBookListJob = new MyBookListJob(JobIdFactory.createJobId(AdvancedSearchActivity.this), 0, 1000);
        myBookListJob.schedule(applicationContext);

        ((AppCompatEditText) findViewById(AppViewIds.searchEditText)).clearFocus();
        ((AppCompatEditText) findViewById(AppViewIds.searchEditText)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // The clear button shows only while the box has text, and a null sequence counts as
            // empty. INVISIBLE keeps its space in the layout.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ((AppCompatImageButton) findViewById(AppViewIds.clearImageButton)).setVisibility((charSequence == null ? 0 : charSequence.length()) > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            // Every edit pushes the trimmed text to all three pages, even when trimming leaves the
            // pattern as it was, for example after a trailing space is typed.
            public void afterTextChanged(Editable editable) {
                String s = String.valueOf(editable);
                searchPattern = StringsKt.trim(s).toString();
                onSearchPatternChanged();
            }
        });

        ((AppCompatCheckBox) findViewById(AppViewIds.exactSearchCheckbox)).setChecked(true);

        ((AppCompatImageButton) findViewById(AppViewIds.clearImageButton)).setOnClickListener(view -> {
            // Setting empty text fires afterTextChanged, so the pages get an empty pattern before
            // the keyboard is hidden.
            Intrinsics.checkNotNullParameter(AdvancedSearchActivity.this, "this$0");
            ((AppCompatEditText) findViewById(AppViewIds.searchEditText)).setText("");
            KeyboardUtils.Companion.hideKeyboard(getApplicationContext());
        });

        // Touching a label toggles its checkbox.
        ((AppCompatTextView) findViewById(AppViewIds.searchBoundaryTextView)).setOnTouchListener((view, motionEvent) -> {
            Intrinsics.checkNotNullParameter(AdvancedSearchActivity.this, "this$0");
            // Moving the event to (0, 0) places it inside the checkbox's own bounds, so the
            // forwarded touch toggles the box wherever the label was touched. Returning true
            // consumes the event.
            motionEvent.setLocation(0.0f, 0.0f);
            ((AppCompatCheckBox) findViewById(AppViewIds.searchBoundaryCheckbox)).onTouchEvent(motionEvent);
            return true;
        });

        ((AppCompatTextView) findViewById(AppViewIds.exactSearchTextView)).setOnTouchListener((view, motionEvent) -> {
            Intrinsics.checkNotNullParameter(AdvancedSearchActivity.this, "this$0");
            // Uses the same (0, 0) relocation to forward the touch to the exact-search checkbox.
            motionEvent.setLocation(0.0f, 0.0f);
            ((AppCompatCheckBox) findViewById(AppViewIds.exactSearchCheckbox)).onTouchEvent(motionEvent);
            return true;
        });

        ((AppCompatCheckBox) findViewById(AppViewIds.searchBoundaryCheckbox)).setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Intrinsics.checkNotNullParameter(AdvancedSearchActivity.this, "this$0");

            // Checking the box opens the boundary picker, with this activity registered to receive
            // its result in onResultDelivered. Unchecking drops the boundary and refreshes the
            // pages.
            if(isChecked) {
                SearchBoundaryBottomSheetDialogFragment searchBoundaryBottomSheetDialogFragment = SearchBoundaryBottomSheetDialogFragment.Companion.newInstance();
                searchBoundaryBottomSheetDialogFragment.registerCallback(AdvancedSearchActivity.this);
                searchBoundaryBottomSheetDialogFragment.show(getSupportFragmentManager());
            } else {
                // onResultDelivered keeps the caller's list object itself, so clearing here also
                // empties that list.
                bookIdList.clear();
                onSearchPatternChanged();
            }
        });

        ((AppCompatCheckBox) findViewById(AppViewIds.exactSearchCheckbox)).setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The box was checked before this listener was attached, so that startup state fires
            // no update. After that, each toggle stores the flag and refreshes all pages.
            Intrinsics.checkNotNullParameter(AdvancedSearchActivity.this, "this$0");
            exactSearch = isChecked;
            onSearchPatternChanged();
        });
    }

    /**
     * Serves the three held fragments by position. Its count follows the tab count, so more than
     * three tabs would reach the failing branch in getItem.
     */
    public final class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(AdvancedSearchActivity.this, "this$0");
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        }

        public int getCount() {
            return ((TabLayout) findViewById(AppViewIds.tabLayout)).getTabCount();
        }

        public Fragment getItem(int i) {
            Fragment fragment;
            // Positions 0, 1 and 2 map to title, index and content. A position whose fragment
            // field is null throws instead of returning null.
            if (i == 0) {
                fragment = bookTitleFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bookTitleFragment");
                    throw null;
                }
            } else if (i == 1) {
                fragment = bookIndexFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bookIndexFragment");
                    throw null;
                }
            } else if (i != 2) {
                // No fragment for other positions; fails the non-null check.
                fragment = null;
                Intrinsics.checkNotNull(null);
            } else {
                fragment = bookContentFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bookContentFragment");
                    throw null;
                }
            }
            return fragment;
        }
    }

    /**
     * Copies the selected page position into currentState.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            if (position == 0) {
                currentState = TabState.BOOK_TITLE;
            } else if (position == 1) {
                currentState = TabState.BOOK_INDEX;
            } else if (position != 2) {
            } else {
                currentState = TabState.BOOK_CONTENT;
            }
        }
    };

    @Override
    public void onResultDelivered(ArrayList<Integer> arrayList) {
        // A null or empty result means no books were chosen, so the boundary is switched off. If
        // the box was checked, setChecked(false) also runs its listener, which clears and
        // refreshes, so the pages get the update twice.
        if (arrayList == null ? true : arrayList.isEmpty()) {
            ((AppCompatCheckBox) findViewById(AppViewIds.searchBoundaryCheckbox)).setChecked(false);
            bookIdList.clear();
        } else {
            // The delivered list object itself is stored, not a copy.
            bookIdList = arrayList;
        }
        onSearchPatternChanged();
    }

    @Override
    public void onSearchCount(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        TextView textView;
        TabLayout.Tab tabAt = ((TabLayout) findViewById(AppViewIds.tabLayout)).getTabAt(i);
        if (tabAt != null) {
            View tabCustomView = tabAt.getCustomView();
            if (tabCustomView != null) {
                textView = tabCustomView.findViewById(R.id.tab);
                textView.setText(str);
            }
        }
    }

    /**
     * Sends the same pattern, id list and exact flag to the content, index and title pages, in
     * that order. It throws if any fragment field was never set.
     */
    public final void onSearchPatternChanged() {
        BookContentFragment bookContentFragment = this.bookContentFragment;
        if (bookContentFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookContentFragment");
            throw null;
        }
        bookContentFragment.onSearchPatternChanged(this.searchPattern, this.bookIdList, this.exactSearch);
        BookIndexFragment bookIndexFragment = this.bookIndexFragment;
        if (bookIndexFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookIndexFragment");
            throw null;
        }
        bookIndexFragment.onSearchPatternChanged(this.searchPattern, this.bookIdList, this.exactSearch);
        BookTitleFragment bookTitleFragment = this.bookTitleFragment;
        if (bookTitleFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookTitleFragment");
            throw null;
        }
        bookTitleFragment.onSearchPatternChanged(this.searchPattern, this.bookIdList, this.exactSearch);
    }

    // Kotlin callers (HomeFragment) reach the Companion's start through this static.
    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        /**
         * This public constructor takes a marker only to reach the private one, and is used for
         * the static Companion field.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Builds an explicit intent for this activity with no extras.
            Intent intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(context, AdvancedSearchActivity.class, new Pair[0]);
            // NEW_TASK lets start launch from a context that is not an activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
