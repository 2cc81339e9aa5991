package hc.library.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 图片读写、压缩和 TextView 左侧图标
 */
public class ImageUtils {

    /**
     * 压缩目标：不超过 1MB
     */
    private static final int COMPRESS_MAX_KB = 1024;

    private ImageUtils() {
    }

    /**
     * 把左侧图标缩放到一行文字的高度（保持宽高比），比文字矮的图标不变
     */
    public static void updateCompoundDrawablesLeft(TextView textView) {
        if (textView == null) {
            return;
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable left = drawables[0];
        if (left == null) {
            return;
        }
        int w = left.getIntrinsicWidth();
        int h = left.getIntrinsicHeight();
        int lineHeight = textView.getLineHeight();
        if (w > 0 && h > 0 && lineHeight > 0 && h > lineHeight) {
            w = Math.round(w * (float) lineHeight / h);
            h = lineHeight;
        }
        if (w > 0 && h > 0) {
            left.setBounds(0, 0, w, h);
        }
        textView.setCompoundDrawables(left, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 设置左侧图标（原始大小），其余三边保持不变
     */
    public static void setCompoundDrawablesLeft(TextView textView, int resId) {
        if (textView == null) {
            return;
        }
        Drawable left = resId == 0 ? null : textView.getContext().getResources().getDrawable(resId);
        if (left != null) {
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(left, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 保存图片；.png 结尾存 PNG，其余存 JPEG。成功返回路径，失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null || StringUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!FileUtils.createOrExistsDir(file.getParentFile())) {
            return null;
        }
        Bitmap.CompressFormat format = filePath.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            CloseUtils.closeIO(out);
        }
    }

    public static Bitmap file2Bitmap(String filePath) {
        return StringUtils.isEmpty(filePath) ? null : BitmapFactory.decodeFile(filePath);
    }

    /**
     * 逐步降低 JPEG 质量，直到不超过 1MB（最低质量 10），返回压缩后的图
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > COMPRESS_MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        return result == null ? image : result;
    }

    /**
     * 网页可显示的图片格式（按扩展名）：jpg、jpeg、png、gif、bmp、webp
     */
    public static boolean isWebImage(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png")
                || p.endsWith(".gif") || p.endsWith(".bmp") || p.endsWith(".webp");
    }

    /**
     * 图片缩放参数，例如 (430, "&quality=90&mode=min&x-oss-process=image/resize,w_")
     * -> "?width=430&quality=90&mode=min&x-oss-process=image/resize,w_430"
     */
    public static String getPostFix(int width, String params) {
        return "?width=" + width + (params == null ? "" : params) + width;
    }
}
