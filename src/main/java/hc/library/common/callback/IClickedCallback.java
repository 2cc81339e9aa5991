/*
 * Listener receiving separate notifications for a short click and a long click.
 */
package hc.library.common.callback;

public interface IClickedCallback {
    void onClicked();

    void onLongClicked();
}
