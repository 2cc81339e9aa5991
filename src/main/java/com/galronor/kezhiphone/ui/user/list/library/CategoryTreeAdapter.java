/*
 * Renders a category tree of up to four levels as a flat RecyclerView list of TreeNode rows.
 * setCategoryItems builds the full tree from Category objects but lists only the top-level rows.
 * Expanding a row inserts its prebuilt children right after it and collapsing removes them, so
 * nodes holds just the visible rows in display order. Level-2 rows use TocViewHolder and all
 * others use ItemViewHolder; a tap toggles expansion, makes the tapped row the only entry in
 * selectedKeys and then calls the ClickListener. restoreState can instead reinstall a saved row
 * list and key map, keeping expansion and selection as they were.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import galronor.netsdk.R;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.ObjectTypeCount;

public class CategoryTreeAdapter extends RecyclerView.Adapter<CategoryTreeAdapter.BaseViewHolder> {


    private Context context;
    /**
     * Visible rows in display order; an index here is an adapter position.
     */
    private List<TreeNode> nodes;
    private ClickListener clickListener;
    private int objectType;
    /**
     * Top-level Category objects that buildNodes turns into rows.
     */
    private List<Object> categoryList = new ArrayList<>();
    /**
     * Selected rows keyed by the decimal string of their id, with the TreeNode as the value; every
     * bind reads it to set the selected styling.
     */
    protected HashMap< String, Object > selectedKeys = new HashMap<>();


    public CategoryTreeAdapter(Context context) {
        nodes = new ArrayList<>();
        this.context = context;
    }


    /**
     * The row kind comes from the node: 1 top level, 2 second, 3 third, 4 leaf.
     */
    @Override
    public int getItemViewType(int position) {
        return nodes.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    /**
     * Only view type 2 gets the header layout; every other type, including the top and leaf
     * levels, uses the item layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType){
            case 2: {
                v =
                        LayoutInflater.from( context ).inflate(
                                R.layout.category_attribute_header, parent, false );
                return new TocViewHolder( v );
            }
            default:{
                v =
                        LayoutInflater.from( context ).inflate(
                                R.layout.category_dialog_item, parent, false );
                return new ItemViewHolder( v );
            }
        }
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }


    /**
     * Appends one collapsed row per top-level category and builds its whole subtree up front, so a
     * later expand only inserts existing nodes. Null entries are skipped.
     */
    private void buildNodes(){
        for( Object item: categoryList ) {
            if( item == null ) continue;
            Category category = null;
            if (item instanceof Category) category = ((Category) item);
            TreeNode node = new TreeNode( 1, category.getId(), category.getTitle() );
            node.viewType = 1;
            node.category = category;
            node.expanded = false;
            node.objectCount = getObjectCount( objectType, category.getObjectTypeCount() );
            node.children = buildSecondLevel( node, category.getChild() );
            nodes.add(node);
        }
    }

    /**
     * Returns -1 when there is no count list, which hides the count, and 0 when the list has no
     * entry for objectType. For example, no list shows no count, while a list with only type 3 and
     * objectType 1 shows "(0)".
     */
    private int getObjectCount( int objectType, ArrayList<ObjectTypeCount> objectTypeCount ){
        if( objectTypeCount == null ) return -1;
        for( ObjectTypeCount count: objectTypeCount ){
            if( count.getObjectType() == objectType ) return count.getObjectCount();
        }
        return 0;
    }

    /**
     * Inserts the given rows at position in the visible list; null is ignored.
     */
    private void insertNodes( List<TreeNode> nodes, int position ){
        if( nodes == null ) return;
        this.nodes.addAll( position, nodes );
    }

    /**
     * Matches by identity, since TreeNode keeps the default equals. Only the rows in the given
     * list are removed; descendants inserted under them stay unless removed separately.
     */
    private void removeNodes( List<TreeNode> nodes ){
        if( nodes == null ) return;
        this.nodes.removeAll( nodes );
    }

    /**
     * Returns the live row list, not a copy; the fragment copies it with addAll.
     */
    public List<TreeNode> getData() {
        return this.nodes;
    }

    /**
     * Walks backwards, so a removal never shifts an index still to be visited. Level 2 drops
     * third-level rows. Level 1 (the default) drops second- and third-level rows. Every visited
     * row is marked collapsed, except top-level rows at level 2.
     */
    private void collapseNodes( int viewType ){
        switch( viewType ){
            case 2:
                for( int i = nodes.size() - 1; i >= 0 ; i-- ) {
                    TreeNode node = nodes.get( i );
                    if( node == null ) nodes.remove( i );
                    if( node.viewType == 3 ) nodes.remove( i );
                    if( node.viewType != 1 ) node.expanded = false;
                }
                break;
            // Third and deeper levels close nothing, so several can be open at once; only the
            // redraw below runs.
            case 3:
            case 4:
            case 5:
                break;
            default:
                for( int i = nodes.size() - 1; i >= 0 ; i-- ) {
                    TreeNode node = nodes.get( i );
                    if( node == null ) nodes.remove( i );
                    if( node.viewType == 2 || node.viewType == 3 ) nodes.remove( i );
                    node.expanded = false;
                }
        }
        notifyDataSetChanged();
    }

    /**
     * Second-level rows get both parent and parentCategory and carry their own third-level
     * children; a null or empty list gives an empty result.
     */
    public List<TreeNode> buildSecondLevel( TreeNode parent, ArrayList<Category> categories ){
        List<TreeNode> nodes = new ArrayList<>();
        if( categories == null || categories.isEmpty() ) return nodes;
        for( Category category: categories ){
            if( category == null ) continue;
            TreeNode node = new TreeNode( 2, category.getId(), StringUtils.valueOfString( category.getTitle() ) );
            node.viewType = 2;
            node.category = category;
            node.objectCount = getObjectCount( objectType, category.getObjectTypeCount() );
            node.children = buildThirdLevel( node, category.getChild() );
            node.parentCategory = parent.category;
            node.parent = parent;
            nodes.add(node);
        }
        return nodes;
    }

    /**
     * Third-level rows record parentCategory but not parent.
     */
    public List<TreeNode> buildThirdLevel( TreeNode parent, ArrayList<Category> categories ){
        List<TreeNode> nodes = new ArrayList<>();
        if( categories == null || categories.isEmpty() ) return nodes;
        for( Category category: categories ){
            if( category == null ) continue;
            TreeNode node = new TreeNode( 3, category.getId(), StringUtils.valueOfString( category.getTitle() ) );
            node.viewType = 3;
            node.category = category;
            node.objectCount = getObjectCount( objectType, category.getObjectTypeCount() );
            node.children = buildLeafNodes( node, category.getChild() );
            node.parentCategory = parent.category;
            nodes.add(node);
        }
        return nodes;
    }

    /**
     * Leaf rows have no children, so their expand icon stays invisible and a title tap toggles
     * selection.
     */
    public List<TreeNode> buildLeafNodes( TreeNode parent, ArrayList<Category> categories ){
        List<TreeNode> nodes = new ArrayList<>();
        if( categories == null || categories.isEmpty() ) return nodes;
        for( Category category: categories ){
            if( category == null ) continue;
            TreeNode node = new TreeNode( 4, category.getId(), StringUtils.valueOfString( category.getTitle() ) );
            node.viewType = 4;
            node.category = category;
            node.objectCount = getObjectCount( objectType, category.getObjectTypeCount() );
            node.parentCategory = parent.category;
            nodes.add(node);
        }
        return nodes;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    /**
     * Each holder binds from nodes by position and keeps the bound node, so its click listeners
     * act on the row currently shown.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder{

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void onBind(int position);
    }

    /**
     * Used for every level except 2.
     */
    class ItemViewHolder extends BaseViewHolder{
        private View rowView;
        private TextView titleView;
        private TextView countView;
        private ImageView checkIcon;
        private ImageView expandIcon;
        private ImageView separatorIcon;
        private RelativeLayout expandArea;
        private TreeNode node;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById( R.id.rowView );
            this.titleView = itemView.findViewById( R.id.tvTitle );
            this.checkIcon = itemView.findViewById( R.id.clearIcon );
            this.expandIcon = itemView.findViewById( R.id.expandIcon );
            this.separatorIcon = itemView.findViewById( R.id.bottomLine );
            this.expandArea = itemView.findViewById( R.id.llExpandButton );
            this.countView = itemView.findViewById( R.id.categoryCount );
        }

        @Override
        void onBind( int position ) {
            node = nodes.get(position);
            if (node == null) return;
            String msg = "ItemViewHolder: onBind: node.name：" + node.title + " node.id：" + node.id + " position：" + position;
            this.titleView.setText(node.title);
            // -1 hides the count, as for rows without a count list and the fragment's leading
            // entry.
            if( node.objectCount == -1 ){
                countView.setVisibility( View.GONE );
            } else{
                countView.setText( "(" + node.objectCount + ")" );
                countView.setVisibility( View.VISIBLE );
            }
            // Selection is looked up by the id string, matching the keys written by
            // updateSelection.
            boolean isSelected = isKeySelected( ""+node.getId(), selectedKeys );
            rowView.setSelected( isSelected );
            titleView.setSelected( isSelected );
            countView.setSelected( isSelected );
            checkIcon.setSelected( isSelected );
            // checkIcon is never shown; its selected flag holds the row's state from this bind for
            // the next tap.
            checkIcon.setVisibility(View.GONE);
            if ( node.children != null && !node.children.isEmpty() ) {
                this.expandIcon.setVisibility(View.VISIBLE);
                if( node.expanded ) {
                    this.expandIcon.setImageResource( R.drawable.minus );
                }else{
                    this.expandIcon.setImageResource( R.drawable.plus );
                }
            } else{
                this.expandIcon.setVisibility(View.INVISIBLE);
            }
            // The first visible row hides its separator.
            if( position == 0 ) separatorIcon.setVisibility(View.GONE);
            else separatorIcon.setVisibility(View.VISIBLE);
            // The expand area only toggles expansion; it never changes selection or calls
            // clickListener.
            expandArea.setOnClickListener( new View.OnClickListener( ) {
                @Override
                public void onClick( View v ) {
                    if( node == null ) return;
                    if( node.children == null || node.children.isEmpty() ) return;
                    // Collapsing removes only the direct children from the list.
                    if( node.expanded ){
                        getOuter().removeNodes( node.children );
                        nodes.get( nodes.indexOf( node ) ).expanded = false;
                    } else{
                        // For a top-level row, collapsing everything first leaves one top-level node
                        // open at a time.
                        // The position is looked up afterwards because the removal shifts indices.
                        collapseNodes( node.viewType );
                        int position = nodes.indexOf(node);
                        getOuter( ).insertNodes( node.children, position + 1);
                        nodes.get( position ).expanded = true;
                    }
                    notifyDataSetChanged();
                }
            } );

            // Title taps clear the selection first. A childless row is then selected unless its
            // check icon was selected at the last bind, so a second tap on the selected row leaves
            // nothing selected. A row with children toggles expansion and ends up selected only if
            // it is now expanded; for example, tapping an open top-level row closes it with
            // nothing selected.
            titleView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( node == null ) return;
                    clearSelectedKeys( selectedKeys );
                    if( node.children == null || node.children.isEmpty() ) {
                        getOuter( ).updateSelection( node, !checkIcon.isSelected(), selectedKeys );
                    } else {
                        if( node.expanded ){
                            getOuter( ).removeNodes( node.children );
                            nodes.get( nodes.indexOf( node ) ).expanded = false;
                        }else{
                            collapseNodes( node.viewType );
                            int position = nodes.indexOf(node);
                            getOuter( ).insertNodes( node.children, position + 1);
                            nodes.get( position ).expanded = true;
                        }
                        getOuter( ).updateSelection( node, nodes.get( nodes.indexOf( node ) ).expanded, selectedKeys );
                    }
                    // The fragment's listener reports the new selection right away on every title
                    // tap.
                    if( clickListener != null ) clickListener.onClicked();
                    notifyDataSetChanged();
                }
            } );
        }

        final CategoryTreeAdapter getOuter( ) { return  CategoryTreeAdapter.this; }
    }

    /**
     * Second-level rows; the whole row is the tap target.
     */
    class TocViewHolder extends BaseViewHolder{
        private View rowView;
        private TextView titleView;
        private TextView countView;
        private ImageView checkIcon;
        private ImageView expandIcon;
        private TreeNode node;

        public TocViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById( R.id.rowView );
            this.titleView = itemView.findViewById( R.id.tvTitle );
            this.checkIcon = itemView.findViewById( R.id.clearIcon );
            this.expandIcon = itemView.findViewById( R.id.expandIcon );
            this.countView = itemView.findViewById( R.id.categoryCount );
        }

        @Override
        void onBind( int position ) {
            node = nodes.get(position);
            if (node == null) return;
            String msg = "TocViewHolder: onBind: node.name：" + node.title + "node.id：" + node.id + " position：" + position;
            this.titleView.setText(node.title);
            if( node.objectCount == -1 ){
                countView.setVisibility( View.GONE );
            } else{
                countView.setText( "(" + node.objectCount + ")" );
                countView.setVisibility( View.VISIBLE );
            }
            boolean isSelected = isKeySelected( ""+node.getId(), selectedKeys );
            rowView.setSelected( isSelected );
            titleView.setSelected( isSelected );
            countView.setSelected( isSelected );
            checkIcon.setSelected( isSelected );
            checkIcon.setVisibility(View.GONE);
            if ( node.children != null && !node.children.isEmpty() ) {
                this.expandIcon.setVisibility(View.VISIBLE);
                if( node.expanded ) {
                    this.expandIcon.setImageResource( R.drawable.minus );
                }else{
                    this.expandIcon.setImageResource( R.drawable.plus );
                }
            } else{
                this.expandIcon.setVisibility(View.INVISIBLE);
            }

            rowView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( node == null ) return;
                    clearSelectedKeys( selectedKeys );
                    if( node.children == null || node.children.isEmpty() ) {
                        getOuter( ).updateSelection( node, !checkIcon.isSelected(), selectedKeys );
                    } else{
                        if( node.expanded ){
                            getOuter( ).removeNodes( node.children );
                            nodes.get( nodes.indexOf( node ) ).expanded = false;
                        }else{
                            // Level 2 closes other second-level rows and drops all third-level
                            // rows but keeps the top-level rows, so this row's parent stays open.
                            collapseNodes( 2 );
                            int position = nodes.indexOf(node);
                            getOuter( ).insertNodes( node.children, position + 1);
                            nodes.get( position ).expanded = true;
                        }
                        getOuter( ).updateSelection( node, nodes.get( nodes.indexOf( node ) ).expanded, selectedKeys );
                    }
                    if( clickListener != null ) clickListener.onClicked();
                    notifyDataSetChanged();
                }
            } );
        }

        final CategoryTreeAdapter getOuter( ) { return  CategoryTreeAdapter.this; }
    }

    /**
     * Empties the given map, normally selectedKeys, and requests a redraw.
     */
    public void clearSelectedKeys( HashMap<String, Object> selectedKeys ){
        if( selectedKeys != null ) selectedKeys.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, so changes made through it affect the displayed selection.
     */
    public HashMap< String, Object > getSelectedKeys( ){
        if( selectedKeys != null ) {
            return selectedKeys;
        }
        return new HashMap<>();
    }

    public boolean isKeySelected( String key, HashMap<String, Object> mapKeysAndNames ){
        if( mapKeysAndNames != null ) {
            return mapKeysAndNames.containsKey( key );
        }
        return false;
    }

    /**
     * Returns the live key view of the map, or null for a null map.
     */
    public Set<String> getKeys( HashMap<String, Object> keysAndNames ) {
        if(keysAndNames != null) {
            return keysAndNames.keySet( );
        }
        return null;
    }

    /**
     * Keys are the decimal string of a TreeNode id, so id 42 becomes "42"; any other value gives
     * an empty key and changes nothing. A true state stores the node, and false removes its key if
     * present.
     */
    public void updateSelection( Object value, boolean selectedState, HashMap<String, Object> selectedKeys ) {
        if( value == null ) return;
        String key = "";
        if( value instanceof TreeNode){
            key += ( ( TreeNode )value ).getId();
        }
        if( !StringUtils.isEmpty( key ) && selectedKeys != null ) {
            if (selectedState) {
                selectedKeys.put(key, value);
            } else {
                if (selectedKeys.containsKey(key)) {
                    selectedKeys.remove(key);
                }
            }
        }
    }

    /**
     * Clears every selected key and marks each visible row collapsed, but leaves child rows in the
     * list and does not redraw; callers rebuild or restore afterwards when needed.
     */
    public void clearAllSelections(){
        selectedKeys.clear();
        if( nodes != null ) {
            Iterator<TreeNode> i = nodes.iterator();
            while( i.hasNext(  ) ){
                TreeNode node = i.next();
                node.expanded = false;
            }
        }
    }

    /**
     * Null input leaves everything unchanged. Otherwise the category list is replaced and
     * collapsed top-level rows are rebuilt, while selectedKeys is kept.
     */
    public void setCategoryItems( List<Category> categoryItems ) {
        if( categoryItems == null ) return;
        if( this.categoryList == null ){
            this.categoryList = new ArrayList<>( );
        }
        if( this.selectedKeys == null ){
            this.selectedKeys = new HashMap<>( );
        }
        if( this.nodes == null ){
            this.nodes = new ArrayList<>( );
        }
        categoryList.clear();
        categoryList.addAll( categoryItems );
        this.nodes.clear();
        buildNodes();
        String msg = "updateCategoryItems-->  mData.size: " + this.nodes.size();
        notifyDataSetChanged( );
    }

    /**
     * With a non-empty saved row list, those rows are reused as they stand, keeping their
     * expansion, and the selected keys become a copy of checkedKeys. checkedKeys must then be
     * non-null, since putAll is called on it. With no saved rows the tree is rebuilt from
     * categoryItems and checkedKeys is ignored.
     */
    public void restoreState(List<TreeNode> treeNodes, List<Category> categoryItems, HashMap<String, Object> checkedKeys) {
        if( treeNodes == null || treeNodes.isEmpty( ) ){
            setCategoryItems( categoryItems );
        } else {
            if (this.selectedKeys == null) {
                this.selectedKeys = new HashMap<>();
            }
            this.selectedKeys.clear();
            this.selectedKeys.putAll(checkedKeys);
            if (this.nodes == null) {
                this.nodes = new ArrayList<>();
            }
            this.nodes.clear();
            this.nodes.addAll(treeNodes);
            notifyDataSetChanged();
        }
    }

    public void setClickListener( ClickListener listener ){
        this.clickListener = listener;
    }

    /**
     * Called after a title or row tap has updated selection and expansion.
     */
    public interface ClickListener {
        void onClicked();
    }

    /**
     * One row of the tree; id is copied from the category and used as the selection key.
     */
    public class TreeNode {

        private long id;
        private Object category;
        private Object parentCategory;
        private TreeNode parent;
        private List<TreeNode> children;
        /**
         * True while this row's children sit right after it in nodes.
         */
        public boolean expanded;
        /**
         * -1 means no count is shown.
         */
        private int objectCount;
        private String title;
        /**
         * 1 to 4 for the tree level.
         */
        private int viewType;


        /**
         * Stores only id and title; the builders assign viewType after construction.
         */
        public TreeNode( final int viewType, final long id, final String name) {
            this.id = id;
            this.title = name;
        }

        public long getId() {
            return id;
        }

    }
}
