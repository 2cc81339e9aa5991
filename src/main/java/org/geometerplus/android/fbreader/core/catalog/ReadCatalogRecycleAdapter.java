/*
 * Shows a book's table-of-contents tree as a flat RecyclerView list, one row per visible entry,
 * where a node's visible descendants always sit directly after it. refreshData lists only the
 * root's direct children; rows under them appear when the arrow is tapped, which inserts or
 * removes a node's children in place. updateCurrentItem records the current entry and a paragraph
 * limit, then judeExpand and the addChild2 to addChild7 chain insert the current entry's
 * ancestors' children level by level so it becomes visible. Rows at or past the limit are drawn
 * grey with a lock. refreshData must fill the list before updateCurrentItem, because judeExpand
 * reads and edits that same list.
 */
package org.geometerplus.android.fbreader.core.catalog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.ui.android.R;

public class ReadCatalogRecycleAdapter extends RecyclerView.Adapter<ReadCatalogRecycleAdapter.BaseViewHolder> {

    /**
     * Flattened visible rows in display order; null until updateItems first runs, which
     * getItemCount reports as zero rows.
     */
    private ArrayList<TOCTree> list;
    private Context context;
    private OnItemClickListener itemClickListener;
    private TOCTree current;
    /**
     * Rows whose paragraph index is at or above this are drawn locked; starting at -1, every row
     * with a non-negative index shows locked until a positive limit arrives.
     */
    private int canReadParagraph = -1;
    String currentTitle;
    /**
     * Cursor shared by the addChild methods: each resets it to its parent's index and
     * pre-increments it before every insert, so deeper inserts push later siblings further down.
     */
    int insertIndex = 1;
    /**
     * Ancestors of the current entry keyed by their Level, rebuilt by judeExpand and read by
     * addChild2 to addChild7.
     */
    HashMap<Integer, TOCTree> parentTocTree=new HashMap<Integer,TOCTree>();

    public ReadCatalogRecycleAdapter(Context context) {
        this.context = context;
    }

    public TOCTree getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 刷新数据并将数据结构扁平
     * @param root TOCTree
     */
    public void refreshData(TOCTree root) {
        // The old rows are cleared and shown before rebuilding, so a null root leaves the adapter
        // empty.
        removeAllItems();
        if (root == null)
            return;
        ArrayList<TOCTree> newList = new ArrayList<>();
        // Only the root itself (when its Level is nonzero) and its direct children are added;
        // deeper rows come from expanding or judeExpand.
        addItem(newList, root);
        updateItems(newList);
    }


    /**
     * 将目录数据结构扁平，最后合并后一起通知刷新数据
     * @param list List<TOCTree>
     * @param mTOCTree TOCTree
     */
    private void addItem(List<TOCTree> list, TOCTree mTOCTree) {
        //root为目录最外层树
        if (mTOCTree != null) {
            // Level 0 marks the outermost root, which gets no row of its own.
            if (mTOCTree.Level != 0) {
                list.add(mTOCTree);
            }

            list.addAll(mTOCTree.subtrees());
            // When the last added entry's text contains "封面" and it is not the only entry, it is
            // dropped; e.g. children A, B, C with C matching leave A, B.
            if( list.size()>1&& (list.get(list.size()-1).getText()).contains("封面")){
                list.remove(list.get(list.size()-1));
            }
        }
    }

    /**
     * 删除全部
     */
    public void removeAllItems() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置点击事件
     *
     * @param listener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 更新当前视图点击item对象
     *
     * @param tree  目录项
     * @param canReadParagraph canReadParagraph
     */
    public void updateCurrentItem(TOCTree tree,int canReadParagraph) {
        this.current = tree;
        if (current != null)
            currentTitle = current.getText();
        // A zero or negative value keeps the previous limit.
        if(canReadParagraph>0) this.canReadParagraph=canReadParagraph;
        // judeExpand edits the list before the notify below, so the newly inserted rows are bound
        // in the same refresh.
        judeExpand();
        notifyDataSetChanged();
    }

    /**
     * 添加新数据，并通知刷新
     *
     * @param list List<TOCTree>
     */
    public void updateItems(List<TOCTree> list) {
        // A null argument empties the current rows; otherwise the passed list, which must be an
        // ArrayList for the cast, becomes the adapter's own row list.
        if (list == null)
            this.list.clear();
        else
            this.list = (ArrayList<TOCTree>) list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.kc_item_read_catalog1, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        viewHolder.bindData(position);
    }

    /**
     * Binds one row and handles its expand arrow, editing the adapter's row list directly.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView text_title;
        private ImageView imageExpand,lock;
        private LinearLayout linear_parent;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            text_title = itemView.findViewById(R.id.text_title);
            imageExpand = itemView.findViewById(R.id.imageExpand);
            linear_parent = itemView.findViewById(R.id.linear_parent);
            lock=itemView.findViewById(R.id.lock);
        }

        public void bindData(final int position) {
            final TOCTree item = list.get(position);
            if (item != null) {
                text_title.setText(item.getText());
                lock.setVisibility(View.GONE);
                // The lock test runs first, so a locked row stays grey even when it is the current
                // entry; e.g. with a limit of 50, paragraph 50 is locked and 49 is not.
                if(canReadParagraph<=item.getReference().ParagraphIndex){
                    text_title.setTextColor(Color.parseColor("#999999"));
                    lock.setVisibility(View.VISIBLE);
                }else if(current!=null&&current.Level==item.Level&&current.getReference().ParagraphIndex==item.getReference().ParagraphIndex){
                    text_title.setTextColor(Color.parseColor("#2053e4"));
                }else{
                    text_title.setTextColor(Color.parseColor("#333333"));
                }
                //当前项
                final TOCTree rootTree = item;

                //相对于最外层根目录向左的缩进量,1级目录缩进 40 * (1 -1),
                // 2级目录缩进 40 * (2 -1)
                int paddingLeft = 40 * (rootTree.Level - 1);
                // Padding is 40 per level below 1: level 1 gets 0, level 3 gets 80.
                linear_parent.setPadding(paddingLeft, 0, 0, 0);

                if (rootTree.hasChildren()) {//是否有子目录
                    if (rootTree.isExpand()) {  //收起箭头
                        imageExpand.setImageResource(R.mipmap.ic_arrow_down);
                    } else {//展开箭头
                        imageExpand.setImageResource(R.mipmap.ic_arrow_right);
                    }
                } else {
                    // Holders are reused, so a leaf row must clear an arrow left from an earlier
                    // binding.
                    imageExpand.setImageDrawable(null);
                }
                imageExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rootTree.hasChildren()) {
                            if (rootTree.isExpand()) {
                                rootTree.setExpand(false);
                                ArrayList<TOCTree> deleteFile = new ArrayList<TOCTree>();
                                int i = position + 1;
                                // Collapsing removes the run of following rows with a deeper
                                // level, i.e. the node's visible descendants, and marks each
                                // collapsed; e.g. rows A(1), A1(2), A1a(3), B(1): collapsing A
                                // removes A1 and A1a and stops at B.
                                while (i < getItemCount() && rootTree.Level < getItem(i).Level) {
                                    getItem(i).setExpand(false);
                                    deleteFile.add(getItem(i));
                                    i++;
                                }
                                //移除掉后面子节点
                                list.removeAll(deleteFile);
                                // Row positions after this one shift, so the whole list is
                                // rebound.
                                notifyDataSetChanged();
                            } else {
                                rootTree.setExpand(true);
                                int i = 1;
                                // Only direct children are inserted, each collapsed, at
                                // position+1, position+2 and so on to keep their order.
                                for (TOCTree child : rootTree.subtrees()) {
                                    child.setExpand(false);
                                    list.add(position + i, child);
                                    i++;
                                }
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
            // The click handler is set only if a listener exists at bind time, and it always
            // passes false for hasChild.
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(position, false);
                        }
                    }
                });
            }
        }

        TOCTree getItem(int position) {
            // Returns null when there is no list.
            return list == null ? null : list.get(position);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, boolean hasChild);
    }

    /**
     * 更新当前目录项后 展开其所在的各级父目录
     */
    private void judeExpand(){
        if(current!=null){
            TOCTree parentTree=current.Parent;
            // Cleared so ancestors of an earlier current entry cannot match; the loop stores every
            // ancestor, the Level 0 root included.
            parentTocTree.clear();
            while (parentTree != null) {
                parentTocTree.put(parentTree.Level,parentTree);
                parentTree = parentTree.Parent;
            }

            // Expansion starts only if the level-1 ancestor is already a row; otherwise the list
            // is left as is.
            if(parentTocTree.get(1)!=null){
                TOCTree parent1=parentTocTree.get(1);
                if(list.contains(parent1)) {
                    parent1.setExpand(true);
                    if(parent1.subtrees()!=null) addChild2(parent1);
                }


            }
        }
    }
    /**
     * Inserts the level-1 ancestor's missing children after it; on reaching the level-2 ancestor
     * it marks it expanded and recurses first. E.g. rows P, Q with current under P→X: X goes to
     * index 1, addChild3 puts X1, X2 at 2 and 3, then sibling Y lands at 4, giving P, X, X1, X2,
     * Y, Q.
     */
    private void addChild2(TOCTree position ){
        if(position.subtrees()!=null){
            insertIndex = list.indexOf(position);
            for(TOCTree tree : position.subtrees()){
                if(tree==parentTocTree.get(2)){
                    // Inserting here before recursing lets addChild3 find this child by indexOf.
                    if(!list.contains(tree)) list.add(++insertIndex,tree);
                    if(tree.subtrees()!=null) {
                        tree.setExpand(true);
                        addChild3(tree);
                    }
                }
                // Children already present are skipped without moving the cursor.
                if(!list.contains(tree)) list.add(++insertIndex,tree);
            }
        }

    }

    /**
     * Same step one level deeper, matching the level-3 ancestor.
     */
    private void addChild3(TOCTree position ){
        if(position.subtrees()!=null){
            insertIndex = list.indexOf(position);
            for(TOCTree tree : position.subtrees()){
                if(tree==parentTocTree.get(3)){
                    if(!list.contains(tree)) list.add(++insertIndex,tree);
                    if(tree.subtrees()!=null) {
                        tree.setExpand(true);
                        addChild4(tree);
                    }
                }
                if(!list.contains(tree)) list.add(++insertIndex,tree);
            }
        }

    }
    /**
     * Same step for the level-4 ancestor.
     */
    private void addChild4(TOCTree position ){
        if(position.subtrees()!=null){
            insertIndex = list.indexOf(position);
            for(TOCTree tree : position.subtrees()){
                if(tree==parentTocTree.get(4)){
                    if(!list.contains(tree)) list.add(++insertIndex,tree);
                    if(tree.subtrees()!=null) {
                        tree.setExpand(true);
                        addChild5(tree);
                    }
                }
                if(!list.contains(tree)) list.add(++insertIndex,tree);
            }
        }

    }
    /**
     * Same step for the level-5 ancestor.
     */
    private void addChild5(TOCTree position ){
        if(position.subtrees()!=null){
            insertIndex = list.indexOf(position);
            for(TOCTree tree : position.subtrees()){
                if(tree==parentTocTree.get(5)){
                    if(!list.contains(tree)) list.add(++insertIndex,tree);
                    if(tree.subtrees()!=null) {
                        tree.setExpand(true);
                        addChild6(tree);
                    }
                }
                if(!list.contains(tree)) list.add(++insertIndex,tree);
            }
        }

    }
    /**
     * Same step for the level-6 ancestor.
     */
    private void addChild6(TOCTree position ){
        if(position.subtrees()!=null){
            insertIndex = list.indexOf(position);
            for(TOCTree tree : position.subtrees()){
                if(tree==parentTocTree.get(6)){
                    if(!list.contains(tree)) list.add(++insertIndex,tree);
                    if(tree.subtrees()!=null) {
                        tree.setExpand(true);
                        addChild7(tree);
                    }
                }
                if(!list.contains(tree)) list.add(++insertIndex,tree);
            }
        }

    }
    /**
     * Deepest step: inserts the level-6 ancestor's children but does not insert the level-7
     * ancestor's own children.
     */
    private void addChild7(TOCTree position ){
        if(position.subtrees()!=null){
            insertIndex = list.indexOf(position);
            for(TOCTree tree : position.subtrees()){
                if(tree==parentTocTree.get(7)){
                    if(!list.contains(tree)) list.add(++insertIndex,tree);
                    tree.subtrees();
                }
                if(!list.contains(tree)) list.add(++insertIndex,tree);
            }
        }

    }
}
