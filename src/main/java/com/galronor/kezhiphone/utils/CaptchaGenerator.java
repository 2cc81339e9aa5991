/*
 * Produces a captcha image and keeps its answer. generateImage picks a fresh random code and
 * paints each character on a gray 100x40 bitmap with its own random color, weight, skew and
 * position, then draws random colored lines over it. The code from the latest generateImage call
 * stays in a field for getCode, so callers generate first, check input against getCode, and
 * generate again to change it. One shared instance is handed out by getInstance, and charX and
 * charY act as a drawing cursor that is reset at the start of each image.
 */
package com.galronor.kezhiphone.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {
    /**
     * Each position of the code takes one entry from this pool, every entry with equal chance.
     */
    private static final char[] CHARS = {'2', '3', '4', '5', '7', '8', 'a', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'r', 's', 'u', 'v', 'w',
            'x', 'y', 'z', 'A', 'B', 'D', 'E', 'F', 'H', 'J', 'K', 'M', 'N', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    private int width = 100;
    private int height = 40;
    private Random random = new Random();
    private String code;
    private static CaptchaGenerator instance; // 单例
    // 集中魔法数字
    private int charSpacingMin = 10; // 字符起始X最小间隔
    private int charSpacingRange = 15; // 字符X随机波动范围
    private int baseY = 15; // 基础Y位置
    private int yRange = 20; // Y轴随机波动范围
    private int codeLength = 4; // 验证码长度
    private int lineCount = 5; // 干扰线数量
    private int textSize = 25;
    private int charX;
    private int charY;

    private String generateCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }
    /**
     * 绘制单条干扰线
     */
    private void drawNoiseLine(Canvas canvas, Paint paint) {
        int lineColor = randomColor();
        int lineX1 = random.nextInt(width);
        int lineY1 = random.nextInt(height);
        int lineX2 = random.nextInt(width);
        int lineY2 = random.nextInt(height);
        paint.setStrokeWidth(1); // 线宽
        paint.setColor(lineColor);
        canvas.drawLine(lineX1, lineY1, lineX2, lineY2, paint);
    }
    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }
    /**
     * 生成随机颜色
     */
    private int randomColor() {
        return randomColorScaled(1);
    }

    /**
     * 生成缩放后的随机颜色
     *
     * @param scaleDivider 缩放除数（1-整个范围，n-1/n范围）
     */
    private int randomColorScaled(int scaleDivider) {
        // With a divider of 2, each channel falls in 0..127 and gives darker colors; a divider of
        // 1 keeps the full 0..255.
        int r = random.nextInt(256) / scaleDivider;
        int g = random.nextInt(256) / scaleDivider;
        int b = random.nextInt(256) / scaleDivider;
        return Color.rgb(r, g, b);
    }

    /**
     * 移动画笔到下一个字符位置
     */
    private void moveCursor() {
        // Each step adds 10 to 24 pixels, so after four characters charX lies between 40 and 96;
        // charY is chosen fresh each time in 15..34 and used as the text baseline.
        charX += charSpacingMin + random.nextInt(charSpacingRange);
        charY = baseY + random.nextInt(yRange);
    }

    /**
     * 设置验证码文字的画笔样式
     */
    private void setupTextPaint(Paint paint) {
        // 随机颜色
        paint.setColor(randomColor());
        // 随机字体样式
        paint.setFakeBoldText(random.nextBoolean());
        // nextInt(11) / 10f gives 0.0 to 1.0 in tenths, and the random sign then makes letters
        // lean either way.
        float skew = random.nextInt(11) / 10f; // 画笔偏移量
        paint.setTextSkewX(random.nextBoolean() ? skew : -skew);
    }

    /**
     * 生成验证码
     */
    public Bitmap generateImage() {
        // Resetting the cursor makes each image start at the left edge rather than carry on from
        // the previous one.
        charX = 0;
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        code = generateCode(); // 生成验证码字符串
        canvas.drawColor(Color.GRAY); // 绘制背景
        Paint paint = new Paint();
        paint.setAntiAlias(true); // 消除锯齿
        paint.setTextSize(textSize); // 设置文本大小
        // 绘制验证码字符串
        for (int i = 0; i < code.length(); i++) {
            // 设置画笔
            setupTextPaint(paint);
            moveCursor();

            char c = code.charAt(i);
            canvas.drawText("" + c, charX, charY, paint);
        }
        // 绘制干扰线
        for (int i = 0; i < lineCount; i++) {
            // Lines are drawn after the text, so they cross over the characters; each line sets
            // its own stroke width and color.
            drawNoiseLine(canvas, paint);
        }
        canvas.save(); // 保存画布状态
        canvas.restore(); // 恢复画布状态
        return image;
    }

    /**
     * 获取验证码字符串
     *
     * @return String 验证码字符串
     */
    public String getCode() {
        return code;
    }

}
