package ir.cylabex.app.view.userscore.ranks.viewholder;

import android.annotation.SuppressLint;

import com.aminography.primeadapter.c_2;
import com.aminography.primeadapter.d.b_2;

import ir.cylabex.app.R;
import ir.cylabex.app.view.userscore.ranks.dataholder.NearRankDataHolder;

public final class NearRankViewHolder extends c_2<NearRankDataHolder> {

    public NearRankViewHolder(b_2 delegate) {
        super(delegate, R.layout.list_item_near_rank);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindDataToView(NearRankDataHolder dataHolder) {

    }
}
