/*
 * Supplies a tab navigator with one colored, clickable title per string in the list and a short
 * red underline indicator. Clicking a title switches the ViewPager to that index.
 */
package app.ui.banner;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.widget.magicindicator.buildins.UIUtil;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

public class TabTitleAdapter extends CommonNavigatorAdapter {
    private final List<String> titles;

    private final ViewPager viewPager;

    public TabTitleAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs rather than throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // MODE_EXACTLY keeps the line at its fixed 10dp width instead of matching the title width.
        // It is 3dp high with 3dp rounded corners.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 10));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        // Accelerating the start edge and decelerating the end edge with factor 2 makes the line
        // stretch and then settle as it moves between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(context.getResources().getColor(R.color.main_red));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setTextSize(20);
        simplePagerTitleView.setPadding(3);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.main_text_grey));
        simplePagerTitleView.setSelectTypeBold(true);
        // Titles fade between grey when unselected and blue when selected, and the selected title
        // is shown in bold.
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.main_blue));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });

        return simplePagerTitleView;
    }
}
