/*
 * Builds the header view for a recommendation list: the constructor inflates a layout and binds
 * its search row through ButterKnife, callers take the finished view from getHeaderView, and
 * tapping the search row opens SearchPrintActivity from the owning activity.
 */
package com.jalvelor.fentian.ui.main.holder;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.main.activity.SearchPrintActivity;

public class RecListHeaderHolder {
    private SkinActivity activity;
    private View headerView;
    @BindView(R.id.layout_search)
    public RelativeLayout mLayoutSearch;

    public RecListHeaderHolder(SkinActivity activity) {
        this.activity = activity;
        inflateHeaderView();
    }

    private void inflateHeaderView() {
        // Inflated with a null parent, so the root's own layout params are not applied here and
        // the list that adds the header supplies them.
        this.headerView = View.inflate(activity, R.layout.layout_header_main_rec_adapter, null);
        ButterKnife.bind(this, headerView);
    }

    public View getHeaderView() {
        return headerView;
    }

    @OnClick(R.id.layout_search)
    public void onViewClicked() {
        activity.startActivity(new Intent(activity, SearchPrintActivity.class));
    }
}
