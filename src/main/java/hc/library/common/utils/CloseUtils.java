package hc.library.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭 IO
 */
public class CloseUtils {

    private CloseUtils() {
    }

    /**
     * 逐个关闭，null 跳过，关闭时的异常只打印
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
