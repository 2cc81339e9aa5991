/*
 * RecyclerView adapter base that owns a mutable item list and pairs each list change with the
 * matching notify call. Subclasses supply the view holders and binding, using the stored context
 * and click callbacks.
 */
package hc.library.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{
	protected List<T> list;
	protected IItemClickedCallback callback;
	protected Context context;
	protected IItemLongClickCallback longClickCallback;

	public BaseRecyclerAdapter(Context context, T[] bs) {
		this.context = context;
		list = new ArrayList<>();
		// The array elements are copied into a new ArrayList, so later changes to bs do not reach
		// the adapter.
		Collections.addAll(list,bs);
	}

	public BaseRecyclerAdapter(Context context) {
		this.context = context;
		list = new ArrayList<>();
	}

	public BaseRecyclerAdapter(Context context, List<T> list) {
		// A null list is replaced with an empty one; a non-null list is kept as passed, so the
		// caller and the adapter share it.
		if (list == null) {
			list = new ArrayList<>();
		}
		this.context = context;
		this.list = list;
	}


	public void updateItems(List<T> list) {
		// Adopts the list as given and redraws everything; a null list makes getItemCount report
		// 0.
		this.list = list;
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return list;
	}

	public T getItem(int position){
		return list.get(position);
	}
	public void addItem(T item) {
		list.add(0,item);
		notifyItemInserted(0);
	}
	public void addItem(T item,int position) {
		// Position is clamped to the end: with 3 items, position 7 inserts at 3.
		int pos = Math.min(position, list.size());
		list.add(pos,item);
		notifyItemInserted(pos);
	}
	public void removeItem(int position) {
		// Positions past the last index are ignored.
		if(position>list.size()-1){
			return;
		}
		list.remove(position);
		notifyItemRemoved(position);
	}
	public void removeItem(T item){
		ListIterator<T> iterator=list.listIterator();
		int position=0;
		while(iterator.hasNext()){
			T bean=iterator.next();
			// Matches by reference, not equals, and removes every occurrence. position is not
			// advanced after a removal because later items shift down, so each notifyItemRemoved
			// index matches the list at that moment.
			if(bean==item){
				iterator.remove();
				notifyItemRemoved(position);
				continue;
			}
			position++;
		}

	}
	public void removeAllItems() {
		list.clear();
		notifyDataSetChanged();
	}

	public void addItems(List<T> list) {
		if (list != null) {
			int lastPosition = this.list.size() ;
			// Appends, then redraws the whole list.
			this.list.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void setItemClickedCallback(IItemClickedCallback callback) {
		this.callback = callback;
	}
	public void setLongClickCallback(IItemLongClickCallback longClickCallback){
		this.longClickCallback=longClickCallback;
	}
	public IItemLongClickCallback getLongClickCallback(){
		return this.longClickCallback;
	}
	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}
}
