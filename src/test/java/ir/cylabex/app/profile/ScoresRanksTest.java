/*
 * Checks UserScoreRankActivity's two pages against the seeded server for user 1. On the scores
 * page it checks the total and the items for a chosen period, and on the rankings page the top
 * list and the rows near the user. signIn builds the activity before each test, and the page views
 * are found among the support fragments by type. Periods are chosen by title through each page's
 * filter panel, and each expectation is recomputed from WebServiceManager calls run off the main
 * thread with the current token. rows sees only laid-out children, so the comparisons depend on
 * the whole list fitting on the tall configured screen.
 */
package ir.cylabex.app.profile;

import static ir.cylabex.app.TestBackend.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.rate.RankFilterListResponseModel;
import ir.cylabex.app.logic.webservice.response.rate.RankingResponseModel;
import ir.cylabex.app.logic.webservice.response.rate.RateHistoryResponseModel;
import ir.cylabex.app.view.userscore.UserScoreRankActivity;
import ir.cylabex.app.view.userscore.ranks.UserRankFragment;
import ir.cylabex.app.view.userscore.scores.UserScoreFragment;

/** Jobs 62 and 63: my scores by period, and the rankings (top and near me) by period. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ScoresRanksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<UserScoreRankActivity> controller;

    @Before
    public void signIn() throws Exception {
        // Clears any earlier token so this test's sign-in starts a new session.
        TokenManager.INSTANCE.setToken(null);
        TestBackend.signIn(app, 1, "secret-user-1");
        controller = Robolectric.buildActivity(UserScoreRankActivity.class).setup();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        TokenManager.INSTANCE.setToken(null);
    }

    /** Like TestBackend.waitFor, letting frames pass so lists lay out their new rows. */
    private static void waitFor(BooleanSupplier shown) {
        TestBackend.until(20, shown);
    }

    /**
     * Returns the root view of the first attached fragment of that type, and fails the test if the
     * page has none.
     */
    private View fragmentView(Class<? extends Fragment> type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Collects only the children that are laid out, not every adapter item.
     */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** Opens the period panel and picks the filter row titled title. */
    private static void pickPeriod(View page, String title) {
        // Tapping the top card opens the filter list; the loop waits until its rows are laid out
        // and then clicks the first row whose title matches.
        page.findViewById(R.id.topCardView).performClick();
        RecyclerView periods = page.findViewById(R.id.filterRecyclerView);
        waitFor(() -> periods.getChildCount() > 0);
        for (View row : rows(periods)) {
            if (text(row, R.id.titleTextView).equals(title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no period " + title);
    }

    private static RankFilterListResponseModel.Rate thisMonth() throws Exception {
        // Looks up the "This month" filter on the server, which supplies its id and its start and
        // expire times.
        for (RankFilterListResponseModel.Rate f : offMain(() -> WebServiceManager.INSTANCE.getRankFilterList(TokenManager.INSTANCE.token()).execute().body().getResult())) {
            if ("This month".equals(f.getTitle())) return f;
        }
        throw new AssertionError("no filter");
    }

    private static RateHistoryResponseModel.Rate[] history(long start, long end) throws Exception {
        // The tests pass 0 for both bounds when comparing with the all-time view.
        return offMain(() -> WebServiceManager.INSTANCE.getRateHistory(TokenManager.INSTANCE.token(), 0, 100, start, end).execute().body().getResult());
    }

    private static int serverTotal(long start, long end) throws Exception {
        int total = 0;
        // Adds up each entry's rate, so a range with no entries totals 0.
        for (RateHistoryResponseModel.Rate r : history(start, end)) total += r.getRate();
        return total;
    }

    @Test
    public void myScoresShowTheServersTotalAndItemsForTheChosenPeriod() throws Exception {
        // The scores page is shown first, at pager index 1.
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.viewPager)).getCurrentItem());
        View page = fragmentView(UserScoreFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TextView total = page.findViewById(R.id.userRateTextView);
        // Waits for both the items and the period filters, so pickPeriod has rows to choose from.
        waitFor(() -> list.getChildCount() > 0 && ((RecyclerView) page.findViewById(R.id.filterRecyclerView)).getAdapter().getItemCount() > 0);

        int all = serverTotal(0, 0);
        assertEquals(String.valueOf(all), total.getText().toString());
        // Parses each row's score and sums them; this matches the server total only if every
        // history item is on screen.
        assertEquals(all, rows(list).stream().mapToInt(r -> Integer.parseInt(text(r, R.id.scoreTextView))).sum());
        // The first row's title is the first history entry's text, so the list keeps the server's
        // order.
        assertEquals(history(0, 0)[0].getRateModel().getText(), text(list.getChildAt(0), R.id.titleTextView));
        RankFilterListResponseModel.Rate month = thisMonth();
        pickPeriod(page, "This month");
        int monthTotal = serverTotal(month.getStartTime(), month.getExpireTime());
        // The new period loads asynchronously, so the test waits on the total's text; monthTotal
        // is computed first so the lambda captures a fixed value.
        waitFor(() -> total.getText().toString().equals(String.valueOf(monthTotal)));
        assertEquals("This month:", text(page, R.id.scoreTitleTextView));
        // The seed's invitation points are 40 days old: outside this month, inside "all".
        assertEquals(20, all - monthTotal);

        // Picking the all-time filter by its resource title brings back the full total.
        pickPeriod(page, app.getString(R.string.score_all));
        waitFor(() -> total.getText().toString().equals(String.valueOf(all)));
    }

    @Test
    public void rankingsShowTheTopListThenTheRowsNearMeWithMyRowMarked() throws Exception {
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(0, false);
        // The rankings page sits at index 0, and the pager is moved there without animation.
        View page = fragmentView(UserRankFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0 && ((RecyclerView) page.findViewById(R.id.filterRecyclerView)).getAdapter().getItemCount() > 0);
        // Filter id 0 is what the unfiltered list is compared against.
        assertShowsServerRanking(list, 0);

        pickPeriod(page, "This month");
        int monthId = thisMonth().getId();
        RankingResponseModel.Result month = offMain(() -> WebServiceManager.INSTANCE.getRanking(TokenManager.INSTANCE.token(), monthId).execute().body().getResult());
        // Waits until the first row shows the month's top score, so the list has reloaded before
        // the full comparison.
        waitFor(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.scoreTextView).equals(String.valueOf(month.getTopList().get(0).getRate())));
        assertShowsServerRanking(list, monthId);
    }

    /**
     * Expected rows are the top list, then one separator row with no rank view, marked by the
     * null, then the near list. For example, three top users and two near users make six rows, and
     * the fourth is the separator.
     */
    private static void assertShowsServerRanking(RecyclerView list, int filterId) throws Exception {
        RankingResponseModel.Result expected = offMain(() -> WebServiceManager.INSTANCE.getRanking(TokenManager.INSTANCE.token(), filterId).execute().body().getResult());
        List<RankingResponseModel.UserRank> ranks = new ArrayList<>(expected.getTopList());
        ranks.add(null);
        ranks.addAll(expected.getNearList());
        List<View> rows = rows(list);
        assertEquals(ranks.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            RankingResponseModel.UserRank rank = ranks.get(i);
            if (rank == null) {
                assertNull(rows.get(i).findViewById(R.id.rankTextView));
                continue;
            }
            // Ranks are shown with a leading dot, so rank 3 reads ".3".
            assertEquals("." + rank.getRank(), text(rows.get(i), R.id.rankTextView));
            assertEquals(String.valueOf(rank.getRate()), text(rows.get(i), R.id.scoreTextView));
            View box = rows.get(i).findViewById(R.id.containerLinearLayout);
            // Only the signed-in user's row, user 1, has a background on its container.
            if (rank.getUserId() == 1L) assertNotNull(box.getBackground());
            else assertNull(box.getBackground());
        }
    }
}
