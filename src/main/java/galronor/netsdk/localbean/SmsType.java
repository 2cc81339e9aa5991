/*
 * Seven distinct int codes, 1 through 7, each naming an SMS message type; no two share a value.
 */
package galronor.netsdk.localbean;

/**
 * Sms type
 */
public class SmsType {
  public static final int reg = 1;
    public static final int back = 2;
    public static final int changePwd = 3;
    public static final int bind_num = 4;
    public static final int system = 5;
    public static final int bind_email = 6;
    public static final int changeNumEmail = 7;

}
