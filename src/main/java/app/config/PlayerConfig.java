/*
 * Holds the reporting fields of one player plus a random UUID session id. The setters fill the
 * fields, newSession() replaces the id, and toString() joins everything into one key=value&…
 * string. The stats classes log that string and key their timings by getSessionId().
 */
package app.config;

import android.content.Context;

import java.util.UUID;

/**
 * 播放器的上报配置：标识一次播放会话的公共参数
 *
 * Filled once per player; newSession() starts a new session id for each later prepare.
 */
public class PlayerConfig {

    public enum ModuleType {
        vod,
        live
    }

    private final Context context;
    private String product;
    private ModuleType module;
    private String subModule;
    private String action;
    private String playerType;
    private String sdkVersion;
    private String qpln;
    private String sessionId;

    public PlayerConfig(Context context) {
        this.context = context;
        // A session id exists from construction, so getSessionId() returns a value even if
        // newSession() is never called.
        this.sessionId = UUID.randomUUID().toString();
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setModule(ModuleType module) {
        this.module = module;
    }

    public void setSubModule(String subModule) {
        this.subModule = subModule;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setQpln(String qpln) {
        this.qpln = qpln;
    }

    public void newSession() {
        // Each call gives a new random id, so PlayStats timings of the previous session can no
        // longer be matched to this config.
        sessionId = UUID.randomUUID().toString();
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null, and module prints its enum name, e.g.
        // product=p&module=vod&subModule=null…&session=<uuid>. Values are joined as they are, with
        // no escaping.
        return "product=" + product + "&module=" + module + "&subModule=" + subModule + "&action=" + action
                + "&playerType=" + playerType + "&sdkVersion=" + sdkVersion + "&qpln=" + qpln
                + "&session=" + sessionId;
    }
}
