/*
 * Shows the user's paged e-commerce orders in a pull-to-refresh list with an optional keyword
 * search. Refresh and search reset to page 1, and load-more advances the page. Both end in
 * loadOrders, which fetches in the background and replaces or appends rows in OrderAdapter
 * depending on the requested page. A refresh counter lets replies from an earlier refresh be
 * discarded, and a failed load-more rolls the page index back. After each current reply the
 * loading spinner stops and the list or the empty view is shown.
 */
package com.galronor.kezhiphone.ui.user.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.EcommerceOrder;

public class OrderListFragment extends BaseFragment implements
		PullLoadMoreRecyclerView.PullLoadMoreListener {
	/**
	 * The page index is 1-based. onRefresh resets it to 1, and onLoadMore increments it before
	 * loading.
	 */
	private int pageSize = 20;
	private int pageNumber = 1;
	private PullLoadMoreRecyclerView recyclerView;
	private OrderAdapter adapter;
	private RelativeLayout loadingContainer, emptyContainer;
	private ImageView loadingImage;
	private LinearLayout headerLayout, noDataLayout;
	private EditText searchInput;
	private ImageView searchButton;
	/**
	 * Taken when the search button is pressed and read by every later request, including
	 * load-more, until the next search.
	 */
	private String keyword;
	/**
	 * Generation counter: each refresh increments it and each request captures it, so replies from
	 * an older refresh can be recognised and dropped.
	 */
	private int refreshCount = 0;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_template_pullloadmore,
				container, false);
	}

	@Override
	public void baseInitView(View content) {
		recyclerView = (PullLoadMoreRecyclerView) content
				.findViewById(R.id.recycler_view);
		searchInput = (EditText) content.findViewById(R.id.edt_search_area);

		loadingContainer = (RelativeLayout) content
				.findViewById(R.id.rl_content_loading);
		loadingImage = (ImageView) content.findViewById(R.id.loading_img);

		emptyContainer = (RelativeLayout) content
				.findViewById(R.id.rl_content_empty);
		noDataLayout = (LinearLayout) content.findViewById(com.artifex.mupdf.fitz.R.id.noData);
		headerLayout = (LinearLayout) content.findViewById(R.id.search_layout);
		searchButton = (ImageView) content.findViewById(R.id.iv_search_container);
		// The search header starts hidden, but the key and click listeners below are still
		// attached.
		headerLayout.setVisibility(View.GONE);

		recyclerView.setLinearLayout();
		// The adapter starts without a list, and the first refresh fills it through updateItems.
		this.adapter = new OrderAdapter(getContext(), null);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnPullLoadMoreListener(this);

		searchInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to the key release means one Enter press runs one search.
				// Returning false lets the EditText still handle the key.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					searchButton.performClick();
				}
				return false;
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyword is fixed before onRefresh, so the new request and its later pages
				// all use it.
				keyword = searchInput.getText().toString().trim();
				showLoading();
				onRefresh();
				KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
			}
		});
		// The initial load shows the spinner and fetches page 1 with no keyword set.
		showLoading();
		onRefresh();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, and loadOrders moves it back if this page
		// fails.
		this.pageNumber++;
		this.loadOrders();
	}

	@Override
	public void onRefresh() {
		this.refreshCount++;
		this.pageNumber = 1;
		this.loadOrders();
	}

	private void loadOrders() {
		// Copying page and generation into finals lets the callback judge the reply by the request
		// it made, not by fields that may have changed since.
		final int requestPage = pageNumber;
		final int requestRefresh = refreshCount;
		NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {
			@Override
			public Object doInBackground() {
				// Runs off the main thread. It returns the item list on success, the server
				// description on failure or missing data, and a string resource when no response
				// came back, and onPostExecute branches on that type.
				BaseResponse<DataList<EcommerceOrder>> result = EcommerceOrder.list(getContext(),
						requestPage, pageSize, null, null, "true", 1, 0L, keyword,
						"true", 0, null);
				if (result != null) {
					if (result.isSuccess() && result.getData() != null)
						return result.getData().getItemList();
					return result.getDescription();
				} else {
					return getResources().getString(R.string.err_net_busy);
				}
			}

			@Override
			public void onPostExecute(Object res) {
				// A result from before the latest refresh is dropped.
				if (requestRefresh != refreshCount) {
					return;
				}
				if (res instanceof ArrayList) {
					// The requested page decides. Pages after the first are appended; page 1
					// replaces the list, which also clears old results after a new search.
					if (requestPage > 1) {
						adapter.addItems((List) res);
					} else {
						adapter.updateItems((List) res);
					}
				}
				if (res instanceof String) {
					// Rolls back only when this failed request is still the latest page. For
					// example, if page 3 fails the index returns to 2, and the next load-more asks
					// for page 3 again; page 1 failures and outdated pages leave it unchanged.
					if (requestPage > 1 && requestPage == pageNumber) {
						pageNumber = requestPage - 1;
					}
					Toast.makeText(getContext(), (CharSequence) res, Toast.LENGTH_LONG).show();
				}
				// Runs for every current reply, so the spinner and the pull indicator also stop
				// after errors.
				hideLoading();
				updateEmptyState();
			}
		});
	}

	private void showLoading() {
		if (loadingContainer == null || loadingImage == null)
			return;
		loadingContainer.setVisibility(View.VISIBLE);
		startAnimation(loadingImage);
	}

	private void hideLoading() {
		if (loadingContainer == null || loadingImage == null)
			return;
		loadingContainer.setVisibility(View.GONE);
		AbstractFragment.stopAnimation(loadingImage);
	}

	/**
	 * 更新空状态
	 */
	protected void updateEmptyState() {
		// Ends the refresh or load-more indicator before deciding which view is shown.
		recyclerView.setPullLoadMoreCompleted();
		if (adapter != null) {
			// An empty adapter hides the list and shows the empty and no-data views; otherwise the
			// list is shown and the empty container hidden.
			if (adapter.getItemCount() <= 0) {
				recyclerView.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.VISIBLE);
			} else {
				recyclerView.setVisibility(View.VISIBLE);
				emptyContainer.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the soft keyboard whenever the fragment leaves the foreground.
		KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
	}

	/**
	 * Binds EcommerceOrder rows from the inherited list into item_order views.
	 */
	class OrderAdapter extends EditAdapter {
		public OrderAdapter(Context context, List<Object> objects) {
			super(context, objects);
		}

		@Override
		public void reset() {
			super.reset();
		}

		@Override
		public int getLayoutId(int position) {
			return R.layout.item_order;
		}

		@Override
		public void convert(VH viewHolder, Object o, int position) {
			// Reads the row by the holder's layout position, falling back to the adapter position
			// when that is negative, rather than using the position argument.
			int pos = viewHolder.getLayoutPosition();
			if (pos < 0)
				pos = viewHolder.getAdapterPosition();
			EcommerceOrder order = (EcommerceOrder) list.get(pos);
			// Rows whose order or content is null return before any view is bound.
			if (order == null)
				return;
			final Content content = order.getContentInfo();
			if (content == null)
				return;
			LinearLayout contentContainer = viewHolder.getView(R.id.ln_son_container);
			ImageView mCoverView = viewHolder.getView(R.id.iv_course_img);
			RelativeLayout statusContainer = viewHolder.getView(R.id.rl_is_buy);
			TextView tvName = viewHolder.getView(R.id.tvTitle);
			TextView tvAuthor = viewHolder.getView(R.id.tv_course_author);

			TextView tvSumPrice = viewHolder.getView(R.id.tv_sum_price);
			TextView tvUpList = viewHolder.getView(R.id.tv_uplist);

			// The cover is loaded at a size of 70dp converted to pixels, with ic_default passed as
			// the default image.
			loadCover(getCurrentActivity(), mCoverView, content.getCoverUrl(),
					PxDpUtils.dipToPx(getCurrentActivity(), 70.0F), R.mipmap.ic_default);
			tvName.setText(StringUtils.valueOfString(content.getTitle(), ""));
			tvAuthor.setText("作者：" + StringUtils.valueOfString(content.getAuthor(), ""));
			tvSumPrice.setText("实付：" + order.getTotalMoney());
			tvUpList.setText("订单时间：" + StringUtils.substringEndIndex(order.getCreateTime(), 19));
			contentContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens the content detail using the content id captured when this row was
					// bound.
					ContentDetailActivity.launch(getCurrentActivity(), content.getId());
				}
			});
			if (statusContainer != null) {
				statusContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Each tap creates a new SimpleDialog and shows it.
						Dialog simpleDialog = new SimpleDialog(getBaseActivity());
						if (!simpleDialog.isShowing())
							simpleDialog.show();
					}
				});
			}
		}
	}
}
