/*
 * Stores the home URL, API URL and platform name given to init in static fields, and maps the
 * environment name to CURRENT_VERSION.
 */
package galronor.netsdk;

/**
 * 运行环境与服务地址
 */
public class BaseUrl {

    public static String BASE_HOME_URL;
    public static String API_BASE_URL;
    public static String BridgePlatformName;
    public static int CURRENT_VERSION = 2;

    public static void init(String env, String homeUrl, String apiUrl, String bridgePlatformName) {
        BASE_HOME_URL = homeUrl;
        API_BASE_URL = apiUrl;
        BridgePlatformName = bridgePlatformName;
        // Names other than develop, demo and production leave CURRENT_VERSION unchanged (2 by
        // default); env must not be null.
        switch (env) {
            case "develop":
                CURRENT_VERSION = 0;
                break;
            case "demo":
                CURRENT_VERSION = 1;
                break;
            case "production":
                CURRENT_VERSION = 2;
                break;
        }
    }

}
