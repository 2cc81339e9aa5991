/*
 * Shows a bottom-anchored filter dialog with up to two tabs, each a filter fragment on a pager
 * that does not slide. Callers set the listener, params, list type, categories and tree data
 * before the view is created, because setupPager passes them to the child fragments. Each child
 * reports back through a FilterListener. When a child dispatches, the dialog stores the changed
 * nodes, forwards the event to the caller with typeChanged forced to false for the first tab and
 * true for the second, and closes. The reset and confirm buttons act on whichever fragment is on
 * the current page.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.list.library.CategoryFilterFragment;
import com.galronor.kezhiphone.ui.user.list.library.CategoryTreeAdapter.TreeNode;
import com.galronor.kezhiphone.ui.user.list.library.FilterListener;
import com.galronor.kezhiphone.ui.user.list.library.ObjectTypeFragment;

import hc.library.common.view.viewpage.ForbidSlideViewPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.model.Category;
import galronor.netsdk.model.Organization;

/**
 * The fields set by the setters are held only in memory and are read once, in setupPager.
 */
public class AddressListDialogFragment extends DialogFragment implements View.OnClickListener {

    private ForbidSlideViewPage viewPager;
    private ConstraintLayout tabFirst;
    private ConstraintLayout tabSecond;
    private TextView tabFirstText;
    private TextView tabSecondText;
    private View tabFirstIndicator;
    private View tabSecondIndicator;
    private ImageView closeButton;
    private TextView resetButton;
    private TextView confirmButton;
    private ArrayList<Category> categories;
    private List<TreeNode> secondaryItems;
    private List<TreeNode> primaryItems;
    private HashMap<String, Object> params;
    private FilterListener listener;
    private TabPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private int listType;
    private boolean hideSecondTab = false;
    private ObjectTypeFragment libraryFragment;
    private CategoryFilterFragment secondFragment;

    /**
     * Highlights the selected tab with dark text and a visible indicator, and dims the other. Any
     * position other than 0 counts as the second tab.
     */
    private void showTab(int position) {
        if (position == 0) {
            tabFirstText.setTextColor(0xFF333333);
            tabFirstIndicator.setVisibility(View.VISIBLE);
            tabSecondText.setTextColor(0xFF999999);
            tabSecondIndicator.setVisibility(View.GONE);

        } else {
            tabFirstText.setTextColor(0xFF999999);
            tabFirstIndicator.setVisibility(View.GONE);
            tabSecondText.setTextColor(0xFF333333);
            tabSecondIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the views, routes every button to onClick, and keeps the tab look in step with the
     * pager through onPageSelected.
     */
    private void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tabFirst = view.findViewById(R.id.tab_first);
        tabSecond = view.findViewById(R.id.tab_second);
        tabFirstText = view.findViewById(R.id.tab_first_text);
        tabSecondText = view.findViewById(R.id.tab_second_text);
        tabFirstIndicator = view.findViewById(R.id.tab_first_indicator);
        tabSecondIndicator = view.findViewById(R.id.tab_second_indicator);
        closeButton = view.findViewById(R.id.close);
        resetButton = view.findViewById(R.id.reset);
        confirmButton = view.findViewById(R.id.confirm);
        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });

        // If the organization's hideDepartmentNav contains "library" in any case, for example
        // "Library,Dept", the second tab is hidden and its fragment is never created. With no
        // organization or no hideDepartmentNav, both tabs are shown.
        Organization organization = GlobalState.organization;
        if (organization != null) {
            String hideDepartmentNav = organization.getHideDepartmentNav();
            if (hideDepartmentNav != null && hideDepartmentNav.toLowerCase().contains("library")) {
                hideSecondTab = true;
            }
        }
        if (hideSecondTab) {
            tabSecond.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the page list: the ObjectTypeFragment always comes first, and the
     * CategoryFilterFragment is added only when the second tab is shown. Both receive the same
     * categories and params. The offscreen limit equals the page count, 1 or 2, so every page
     * stays alive. The pager starts on page 0 without animation, and the first tab is highlighted.
     */
    private void setupPager() {
        fragments = new ArrayList<>();
        libraryFragment = new ObjectTypeFragment();
        libraryFragment.setType(listType);
        libraryFragment.setCategories(categories);
        libraryFragment.setData(primaryItems);
        libraryFragment.setSelectedMap(params);
        libraryFragment.setListener(new FilterListener() {
            @Override
            public void onSelectionChanged(boolean dispatch, long objectType, boolean typeChanged, long categoryId, String categoryCode, List<TreeNode> changedCategories, HashMap<String, Object> params) {

                // Only dispatched selections are forwarded. The stored items are replaced only
                // when a caller listener exists, but the dialog closes either way.
                if (dispatch) {
                    if (listener != null) {
                        primaryItems = changedCategories;
                        listener.onSelectionChanged(true, objectType, false, categoryId, categoryCode, changedCategories, params);
                    }
                    dismissAllowingStateLoss();
                }

            }
        });
        fragments.add(libraryFragment);
        if (!hideSecondTab) {
            secondFragment = new CategoryFilterFragment();
            secondFragment.setObjectType(listType);
            secondFragment.setCategories(categories);
            secondFragment.setData(secondaryItems);
            secondFragment.setFilters(params);
            secondFragment.setListener(new FilterListener() {
                @Override
                public void onSelectionChanged(boolean dispatch, long objectType, boolean typeChanged, long categoryId, String categoryCode, List<TreeNode> changedCategories, HashMap<String, Object> params) {
                    if (dispatch) {
                        if (listener != null) {
                            secondaryItems = changedCategories;
                            listener.onSelectionChanged(true, objectType, true, categoryId, categoryCode, changedCategories, params);
                        }
                        dismissAllowingStateLoss();
                    }
                }
            });
            fragments.add(secondFragment);
        }
        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        if (hideSecondTab) {
            viewPager.setOffscreenPageLimit(1);
        } else {
            viewPager.setOffscreenPageLimit(2);
        }
        viewPager.setCurrentItem(0, false);
        showTab(0);
    }

    /**
     * Takes no arguments; configuration comes only through the setters below.
     */
    public static AddressListDialogFragment newInstance() {
        AddressListDialogFragment filterFragment = new AddressListDialogFragment();
        return filterFragment;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * The same map is handed to both child fragments as their selected filters.
     */
    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * Given to the first fragment as its type and to the second as its object type.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Tab clicks switch pages without animation, and the page listener then restyles the tabs.
     * Reset and confirm look up the fragment on the current page with a bounds check. They do
     * nothing if the list is null or the index is out of range, and call the matching method on
     * whichever filter fragment type it is.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_first) {
            viewPager.setCurrentItem(0, false);

        } else if (id == R.id.tab_second) {
            viewPager.setCurrentItem(1, false);

        } else if (id == R.id.close) {
            dismissAllowingStateLoss();

        } else if (id == R.id.reset) {
            int currentItem = viewPager.getCurrentItem();
            Fragment curFrag = (fragments == null || currentItem < 0 || currentItem >= fragments.size()) ? null : fragments.get(currentItem);
            if (curFrag instanceof ObjectTypeFragment) {
                ObjectTypeFragment currentFragment = (ObjectTypeFragment) curFrag;
                currentFragment.clearSelection();

            } else if (curFrag instanceof CategoryFilterFragment) {
                CategoryFilterFragment currentFragment = (CategoryFilterFragment) curFrag;
                currentFragment.resetSelection();
            }

        } else if (id == R.id.confirm) {
            int currentItem = viewPager.getCurrentItem();
            Fragment curFrag = (fragments == null || currentItem < 0 || currentItem >= fragments.size()) ? null : fragments.get(currentItem);
            if (curFrag instanceof ObjectTypeFragment) {
                ObjectTypeFragment currentFragment = (ObjectTypeFragment) curFrag;
                currentFragment.submitSelection();

            } else if (curFrag instanceof CategoryFilterFragment) {
                CategoryFilterFragment currentFragment = (CategoryFilterFragment) curFrag;
                currentFragment.dispatchSelection();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the untitled BottomDialog style
        // takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter_address_filter, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Builds the views before the pager, because setupPager uses the view pager and restyles
        // the tabs.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setupPager();
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * Note the order: secondary items come first here, and they go to the second tab, while
     * primary items go to the first.
     */
    public void setData(List<TreeNode> secondaryItems, List<TreeNode> primaryItems) {
        this.secondaryItems = secondaryItems;
        this.primaryItems = primaryItems;
    }

    /**
     * Built on the child fragment manager because its pages are nested in this dialog fragment.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        TabPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages while the list is not yet built.
            return fragments == null ? 0 : fragments.size();
        }
    }

}
