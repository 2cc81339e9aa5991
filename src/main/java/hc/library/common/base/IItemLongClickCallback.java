/*
 * Callback interface that receives an item of type T with its position.
 */
package hc.library.common.base;

public interface IItemLongClickCallback<T> {
    void onItemClicked(T data, int position);
}
