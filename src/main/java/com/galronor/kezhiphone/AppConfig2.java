/*
 * Holds endpoint and page addresses as public static, non-final strings that other code reads
 * directly, so any runtime assignment changes what every later reader sees.
 */
package com.galronor.kezhiphone;

public class AppConfig2 {
    public static String environment = "production";

    public static String baseUrl = "https://mobile.reader.example/";//直接访问的接口域名
    public static String transferUrl = "https://gateway.reader.example/transfer";
    public static String clientId = "YOUR_CLIENT_ID";

    /**
     * Ends with an open id parameter, as publishDetailUrl does, so callers append the id to
     * complete the address.
     */
    public static String bookDetailUrl = "https://www.reader.example/wrap/details/book?id=";
    public static String blankUrl = "";
    public static String publishDetailUrl = "https://mobile.reader.example/#/publishDetail?aqrId=";
    public static String carsiAuthUrl = "https://spoauth2.carsi.edu.cn/api/authorize?response_type=code&state=CARSI&client_id=YOUR_CARSI_CLIENT_ID";
    public static String helpUrl = "https://m.reader.example/help";
    public static String casLoginUrl = "https://cas.university.example/cas/login?service=https://caslogin.reader.example/campus/index.php?AppId=2";
}
