package hc.library.common.base;

/**
 * 网络变化事件
 */
public class NetworkMonitorEvent {
}
