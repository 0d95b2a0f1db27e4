/*
 * Shows the user's total rate and a list of score entries. onInitViews reads the stored total rate
 * from PreferenceManager into a text view and builds the RecyclerView adapter. setData later swaps
 * list items into that adapter, and updateTotalRate reads the stored rate again. Calls to setData
 * made before onInitViews are dropped because the adapter is still null. Companion.newInstance
 * creates the fragment with an empty arguments bundle.
 */
package ir.cylabex.app.view.userscore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aminography.primeadapter.a_2;

import d.s.d.DefaultConstructorMarker;
import d.s.d.Intrinsics;

import ir.cylabex.app.R;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.tools.l.c_2;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.userscore.adapter.ScoreListAdapter;
import ir.cylabex.app.view.userscore.dataholder.ScoreDataHolder;

import java.util.ArrayList;

@SuppressLint("SetTextI18n")
public final class UserScoreFragment extends BaseFragment {
    /**
     * Null until onInitViews builds it. setData checks for null, so data passed earlier is ignored
     * rather than kept for later.
     */
    private ScoreListAdapter adapter;

    public UserScoreFragment() {
        // Hands the layout resource to BaseFragment instead of inflating it here.
        super(R.layout.fragment_user_score);
    }

    @Override
    public void onInitViews(View rootView, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");

        AppCompatRatingBar ratingBar = (AppCompatRatingBar) getView().findViewById(R.id.ratingBar);
        Intrinsics.checkExpressionValueIsNotNull(ratingBar, "ratingBar");
        c_2.a(ratingBar, R.color.colorPrimary, null, 2, null);
        AppCompatTextView userRateTextView = (AppCompatTextView) getView().findViewById(R.id.userRateTextView);
        Intrinsics.checkExpressionValueIsNotNull(userRateTextView, "userRateTextView");
        // Shows the rate as stored when the views are set up. The text does not follow later
        // changes until updateTotalRate runs.
        userRateTextView.setText(String.valueOf(PreferenceManager.Companion.getInstance(getActivityContext()).getUserTotalRate()));

        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // The layout manager and the flags below go on the builder before builder.a() and before
        // the adapter is created at the end of this method.
        a_2.a_3 builder = a_2.Companion.a(recyclerView);
        builder.a(new LinearLayoutManager(getActivity()));

        builder.c(true);
        builder.a(false);
        builder.b(false);
        builder.d(false);
        builder.a();

        // The builder creates the ScoreListAdapter from its class. The reference is kept so
        // setData can reach it.
        adapter = builder.a(ScoreListAdapter.class);
    }

    public final void setData(ArrayList<ScoreDataHolder> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        ScoreListAdapter _adapter = adapter;
        // Replaces the whole list rather than appending to it.
        if (_adapter != null) _adapter.replaceDataList(list);
    }

    /**
     * Dereferences getView(), so it must run only while the fragment's view exists.
     */
    public final void updateTotalRate() {
        AppCompatTextView userRateTextView = (AppCompatTextView) getView().findViewById(R.id.userRateTextView);
        Intrinsics.checkExpressionValueIsNotNull(userRateTextView, "userRateTextView");
        userRateTextView.setText(String.valueOf(PreferenceManager.Companion.getInstance(getActivityContext()).getUserTotalRate()));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The arguments bundle stays empty, so this matches the plain constructor followed by
         * setArguments.
         */
        public final UserScoreFragment newInstance() {
            UserScoreFragment fragment = new UserScoreFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

    }

    public static final Companion Companion = new Companion(null);
}
