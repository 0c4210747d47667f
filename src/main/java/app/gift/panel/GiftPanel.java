/*
 * Builds a gift picker view: a pager whose pages each show up to eight gifts in a four-column
 * grid, one dot per page, a quantity field with a pick list, and send and recharge buttons.
 * createPanel or createPanelShowingNum must run first, because they inflate the views the other
 * members use. GiftPagerAdapter keeps the selection as an index into the full gift list plus the
 * page it was picked on. The send button checks that this page is the visible one, then hands the
 * gift and quantity text to GiftSendListener.
 */
package app.gift.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.LogUtils2;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.SendNumBean;
import com.jalvelor.fentian.ui.msg.adapter.GiftNumAdapter;
import com.jalvelor.fentian.ui.msg.adapter.MsgGiftAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPanel {

    /**
     * numView holds the quantity text that is sent, even while it is hidden.
     */
    private TextView tipView, numView;
    private LinearLayout indicatorLayout;
    private Context context;
    private List<GiftBean> gifts;
    private GiftPagerAdapter pagerAdapter;
    /**
     * Set to 8 by buildPanel; page p shows gifts p*8 up to (p+1)*8 - 1.
     */
    private int pageSize;//每页最多容纳几个礼物
    private GiftSendListener listener;
    /**
     * Notified on every scroll step, not once per page change.
     */
    private PageScrollListener scrollListener;
    /**
     * The visible page, updated in onPageSelected after the dots move.
     */
    private int currentPage = 0;
    private LayoutInflater inflater;
    private RecyclerView rcvNum;


    /**
     * Static accessors that take the panel explicitly; only setCurrentPage and updateIndicator
     * change anything.
     */
    public static GiftPagerAdapter getPagerAdapter(GiftPanel panel) {
        return panel.pagerAdapter;
    }

    public static int getCurrentPage(GiftPanel panel) {
        return panel.currentPage;
    }

    public static int setCurrentPage(GiftPanel panel, int currentPage) {
        return panel.currentPage = currentPage;
    }

    public static List getGifts(GiftPanel panel) {
        return panel.gifts;
    }

    public static GiftSendListener getListener(GiftPanel panel) {
        return panel.listener;
    }

    public static TextView getNumView(GiftPanel panel) {
        return panel.numView;
    }

    public static RecyclerView getNumRecycler(GiftPanel panel) {
        return panel.rcvNum;
    }

    public static PageScrollListener getScrollListener(GiftPanel panel) {
        return panel.scrollListener;
    }

    public static void updateIndicator(GiftPanel panel, int indexOf, int selectedIndex) {
        panel.updateIndicatorSelection(indexOf, selectedIndex);
    }

    public static Context getContext(GiftPanel panel) {
        return panel.context;
    }

    public static int getPageSize(GiftPanel panel) {
        return panel.pageSize;
    }

    /**
     * 添加Indicator
     */
    private void addIndicators(int count, LinearLayout indicatorLayout) {
        // One unselected dot per page, appended in page order so each child index equals its page
        // index; the inflater field must already be set.
        for (int i = 0; i < count; ++i) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.rc_ext_indicator, null);
            imageView.setImageResource(R.drawable.rc_ext_indicator);
            indicatorLayout.addView(imageView);
        }
    }

    private View buildPanel(Context context, List<GiftBean> data, boolean isTest) {
        this.gifts = data;
        int gifSize = gifts.size();
        pageSize = 8;
        // Ceiling division: 17 gifts give 2 + 1 = 3 pages, 16 give exactly 2, and an empty list
        // gives 0 pages and no dots.
        int pageCount = (gifSize / pageSize) + ((gifSize % pageSize == 0) ? 0 : 1);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_gift_tab, null);
        ViewPager pager = (ViewPager) view.findViewById(R.id.rc_view_pager);
        rcvNum = view.findViewById(R.id.rcv_send_num);//发送数量
        numView = view.findViewById(R.id.tv_num);
        // The quantity field is visible only when isTest is true, and createPanel passes false,
        // yet its text is still what gets sent.
        view.findViewById(R.id.tv_num).setVisibility(isTest == true ? View.VISIBLE : View.GONE);
        tipView = (TextView) view.findViewById(R.id.tv_send);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A gift must have been picked on the page now showing: after a pick on page 0 and
                // a swipe to page 1, the send is refused with a toast.
                if (pagerAdapter.getSelectedPosition() == -1 || pagerAdapter.getSelectedPosition() != currentPage) {
                    ToastUtil.showTextShort("请选择要赠送的礼物");
                    return;
                }

                // The selected index counts across all pages, so it reads the full gift list
                // directly.
                if (pagerAdapter.getSelectedGift() != -1) {
                    GiftBean entity = gifts.get(pagerAdapter.getSelectedGift());
                    if (listener != null)
                        listener.onSendGift(entity, numView.getText().toString());
                }

            }
        });
        view.findViewById(R.id.tv_to_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onRechargeClick();

            }
        });

        rcvNum.setLayoutManager(new LinearLayoutManager(context));
        List<SendNumBean> datas = new ArrayList<>();
        String[] array_num = null;
        String[] array_content = null;

        // Quantity options come from two comma-separated preference strings paired by position; if
        // either string is empty, both fall back to the resource arrays. The label list needs at
        // least as many entries as the number list.
        String sendNum = MsApplication.getPreferenceHelper().getString("gift_send_num", "");
        String content = MsApplication.getPreferenceHelper().getString("gift_send_content", "");
        if (!TextUtils.isEmpty(sendNum) && !TextUtils.isEmpty(content)) {
            array_num = sendNum.split(",");
            array_content = content.split(",");
        }
        if (array_num == null || array_content == null) {
            array_num = context.getResources().getStringArray(R.array.gift_send_array_num);
            array_content = context.getResources().getStringArray(R.array.gift_send_array_tips);

        }
        for (int i = 0; i < array_num.length; i++) {
            datas.add(new SendNumBean(array_num[i], array_content[i]));
        }
        BaseQuickAdapter<SendNumBean, BaseViewHolder> numAdapter = new GiftNumAdapter(datas);
        rcvNum.setAdapter(numAdapter);

        // Tapping the quantity toggles the pick list.
        numView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rcvNum.setVisibility(rcvNum.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SendNumBean bean = (SendNumBean) adapter.getItem(position);
                // The chosen quantity becomes the text sent with the gift.
                numView.setText(bean.sendNum);
                rcvNum.setVisibility(View.GONE);

            }
        });

        indicatorLayout = (LinearLayout) view.findViewById(R.id.rc_indicator);
        this.inflater = LayoutInflater.from(context);
        // The inflater and the adapter are set before addIndicators and page creation use them.
        pagerAdapter = new GiftPagerAdapter(pageCount);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Any scroll step closes an open quantity list.
                if (rcvNum.getVisibility() == View.VISIBLE) {
                    rcvNum.setVisibility(View.GONE);
                }
                if (scrollListener != null)
                    scrollListener.onScroll();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // currentPage still names the previous page here, so its dot is cleared before the
                // new one is lit.
                updateIndicatorSelection(currentPage, arg0);
                currentPage = arg0;
            }
        });
        // Keeps two pages on each side alive, so their grid adapters stay in adaptersByPosition
        // and an old highlight can be cleared.
        pager.setOffscreenPageLimit(2);

        addIndicators(pageCount, indicatorLayout);
        pager.setCurrentItem(0);
        // Passing -1 means there is no previous dot; this call lights the first page's dot.
        updateIndicatorSelection(-1, 0);

        return view;
    }

    /**
     * Any index at or beyond the dot count makes the whole call do nothing, while a negative index
     * only skips its own dot. Example: with 3 dots, (0, 1) clears dot 0 and lights dot 1, and (0,
     * 3) changes nothing.
     */
    private void updateIndicatorSelection(int old, int current) {
        int count = indicatorLayout.getChildCount();
        if (count <= 0) return;
        if (old >= count) return;
        if (current >= count) return;

        if (old >= 0) {
            ((ImageView) indicatorLayout.getChildAt(old)).setImageResource(R.drawable.rc_ext_indicator);
        }
        if (current >= 0) {
            ((ImageView) indicatorLayout.getChildAt(current)).setImageResource(R.drawable.rc_ext_indicator_hover);
        }

    }

    public View createPanel(Context context, List<GiftBean> data) {
        this.context = context;
        View view = buildPanel(context, data, false);
        return view;
    }

    /**
     * Same as createPanel, except that isTest decides whether the quantity field is visible.
     */
    public View createPanelShowingNum(Context context, List<GiftBean> data, boolean isTest) {
        this.context = context;
        View view = buildPanel(context, data, isTest);
        return view;
    }

    /**
     * Empty or null text is ignored, as is any call made before the panel is built.
     */
    public void setTipText(String text) {
        if (tipView != null && !TextUtils.isEmpty(text)) {
            tipView.setText(text);
        }
    }

    /**
     * Creates one grid page per index and owns the selection: selectedGift is the gift's index in
     * the full list and selectedPosition is the page it was picked on, both -1 until the first
     * pick.
     */
    public class GiftPagerAdapter extends PagerAdapter {
        public static final String TAG = "GiftPagerAdapter";
        public int pageCount;
        public int selectedPosition = -1;
        /**
         * Grid adapters of the pages currently alive, so a pick on one page can clear the
         * highlight on another; destroyItem removes entries.
         */
        public Map<Integer, MsgGiftAdapter> adaptersByPosition = new HashMap<>();
        private int selectedGift = -1;

        public GiftPagerAdapter(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Writes the selection into the given adapter and returns the index.
         */
        public int setSelectedGift(GiftPagerAdapter adapter, int selectedGift) {
            adapter.selectedGift = selectedGift;
            return selectedGift;
        }

        public int getSelectedGift() {
            return selectedGift;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            View view = (View) object;
            adaptersByPosition.remove(position);
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // old views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The layout's root is the RecyclerView itself, which is why the view is cast below.
            View view = View.inflate(context, R.layout.rc_ext_gift_grid_view, null);
            LogUtils2.d("=================position " + "");
            container.addView(view);
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            List<GiftBean> giftPageList = new ArrayList<>();
            // Slice bounds: with 19 gifts, page 2 covers indexes 16 to 18, since the end is
            // clamped from 24 to 19. Null entries are left out.
            int endGiftIndex = (position + 1) * pageSize;
            endGiftIndex = endGiftIndex > gifts.size() ? gifts.size() : endGiftIndex;
            for (int i = position * pageSize; i < endGiftIndex; i++) {
                GiftBean info = gifts.get(i);
                if (info != null)
                    giftPageList.add(info);
            }
            final MsgGiftAdapter giftAdapter = new MsgGiftAdapter(R.layout.item_gift_show, giftPageList, container);
            adaptersByPosition.put(position, giftAdapter);
            // Restores the highlight on a rebuilt page by turning the absolute index back into a
            // grid position: gift 11 on page 1 is item 3.
            if (selectedPosition == position) {
                giftAdapter.setSelectedItem(selectedGift - position * pageSize);
            }
            recyclerView.setAdapter(giftAdapter);
            giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                    // Picks are ignored until a GiftSendListener is set.
                    if (listener != null) {
                        LogUtils2.log(TAG, "ONCLICK");
                        // Uses currentPage, the visible page: item 2 on page 1 becomes gift 10.
                        setSelectedGift(GiftPagerAdapter.this, currentPage * pageSize + itemPosition);
                        giftAdapter.setSelectedItem(itemPosition);
                        // Each new pick resets the quantity to 1.
                        numView.setText("1");
                        // clear the selection left on another page
                        if (selectedPosition != -1 && selectedPosition != position) {
                            MsgGiftAdapter previousPageAdapter = adaptersByPosition.get(selectedPosition);
                            if (previousPageAdapter != null) {
                                previousPageAdapter.setSelectedItem(-1);
                            }
                        }
                        // Recorded after the old page's highlight is cleared, so the check above
                        // still sees the previous page.
                        selectedPosition = position;
                        if (rcvNum.getVisibility() == View.VISIBLE) {
                            rcvNum.setVisibility(View.GONE);
                        }
                    }
                }
            });


            return view;
        }
    }

    /**
     * Receives the gift and quantity text from the send button, and taps on recharge.
     */
    public interface GiftSendListener {
        void onSendGift(GiftBean gift, String num);

        void onRechargeClick();
    }

    public interface PageScrollListener {
        void onScroll();
    }

    /**
     * Read at click time, so it can be set before or after the panel is built.
     */
    public void setListener(GiftSendListener listener) {
        this.listener = listener;
    }

    public void setScrollListener(PageScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
