/*
 * Shows a category tree for filtering and reports the choice to a FilterListener. After the view
 * is created, initView binds the widgets and initAdapter wires a CategoryTreeAdapter. If there are
 * no saved rows or categories, the hierarchy is fetched off the main thread; otherwise the saved
 * rows and filters are restored. refreshCategories prepends a synthetic leading entry and hands
 * the data to the adapter. Each row click, the ok button and dispatchSelection copy the adapter's
 * selected keys and visible rows into selectedFilters and selectedNodes, then call
 * onSelectionChanged, so a host can reopen the same state through setData, setCategories and
 * setFilters.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.app.AppContext;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.Hierarchy;
import galronor.netsdk.model.ObjectTypeCount;

public class CategoryFilterFragment extends BaseFragment implements View.OnClickListener {

	private RecyclerView recyclerView;
	private ArrayList<Category> categories;
	private ImageView clearIcon;
	private RelativeLayout emptyView;
	private CategoryTreeAdapter adapter;
	private FilterListener listener;
	/**
	 * Count for objectType taken from the first fetched category; filled only when the rows come
	 * from that category's children, and 0 when no entry matches.
	 */
	private int objectCount;
	/**
	 * Id of the fetched hierarchy, sent with every confirmed selection; it stays 0 until a fetch
	 * succeeds.
	 */
	private long hierarchyId;
	/**
	 * Passed to the hierarchy request, with an empty value sent as null; the locals named
	 * categoryId in the dispatch code shadow this field and never write it.
	 */
	private String categoryId;
	/**
	 * Snapshot of the adapter's visible rows, including their expanded flags, taken on each
	 * dispatch; when it is non-empty and categories exist, initAdapter restores it instead of
	 * fetching.
	 */
	private List<CategoryTreeAdapter.TreeNode> selectedNodes;
	/**
	 * Copy of the adapter's selected keys (id string to TreeNode) taken on each dispatch; a
	 * non-empty value keeps clearIcon hidden when the adapter starts.
	 */
	private HashMap<String, Object> selectedFilters;
	private int objectType ;
	private TextView allButton;
	private TextView confirmButton;
	/**
	 * When true the whole top-level list from the response is shown; otherwise only the children
	 * of its first category are shown.
	 */
	private boolean flatCategories = false;
	/**
	 * The leading entry refreshCategories inserted, compared by identity so repeated refreshes
	 * insert it only once.
	 */
	private Category allEntry;

	/**
	 * Sends the current choice as confirmed. Keys come from a HashMap, so with several selected
	 * the reported categoryId is whichever non-"0" key iterates last; row taps clear the selection
	 * first, so there is normally at most one. With no adapter, categoryId is null and the stored
	 * snapshots are sent unchanged.
	 */
	public void dispatchSelection(){
		if( listener != null ){
			Set<String> keys = null;
			String categoryId = null;
			if( adapter != null ) {
				keys = adapter.getKeys( adapter.getSelectedKeys() );
				if(selectedFilters == null) {
					selectedFilters = new HashMap<>( );
				}
				selectedFilters.clear();
				selectedFilters.putAll( adapter.getSelectedKeys() );
				if(selectedNodes == null) {
					selectedNodes = new ArrayList<CategoryTreeAdapter.TreeNode>( );
				}
				selectedNodes.clear();
				selectedNodes.addAll( adapter.getData() );
				for( String key : keys ){
					if( "0".equals( key ) ) continue;
					categoryId = key;
				}
			}
			listener.onSelectionChanged( true, -1, true, hierarchyId, categoryId, selectedNodes, selectedFilters );
		}
	}

	/**
	 * initView must run first, because initAdapter uses recyclerView and clearIcon.
	 */
	@Override
	public void onViewCreated( View view, @Nullable Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		initView( view );
		initAdapter();
	}

	/**
	 * Restores a row snapshot; call before the view is created so initAdapter can restore instead
	 * of fetching.
	 */
	public void setData(List<CategoryTreeAdapter.TreeNode> data) {
		this.selectedNodes = data;
	}

	/**
	 * The list is used in place: refreshCategories inserts the leading entry into it and a
	 * successful fetch clears it.
	 */
	public void setCategories( ArrayList<Category> categories ){
		this.categories = categories;
	}

	/**
	 * Reuses an existing adapter instead of creating one; objectType must be set before this runs,
	 * since it is copied to the adapter here.
	 */
	public void initAdapter() {
		if( null == adapter ) {
			adapter = new CategoryTreeAdapter( getContext( ) );
		}
		adapter.setObjectType(objectType);
		LinearLayoutManager gridLayoutManager =
				new LinearLayoutManager( getContext( ) );
		gridLayoutManager.setOrientation(
				LinearLayoutManager.VERTICAL );
		// Every row tap reports at once: it hides clearIcon and performs the same copy and
		// listener call as dispatchSelection.
		adapter.setClickListener( new CategoryTreeAdapter.ClickListener( ) {
			@Override
			public void onClicked() {
				clearIcon.setVisibility(View.GONE);
				if( listener != null ){
					Set<String> keys = null;
					String categoryId = null;
					if( adapter != null ) {
						keys = adapter.getKeys( adapter.getSelectedKeys() );
						if(selectedFilters == null) {
							selectedFilters = new HashMap<>( );
						}
						selectedFilters.clear();
						selectedFilters.putAll( adapter.getSelectedKeys() );
						if(selectedNodes == null) {
							selectedNodes = new ArrayList<CategoryTreeAdapter.TreeNode>( );
						}
						selectedNodes.clear();
						selectedNodes.addAll( adapter.getData() );
						for( String key : keys ){
							if( "0".equals( key ) ) continue;
							categoryId = key;
						}
					}
					listener.onSelectionChanged( true, -1, true, hierarchyId, categoryId, selectedNodes, selectedFilters );
				}
			}
		} );
		recyclerView.setLayoutManager( gridLayoutManager );
		recyclerView.setAdapter( adapter );
		// Saved filters mean a specific choice is active, so the clearIcon that the all button
		// shows stays hidden.
		if( selectedFilters != null && !selectedFilters.isEmpty() ) clearIcon.setVisibility(View.GONE);
		// Fetches when either the row snapshot or the category list is missing, because restoring
		// needs both; for example, rows passed through setData without setCategories still trigger
		// a fetch.
		if( ( selectedNodes == null || selectedNodes.isEmpty( ) ) || ( categories == null || categories.isEmpty() ) ){
			loadCategories();
		}else{
			refreshCategories();
		}
	}

	/**
	 * The background step returns a message: empty on success or on a successful response with no
	 * categories, the server description on a failed response, and a resource text when there is
	 * no response. onPostExecute refreshes in every case and toasts any non-empty message.
	 */
	private void loadCategories( ) {
		NormalAsyncTask.execute(
				new NormalAsyncTask.InBackgroundCallback<String>() {

					@Override
					public String doInBackground() {
						BaseResponse<Hierarchy> baseResponse =
								Hierarchy.detail(
										AppContext.instance,
										StringUtils.isEmpty( categoryId )?
												null: categoryId,
										"true",
										1,
										true,
										null
								);
						if( baseResponse != null ){
							if( baseResponse.isSuccess( ) &&
									baseResponse.getData( ) != null &&
									baseResponse.getData( ).getCategory( ) != null &&
									!baseResponse.getData( ).getCategory( ).isEmpty( ) ){
								hierarchyId = baseResponse.getData().getId( );
								Category mainCategory = baseResponse.getData( ).getCategory( ).get( 0 );
								if( categories == null ) { categories = new ArrayList<>(); }
								// Clears the old list object in place before the field points at
								// the new one, so a list given through setCategories is emptied
								// too.
								categories.clear();
								if (flatCategories) {
									categories = baseResponse.getData().getCategory();
								} else {
									categories = mainCategory.getChild();
									// The count is read only in this mode; a flat list leaves
									// objectCount as it was.
									objectCount = findObjectCount( objectType, mainCategory.getObjectTypeCount() );
								}
								return "";
							}else{
								return  baseResponse.isSuccess( ) ? "" : baseResponse.getDescription();
							}
						}else{
							return getResources().getString(R.string.request_api_failed);
						}
					}

					@Override
					public void onPostExecute( String s ) {
						// Runs even on failure, when categories are untouched, so the previous
						// tree is shown again or the empty view appears.
						refreshCategories();
						if( !StringUtils.isEmpty( s ) && getContext( ) != null ){
							Toast.makeText( getContext( ), s, Toast.LENGTH_SHORT ).show();
						}
					}
				}
		);
	}

	/**
	 * Returns the count whose type equals objectType, or 0 for a null list or no match; for
	 * example, entries (1,5) and (2,9) with objectType 2 give 9.
	 */
	private int findObjectCount( int objectType, ArrayList<ObjectTypeCount> objectTypeCount ){
		if( objectTypeCount == null ) return 0;
		for( ObjectTypeCount count: objectTypeCount ){
			if( count.getObjectType() == objectType ) return count.getObjectCount();
		}
		return 0;
	}

	/**
	 * Clears the adapter's keys and expanded flags and reports a confirmed empty choice with
	 * hierarchyId -1 and a null category; expanded child rows stay in the copied snapshot, and
	 * nothing happens without a listener.
	 */
	public void resetSelection() {
		if( listener != null ){
			if( adapter != null ) {
				adapter.clearAllSelections();
				if(selectedFilters == null) {
					selectedFilters = new HashMap<>( );
				}
				selectedFilters.clear();
				if(selectedNodes == null) {
					selectedNodes = new ArrayList<CategoryTreeAdapter.TreeNode>( );
				}
				selectedNodes.clear();
				selectedNodes.addAll( adapter.getData() );
			}
			listener.onSelectionChanged( true, -1, true, -1, null, selectedNodes, selectedFilters );
		}
	}

	public void refreshCategories(  ) {
		// Inserts the leading entry only when the list has items and does not already start with
		// it. Its single count entry for objectType is -1, which the adapter reads as the signal
		// to hide the count.
		if(categories != null && categories.size() > 0 && categories.get(0) != allEntry) {
			Category allCategory = new Category();
			allCategory.setTitle("全部");
			ObjectTypeCount objectTypeCount = new ObjectTypeCount();
			objectTypeCount.setObjectType(objectType);
			objectTypeCount.setObjectCount(-1);
			ArrayList<ObjectTypeCount> objectCount = new ArrayList<>();
			objectCount.add(objectTypeCount);
			allCategory.setObjectTypeCount(objectCount);
			categories.add(0, allCategory);
			allEntry = allCategory;
		}
		// Saved rows are reused when present; otherwise the tree is rebuilt from categories.
		// initAdapter must have created the adapter first.
		adapter.restoreState( selectedNodes, categories, selectedFilters );
		emptyView.setVisibility( View.GONE );
		// The empty view appears only when there are neither saved rows nor categories.
		if( ( selectedNodes == null || selectedNodes.isEmpty( ) ) &&
				( categories == null || categories.isEmpty( ) ) ){
			emptyView.setVisibility( View.VISIBLE );
		}
	}

	@Nullable
	@Override
	public View onCreateView(
			LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_creative_list_category_select_view, null );
		return view;
	}

	public void setListener( FilterListener listener ) {
		this.listener = listener;
	}

	public void setFilters( HashMap<String, Object> filters ){
		this.selectedFilters = filters;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	/**
	 * A back press while this view has focus is consumed and reported as a dismissal, with
	 * proceedClicked false, hierarchyId -1 and an empty category id. The view is made focusable
	 * and focused so that its key listener receives the event.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode,
								 KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						listener.onSelectionChanged( false, -1, true, -1, "", selectedNodes, selectedFilters);
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * The confirm button is hidden, so selections are normally reported through row taps rather
	 * than R.id.ok.
	 */
	protected void initView( View view ) {
		emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
		recyclerView = ( RecyclerView ) view.findViewById( R.id.recyclerView );
		confirmButton = view.findViewById( R.id.ok );
		LinearLayout bottomBar = view.findViewById(R.id.llOkBtnLayout);
		clearIcon = view.findViewById(R.id.clearIcon);
		allButton = view.findViewById( R.id.all );
		confirmButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		confirmButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok:
				if( listener != null ){
					if( listener != null ){
						Set<String> keys = null;
						String categoryId = null;
						if( adapter != null ) {
							keys = adapter.getKeys( adapter.getSelectedKeys() );
							if(selectedFilters == null) {
								selectedFilters = new HashMap<>( );
							}
							selectedFilters.clear();
							selectedFilters.putAll( adapter.getSelectedKeys() );
							if(selectedNodes == null) {
								selectedNodes = new ArrayList<CategoryTreeAdapter.TreeNode>( );
							}
							selectedNodes.clear();
							selectedNodes.addAll( adapter.getData() );
							for( String key : keys ){
								if( "0".equals( key ) ) continue;
								categoryId = key;
							}
						}
						listener.onSelectionChanged( true, -1, true, hierarchyId, categoryId, selectedNodes, selectedFilters );
					}
				}
				break;
			// Clears the stored filters and the adapter's keys, then rebuilds a collapsed tree
			// from categories; the listener is not called here.
			case R.id.all:
				clearIcon.setVisibility(View.VISIBLE);
				if( selectedFilters != null ) selectedFilters.clear();
				adapter.clearAllSelections();
				adapter.restoreState( null, categories, selectedFilters );
				break;
			// A tap on the empty view is reported like back, as a dismissal with no category.
			case R.id.emptyView:
				if( listener != null ){
					listener.onSelectionChanged( false, -1, true, -1, "", selectedNodes, selectedFilters );
				}
				break;
		}
	}
}
