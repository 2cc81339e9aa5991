/*
 * Sets up a home screen with an endlessly swipeable image banner, a row of dot indicators and
 * three grid lists. The banner creates five ImageViews once, and its adapter reports ten million
 * pages, mapping each page back to a view by position modulo five. Starting at the middle page
 * leaves room to swipe both ways. A Handler message with what 1 advances the banner every 10
 * seconds: it is removed while the user drags or the pager settles, posted again when the pager
 * goes idle, and kicked off on every resume. Setup runs from onViewCreated, banner first and lists
 * second, and the ViewPager's internal scroller is swapped by reflection for slower page
 * transitions.
 */
package com.galronor.kezhiphone.ui.publisher;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.binding.PublisherBinding;
import com.galronor.kezhiphone.ui.product.adapter.ContentAdapter;
import com.galronor.kezhiphone.ui.product.adapter.ContentListAdapter;
import com.galronor.kezhiphone.ui.product.adapter.CoverAdapter;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.PxDpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * publisher fragment
 */
public class PublisherHomeFragment extends BaseFragment {
    private PublisherBinding binding;
    private PublisherHomeViewModel viewModel;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * One ImageView per entry of bannerResIds, filled by createBannerViews; every page whose
     * position leaves the same remainder modulo five shares one view instance.
     */
    private ArrayList<ImageView> bannerViews = new ArrayList<>();
    private int[] bannerResIds = new int[]{
            R.mipmap.banner9, R.mipmap.ic_default, R.mipmap.ic_default, R.mipmap.ic_default, R.mipmap.banner8};
    /**
     * Page count reported to the ViewPager. Half of it, 5,000,000, is the start page, and
     * 5,000,000 % 5 = 0, so the first image shows first, matching resetIndicator selecting dot 0.
     */
    private int bannerCount = 10000_000;
    /**
     * The Handler is bound to the Looper of the thread that builds the fragment, so scrollToNext
     * runs there; only message code 1 triggers it.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                scrollToNext();
            }
            super.handleMessage(message);
        }
    };
    private CoverAdapter productAdapter;
    private ContentAdapter recommendAdapter;

    /**
     * Sizes from bannerViews, so it must run after createBannerViews; each dot is 10x10 px with 4
     * px margins, and selectIndicator later widens one of them.
     */
    private void addIndicators() {
        for (int i = 0; i < bannerViews.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
            lp.setMargins(4, 4, 4, 4);
            View indicator = new View(getContext());
            indicator.setBackgroundResource(R.drawable.banner_indicator);
            indicator.setLayoutParams(lp);
            indicatorLayout.addView(indicator);
        }
    }

    /**
     * Maps a very large page range onto the five shared banner views.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return bannerCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a page to a view index, e.g. page 5,000,003 gives 5,000,003 % 5 = 3. With the
            // default offscreen limit of one, at most three neighbouring pages are alive, and they
            // fall on distinct residues.
            int i = position % bannerResIds.length;
            ImageView view = bannerViews.get(i);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }
    }

    private void createBannerViews() {
        // Creates views in the same order as bannerResIds, so list index i shows resource i.
        for (int i = 0; i < bannerResIds.length; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(bannerResIds[i]);
            bannerViews.add(view);
        }
    }

    private void initRecyclerViews() {
        new ContentListAdapter(getActivity(), false);
        productAdapter = new CoverAdapter(getContext());
        recommendAdapter = new ContentAdapter(getContext());

        GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // tagList shows productAdapter in three columns.
        binding.tagList.setLayoutManager(layoutManager);
        binding.tagList.setHasFixedSize(true);
        binding.tagList.setAdapter(productAdapter);

        GridLayoutManager layoutManager2 = new GridLayoutManager(getCurrentActivity(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.gridList.setLayoutManager(layoutManager2);
        binding.gridList.setHasFixedSize(true);
        // Every item in gridList gets 10 dp of right spacing and 30 dp of bottom spacing,
        // converted to pixels on each call.
        binding.gridList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition,
                                       @NonNull RecyclerView parent) {
                outRect.right = PxDpUtils.dipToPx(getContext(), 10.0F);
                outRect.bottom = PxDpUtils.dipToPx(getContext(), 30.0F);
            }
        });
        binding.listView.setAdapter(productAdapter);

        GridLayoutManager layoutManager3 = new GridLayoutManager(getCurrentActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.listView.setLayoutManager(layoutManager3);
        binding.listView.setHasFixedSize(true);
        // gridList ends up with recommendAdapter in the two-column layout, while listView shares
        // productAdapter with tagList.
        binding.gridList.setAdapter(recommendAdapter);
    }

    private void initBanner() {
        viewPager = binding.pager;
        indicatorLayout = binding.bottomBar;
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Folds the huge page position back to a dot index, e.g. 5,000,007 % 5 = 2.
                position = position % bannerViews.size();
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle schedules the next advance in 10,000 ms, while dragging or settling cancels
                // any pending one so auto-scroll does not fight the user.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        autoScrollHandler.sendEmptyMessageDelayed(1, 10000);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        autoScrollHandler.removeMessages(1);
                        break;
                }
            }
        });
        createBannerViews();
        // Dots must exist before resetIndicator, because selectIndicator reads child 0 of
        // indicatorLayout.
        addIndicators();
        viewPager.setCurrentItem(bannerCount / 2);
        resetIndicator();

        setScrollerSpeed();
    }

    public static PublisherHomeFragment newInstance() {
        Bundle args = new Bundle();
        PublisherHomeFragment fragment = new PublisherHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces ViewPager's private mScroller with a DurationScroller using an
     * AccelerateInterpolator and an 800 ms duration. Any reflection failure is only printed, and
     * the pager keeps its default scroller.
     */
    private void setScrollerSpeed() {
        try {
            Field sViewScroller = ViewPager.class.getDeclaredField("mScroller");
            sViewScroller.setAccessible(true);
            DurationScroller viewWrapper =
                    new DurationScroller(getContext(), new AccelerateInterpolator());
            sViewScroller.set(viewPager, viewWrapper);
            viewWrapper.setDuration(800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves one page forward and queues the next step in 10 seconds; it is called from the handler
     * and from onResume.
     */
    private void scrollToNext() {
        int index = viewPager.getCurrentItem();
        viewPager.setCurrentItem(index + 1);
        autoScrollHandler.sendEmptyMessageDelayed(1, 10000);
    }

    private void initView(View v) {
        initBanner();
        initRecyclerViews();
    }

    private void selectIndicator(int index) {
        // Resets every dot to unselected 10x10, then marks one dot selected and widens it to
        // 30x10; index must be below the child count.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View indicator = indicatorLayout.getChildAt(i);
            indicator.setSelected(false);
            indicator.getLayoutParams().height = 10;
            indicator.getLayoutParams().width = 10;
        }
        indicatorLayout.getChildAt(index).setSelected(true);
        indicatorLayout.getChildAt(index).getLayoutParams().width = 30;
        indicatorLayout.getChildAt(index).getLayoutParams().height = 10;
        // Required because layout parameters were changed in place rather than set again.
        indicatorLayout.requestLayout();
    }

    private void resetIndicator() {
        selectIndicator(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_publisher_home, container, false);
        viewModel = new PublisherHomeViewModel();
        binding.setPublisher(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so scrollToNext cannot run on a destroyed view.
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Advances right away on each resume and starts the 10-second cycle.
        scrollToNext();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the binding's views already exist.
        initView(view);
    }
}
