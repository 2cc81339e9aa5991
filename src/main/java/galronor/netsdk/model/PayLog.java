package galronor.netsdk.model;

import java.io.Serializable;

/**
 * 支付日志
 */
public class PayLog implements Serializable {
}
