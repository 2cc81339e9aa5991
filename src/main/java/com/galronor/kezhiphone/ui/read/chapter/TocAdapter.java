/*
 * Shows a book's table of contents as a flat list of TOCTree entries that acts like a collapsible
 * tree. refreshData loads the top-level entries. Tapping a row's arrow inserts that entry's direct
 * children after it, or removes the deeper rows that follow it. updateCurrentItem stores the
 * reading position. judeExpand then records the current entry's ancestors by level in levelMap,
 * and addChild2 to addChild7 open that chain one level at a time, sharing insertIndex as the
 * insertion point.
 */
package com.galronor.kezhiphone.ui.read.chapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galronor.kezhiphone.binding.TocItemBinding;
import com.galronor.kezhiphone.base.adapter.BindingListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.R;

import org.geometerplus.fbreader.bookmodel.TOCTree;

public class TocAdapter extends BindingListAdapter<TOCTree, TocItemBinding> {
	private ChapterClickListener clickListener;
	private TOCTree currentItem;
	/**
	 * Stays -1 until updateCurrentItem gets a positive paragraph, so until then every entry with a
	 * non-negative paragraph index is drawn gray.
	 */
	private int currentParagraph=-1;

	/**
	 * Index of the last row the addChild methods inserted. Each call resets it to its parent's
	 * index, and a nested call leaves it after the grandchildren it added, so the remaining
	 * siblings land below them.
	 */
	int insertIndex = 1;

	HashMap<Integer, TOCTree> levelMap=new HashMap<>();

	public TocAdapter(Context context) {
		super(context);
	}

	/**
	 * Inserts the children of tree right after it, in order. The child that is the level-2
	 * ancestor is inserted first, marked expanded and opened by addChild3 before its later
	 * siblings follow. Children already in the list are skipped without moving insertIndex.
	 * addChild3 to addChild6 each repeat this one level deeper.
	 */
	private void addChild2(TOCTree tree){
		if(tree.subtrees()!=null){
			insertIndex=items.indexOf(tree);
			for(TOCTree t:tree.subtrees()){
				if(t == levelMap.get(2)){
					if(!items.contains(t)){
						items.add(++insertIndex, t);
					}
					if(t.subtrees()!=null){
						t.setExpand(true);
						addChild3(t);
					}
				}
				if(!items.contains(t)){
					items.add(++insertIndex, t);
				}
			}
		}
	}

	private void addChild3(TOCTree tree){
		if(tree.subtrees()!=null){
			insertIndex=items.indexOf(tree);
			for(TOCTree t:tree.subtrees()){
				if(t == levelMap.get(3)){
					if(!items.contains(t)){
						items.add(++insertIndex, t);
					}
					if(t.subtrees()!=null){
						t.setExpand(true);
						addChild4(t);
					}
				}
				if(!items.contains(t)){
					items.add(++insertIndex, t);
				}
			}
		}
	}

	private void addChild4(TOCTree tree){
		if(tree.subtrees()!=null){
			insertIndex=items.indexOf(tree);
			for(TOCTree t:tree.subtrees()){
				if(t == levelMap.get(4)){
					if(!items.contains(t)){
						items.add(++insertIndex, t);
					}
					if(t.subtrees()!=null){
						t.setExpand(true);
						addChild5(t);
					}
				}
				if(!items.contains(t)){
					items.add(++insertIndex, t);
				}
			}
		}
	}

	private void addChild5(TOCTree tree){
		if(tree.subtrees()!=null){
			insertIndex=items.indexOf(tree);
			for(TOCTree t:tree.subtrees()){
				if(t == levelMap.get(5)){
					if(!items.contains(t)){
						items.add(++insertIndex, t);
					}
					if(t.subtrees()!=null){
						t.setExpand(true);
						addChild6(t);
					}
				}
				if(!items.contains(t)){
					items.add(++insertIndex, t);
				}
			}
		}
	}

	private void addChild6(TOCTree tree){
		if(tree.subtrees()!=null){
			insertIndex=items.indexOf(tree);
			for(TOCTree t:tree.subtrees()){
				if(t == levelMap.get(6)){
					if(!items.contains(t)){
						items.add(++insertIndex, t);
					}
					if(t.subtrees()!=null){
						t.setExpand(true);
						addChild7(t);
					}
				}
				if(!items.contains(t)){
					items.add(++insertIndex, t);
				}
			}
		}
	}

	/**
	 * The level-7 ancestor is inserted, but its children are not, so the chain opens no deeper
	 * than level 7.
	 */
	private void addChild7(TOCTree tree){
		if(tree.subtrees()!=null) {
			insertIndex = items.indexOf(tree);
			for (TOCTree t : tree.subtrees()) {
				if (t == levelMap.get(7)) {
					if (!items.contains(t)) {
						items.add(++insertIndex, t);
					}
					t.subtrees();
				}
				if(!items.contains(t)){
					items.add(++insertIndex, t);
				}
			}
		}
	}

	@Override
	public int getItemLayout() {
		return R.layout.kc_item_read_catalog;
	}

	@Override
	public BindingCallback<TOCTree, TocItemBinding> createBindingCallback() {

		return new BindingCallback<TOCTree, TocItemBinding>() {
			@Override
			public void onBindViewHolder(final TocItemBinding binding, final TOCTree item, final int position) {
				if(item!=null){
					// Entries starting at or after currentParagraph are gray and show the arrow.
					// An earlier entry is blue only if its level and paragraph index match the
					// current entry; otherwise it is dark gray.
					if(currentParagraph <= item.getReference().ParagraphIndex){
						binding.titleText.setTextColor(Color.parseColor("#999999"));
						binding.arrowImage.setVisibility(View.VISIBLE);
					}else{
						if(currentItem != null && currentItem.Level == item.Level
								&& currentItem.getReference().ParagraphIndex==item.getReference().ParagraphIndex){
							binding.titleText.setTextColor(Color.parseColor("#2053e4"));
							binding.arrowImage.setVisibility(View.GONE);
						}else{
							binding.titleText.setTextColor(Color.parseColor("#333333"));
							binding.arrowImage.setVisibility(View.GONE);
						}
					}
					// Indents 40 pixels for each level below 1, so level 3 gets 80.
					binding.contentLayout.setPadding((item.Level - 1) * 40, 0, 0, 0);
					if(item.hasChildren()){
						if(item.isExpand()){
							binding.coverImage.setImageResource(R.mipmap.ic_arrow_down);
						}else{
							binding.coverImage.setImageResource(R.mipmap.ic_arrow_right);
						}
					}else{
						binding.coverImage.setImageDrawable(null);
					}
					binding.coverImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(item.hasChildren()){
								if(item.isExpand()){
									//设置为非展开，并移除所有展开节点
									item.setExpand(false);
									// Collapses and removes the run of following rows that are
									// deeper than this entry. A level-1 row followed by levels 2,
									// 3, 2, 1 loses three rows and stops at the next level-1 row.
									List<TOCTree> tempList=new ArrayList<>();
									for(int i = position + 1; i<getItemCount(); i++) {
										if (item.Level < getItem(i).Level) {
											getItem(i).setExpand(false);
											tempList.add(getItem(i));
										}else {
											break;
										}
									}
									getData().removeAll(tempList);
									notifyDataSetChanged();
								}else{
									//将展开节点，添加到数据列表里面
									item.setExpand(true);
									// Adds only the direct children, each one collapsed, starting
									// at position + 1.
									int count = 1;
									for(TOCTree t:item.subtrees()){
										t.setExpand(false);
										getData().add(position + count++, t);
									}
									notifyDataSetChanged();
								}
							}
						}
					});
					binding.setTree(item);
				}
				if(clickListener != null) {
					binding.getRoot().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (clickListener != null) {
								// isParent reports whether the arrow is visible, meaning the entry
								// starts at or after currentParagraph.
								clickListener.onClick(position, binding.arrowImage.getVisibility()==View.VISIBLE);
							}
						}
					});
				}
			}
		};
	}

	/**
	 * Adds tree unless it is the level-0 root, then its direct children. If the list holds more
	 * than one entry and the last title contains 封面, that last entry is dropped.
	 */
	private void addItem(List<TOCTree> list, TOCTree tree) {
		if(tree!=null){
			if(tree.Level != 0){
				list.add(tree);
			}
			list.addAll(tree.subtrees());
			if(list.size() > 1){
				TOCTree last = list.get(list.size() - 1);
				if(last.getText().contains("封面")){
					list.remove(last);
				}
			}
		}
	}

	public void setClickListener(ChapterClickListener listener){
		clickListener = listener;
	}

	public interface ChapterClickListener{
		void onClick(int position, boolean isParent);
	}

	public void refreshData(TOCTree tree){
		removeAllItems();
		if(tree == null){
			return;
		}
		List<TOCTree> list = new ArrayList<>();
		addItem(list, tree);
		updateItems(list);
	}

	public void updateCurrentItem(TOCTree current, int paragraph) {
		currentItem = current;
		if(currentItem != null){
			currentItem.getText();
		}
		// A paragraph of 0 or less keeps the previous value.
		if(paragraph>0){
			currentParagraph=paragraph;
		}
		judeExpand();
		notifyDataSetChanged();
	}

	/**
	 * The ancestor walk starts at the parent, so the current entry itself is not in levelMap. For
	 * a level-3 entry, addChild2 inserts its grandparent's children and then its parent's
	 * children, which include the entry. Nothing opens unless the level-1 ancestor is already a
	 * row.
	 */
	private void judeExpand(){
		if(currentItem != null) {
			TOCTree tree = (TOCTree) currentItem.Parent;
			levelMap.clear();
			while (tree != null) {
				levelMap.put(tree.Level, tree);
				tree = (TOCTree) tree.Parent;
			}
			if(levelMap.get(1)!=null) {
				TOCTree t1 = levelMap.get(1);
				if (items.contains(t1)) {
					t1.setExpand(true);
					if(t1.subtrees() != null) {
						addChild2(t1);
					}
				}
			}
		}
	}
}
