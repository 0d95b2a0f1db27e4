/*
 * Screen with two tabs, ranking then my scores, each backed by a fragment in a ViewPager. onCreate
 * builds both fragments once, adds the tabs, and links tabs and pager through listeners, so
 * swiping moves the tab indicator and tapping a tab moves the pager. The pager adapter hands out
 * the stored fragments by position and takes its page count from the tab count. The screen opens
 * on the last tab.
 */
package ir.cylabex.app.view.userscore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.tools.util.TabLayoutTuner;
import ir.cylabex.app.view.base.BaseActivity;
import ir.cylabex.app.view.userscore.ranks.UserRankFragment;
import ir.cylabex.app.view.userscore.scores.UserScoreFragment;

public final class UserScoreRankActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    private UserRankFragment rankFragment;
    private UserScoreFragment scoreFragment;

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    public UserScoreRankActivity() {
        super(true);
    }

    public static void start(Context context) {
        Companion.start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window may be null here, so the decor view is looked up defensively. The flags lay
        // content out as if full screen while keeping insets stable.
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null)
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_score_rank);
        setSupportActionBar((Toolbar) findViewById(AppViewIds.toolbar));

        // These must be created before setAdapter below, because getItem returns these fields
        // rather than creating fragments.
        scoreFragment = UserScoreFragment.Companion.newInstance();
        rankFragment = UserRankFragment.Companion.newInstance();

        //---------------------------------------------------------------------//
        // Tab Layout
        //---------------------------------------------------------------------//
        TabLayout tabLayout = (TabLayout) findViewById(AppViewIds.tabLayout);
        tabLayout.setTabTextColors(androidx.core.content.ContextCompat.getColor(tabLayout.getContext(), R.color.white),
                androidx.core.content.ContextCompat.getColor(tabLayout.getContext(), R.color.white));

        // Tab order must match getItem: index 0 is ranking and index 1 is my scores.
        tabLayout.addTab(tabLayout.newTab().setText(tabLayout.getContext().getString(R.string.ranking)));
        tabLayout.addTab(tabLayout.newTab().setText(tabLayout.getContext().getString(R.string.my_scores)));
        JobIdFactory.setupTabs(tabLayout);
        TabLayoutTuner.tune(tabLayout);

        ViewPager viewPager = (ViewPager) findViewById(AppViewIds.viewPager);
        // With 2 tabs the limit is 2, more than the one other page, so both fragments stay alive
        // while switching.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        ViewPager viewPager1 = viewPager;
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager1));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(supportFragmentManager);
        viewPager.setAdapter(pagerAdapter);

        // A tab count of 2 gives index 1, so the screen opens on my scores; false skips the scroll
        // animation.
        viewPager.setCurrentItem(((TabLayout) findViewById(AppViewIds.tabLayout)).getTabCount() - 1, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intent intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(context, UserScoreRankActivity.class, new Pair[0]);
            // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity, such
            // as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public final class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when no fragment is already attached for the
            // position, so the same stored instance serves each time. Positions above 1 throw.
            switch (i) {
                case 0:
                    return UserScoreRankActivity.this.rankFragment;
                case 1:
                    return UserScoreRankActivity.this.scoreFragment;
                default:
                    throw new NullPointerException();
            }
        }

        @Override
        public int getCount() {
            // The count is read on each call, so it tracks the tabs added in onCreate, giving 2.
            return ((TabLayout) UserScoreRankActivity.this.findViewById(AppViewIds.tabLayout)).getTabCount();
        }
        
    }
}
