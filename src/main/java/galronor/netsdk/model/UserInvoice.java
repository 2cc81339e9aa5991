package galronor.netsdk.model;

import java.io.Serializable;

/**
 * 用户发票信息 User invoice information
 */
public class UserInvoice implements Serializable {
}
