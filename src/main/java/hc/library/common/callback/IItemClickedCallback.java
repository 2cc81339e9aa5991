package hc.library.common.callback;

/**
 * T is the element type that is passed back together with its index on each click.
 */
public interface IItemClickedCallback<T> {
    /**
     * desc item点击事件
     * @param item 被点击的对象
     * @param position 被点击项的索引
     */
    void onItemClicked(T item, int position);
}
