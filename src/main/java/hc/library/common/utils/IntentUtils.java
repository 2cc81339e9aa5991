package hc.library.common.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent 构造
 */
public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * 指向 packageName/className 组件的 Intent，带上 bundle（可为 null），以新任务启动
     */
    public static Intent getComponentIntent(String packageName, String className, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setComponent(new ComponentName(packageName, className));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
