/*
 * Tracks which items of an editable list are selected, in a map from a string key to the item,
 * where the key comes from the item's type through setItemSelected. Callers can select or clear
 * every item, delete the selected items from the backing list, or ask whether a key is checked.
 * splitSelectedIds sorts selected RelatedObjects into local keys and remote keys, and it must run
 * before getLocalIds or getRemoteIds, because this class only fills those fields there. Image
 * loading and progress updates are shared helpers for subclasses that draw the rows.
 */
package com.galronor.kezhiphone.ui.user.list.common;

import android.content.Context;
import android.widget.ImageView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.entity.KeyValueItem;
import com.galronor.kezhiphone.module.bean.RelatedItem;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.IItemClickedCallback;
import hc.library.common.base.QuickAdapter;
import hc.library.common.utils.StringUtils;
import hc.library.common.view.progress.AutoRefreshProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import galronor.netsdk.model.Bookmark;
import galronor.netsdk.model.Comment;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Message;
import galronor.netsdk.model.RelatedObject;

/**
 * 处理选中结构对应的公共逻辑
 */
public abstract class EditAdapter extends QuickAdapter<Object> {
	/**
	 * 内容已保持的ID列表
	 */
	public ArrayList<String> localIds;
	/**
	 * Comma-terminated list of the keys of selected non-local RelatedObjects; keys "12" and "34"
	 * give "12,34," in whatever order the HashMap iterates.
	 */
	public StringBuffer remoteIds;

	/**
	 * 选择过后的标识
	 */
	public HashMap<String, Object> selectedMap = new HashMap<>();

	/**
	 * 最近一次查询的选中状态
	 */
	protected boolean checked = false;
	/**
	 * Changed through setEditMode, which also redraws the list.
	 */
	public boolean editMode;
	protected IItemClickedCallback itemClickedCallback;

	public Context context;

	public EditAdapter(Context context, List<Object> list) {
		super(list);
		this.context = context;
	}

	/**
	 * 去除Map中指定的对象，注意去除所选内容后，选中状态会被清空
	 */
	public void removeSelected() {
		//直接操作list
		removeSelectedFromList(list);

		//刷新列表
		notifyDataSetChanged();
	}

	/**
	 * 去除List中指定的对象
	 */
	public void removeSelectedFromList(List<Object> list) {
		//从主列表删除
		if (null != selectedMap && !selectedMap.isEmpty()) {
			if (null != list) {
				// Matches by value, so the item's equals decides what counts as the same item, and
				// List.remove drops only the first equal element.
				for (String id : selectedMap.keySet()) {
					if(list.contains(selectedMap.get(id))) {
						list.remove(selectedMap.get(id));
					}
				}

				//清空map
				selectedMap.clear();
			}
		}
	}

	/**
	 * 清空选中状态
	 */
	public void clearSelection() {
		if(null != selectedMap) {
			selectedMap.clear();
			notifyDataSetChanged();
		}
	}

	public void reset() {

	}

	/**
	 * 对当前列表全部选中或全部取消
	 * @param isAllCheck true 全部选中，false 全部不选中
	 */

	public void selectAll(boolean isAllCheck) {
		setAllSelected(isAllCheck, list) ;
	}

	/**
	 * 对给定列表全部选中或全部取消
	 * @param isAllCheck true 全部选中，false 全部不选中
	 */
	public void setAllSelected(boolean isAllCheck, List<Object> list) {
		// Clearing first means deselect-all leaves the map empty, and select-all rebuilds it from
		// the list, which drops keys of items no longer present.
		selectedMap.clear();
		if(isAllCheck && null != list) {
			for (Object myNote : list) {
				setItemSelected(myNote, isAllCheck) ;
			}
		}
		notifyDataSetChanged();
	}

	public void loadCover(Context context, ImageView iv, String imgPath, int width, int errorPlaceHolder) {
		if(null != iv && null != context) {
			// The width feeds both the resize size and the suffix after resizePrefix, so width 200
			// passes "200" and resizePrefix + "200"; corners are rounded with radius 10 and margin
			// 0.
			ImageUtils2.loadImage(context, ImageUtils2.buildResizeUrl(imgPath, width + "", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + width),
					errorPlaceHolder, iv, new RoundedCornersTransformation(10, 0), null, null, null) ;
		}
	}

	/**
	 * 更新进度条
	 */
	public void updateProgress(AutoRefreshProgressBar progressBar, String key, VH vh) {
		// The bar's value depends on the shared GlobalState category, so the same key can show
		// differently after the category changes.
		progressBar.update(key, GlobalState.selectedCategoryId - 100, vh);
	}

	public void setItemSelected(Object myNote, boolean selected) {
		if(null == myNote) return;
		// Types not listed below keep an empty key and are never stored, because of the emptiness
		// check further down.
		String key = "";
		if(myNote instanceof RelatedObject) {
			// Local objects are keyed by path and remote ones by objectId; splitSelectedIds relies
			// on the same split when it sorts keys.
			if(((RelatedObject) myNote).isLocal()) {
				key = ((RelatedObject) myNote).getPath();
			}
			else {
				key = ((RelatedObject) myNote).getObjectId() + "";
			}
		}
		else if(myNote instanceof RelatedItem) {
			key = "" + ((RelatedItem) myNote).getId();
		}
		else if(myNote instanceof KeyValueItem){
			key = "" + ((KeyValueItem) myNote).getIndex();
		}
		else if(myNote instanceof Comment){
			key = "" + ((Comment) myNote).getId();
		}
		else if(myNote instanceof Message) {
			key = "" + ((Message) myNote).getId();
		}
		else if(myNote instanceof Bookmark) {
			key = "" + ((Bookmark) myNote).getObjectId();
		}
		else if(myNote instanceof Content) {
			key = ((Content) myNote).getExternalId() ;
		}

		LogUtils.info("AEditAdapter", "setStatu key: " + key);

		if(!StringUtils.isEmpty(key)) {
			if(null != selectedMap) {
				if(selected) {
					// A put replaces any item already stored under the same key, so two items with
					// equal keys share one selection slot.
					selectedMap.put(key, myNote);
				}
				else{
					if(selectedMap.containsKey(key)) {
						selectedMap.remove(key);
					}
					// This loop only reads the map and logs; it does not change the selection.
					for(int j = 0; j < selectedMap.size(); j++) {
						if(selectedMap.containsKey(key)) {
							LogUtils.info("AEditAdapter", "setStatu selectedMap.containsKey(key): " + key);
						}
					}
				}
			}
		}
	}

	public void setEditMode(boolean b) {
		this.editMode = b;
		notifyDataSetChanged();
	}

	/**
	 * Replaces stored Message objects with the given instances when their id is already a key,
	 * using the same id + "" key as setItemSelected; it never adds new selections.
	 */
	public void syncSelectedMessages(List<Object> selectedMessages) {
		if(null != selectedMap && !selectedMap.isEmpty()) {
			if(null != selectedMessages) {
				for (Object object : selectedMessages) {
					if(object instanceof Message){
						if(selectedMap.containsKey(((Message) object).getId() + "")){
							selectedMap.put(((Message) object).getId() + "", object);
						}
					}
				}
			}
		}
	}

	public ArrayList<String> getLocalIds() {
		return localIds;
	}

	public String getRemoteIds() {
		return remoteIds.toString();
	}

	/**
	 * HashMap.keySet is a live view, so removing keys from the returned set also removes them from
	 * the selection.
	 */
	public Set<String> getSelectedKeys() {
		if(null != selectedMap) {
			return selectedMap.keySet();
		}
		return null ;
	}

	/**
	 * 判断该项目是否被选中，如果容器不存在，则返回上一次的结果
	 * @param objectId 项目的标识
	 * @return 是否选中
	 */
	public boolean isChecked(String objectId){
		// When the map is null, the value from the previous call stays in checked and is returned
		// again.
		if(null != selectedMap) {
			checked = selectedMap.containsKey(objectId) ;
		}
		LogUtils.info("AEditAdapter","setCheck objectId: " + objectId + " isCheck:" + checked);
		return checked;
	}

	/**
	 * 将选框区分为本地和远程
	 */
	public void splitSelectedIds() {
		// Fresh containers on each call keep repeated calls from piling up ids; values that are
		// not RelatedObject are skipped entirely.
		remoteIds = new StringBuffer();
		localIds = new ArrayList<>() ;
		Iterator<Map.Entry<String, Object>> entries = selectedMap.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, Object> entry = entries.next();
			if(entry.getValue() instanceof RelatedObject) {
				if(((RelatedObject) entry.getValue()).isLocal()) {
					localIds.add(entry.getKey()) ;
				}
				else {
					remoteIds.append(entry.getKey() + ",");
				}
			}
		}
	}

	@Override
	public void setItemClickedCallback(IItemClickedCallback itemClickedCallback) {
		this.itemClickedCallback = itemClickedCallback;
	}
}
