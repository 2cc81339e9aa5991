/*
 * Callback that receives a clicked item of type T and its position.
 */
package hc.library.common.base;

public interface IItemClickedCallback<T> {
    void onItemClicked(T data, int position);
}
