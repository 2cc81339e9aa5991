/*
 * Static Canvas helpers for a fold-out tree view: they draw an S-shaped cubic Bezier between two
 * points, text centred vertically on a point, a line ending in a filled triangular arrowhead
 * (optionally stopped at a circle's edge) and one- or two-line labels, and they convert dp to
 * pixels. Each helper that takes a Path resets it before use, so callers can reuse one Path across
 * calls.
 */
package hc.library.common.view.component.foldlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class DrawUtil {

    public static void drawBezier(Canvas canvas, Paint paint, Path path, float x1, float y1, float x2, float y2) {
        path.reset();
        path.moveTo(x1, y1);
        // The control points (x2, y1) and (x1, y2) make the curve leave the start horizontally and
        // reach the end horizontally, giving the S shape used for parent-to-child connectors.
        path.cubicTo(x2, y1, x1, y2, x2, y2);
        canvas.drawPath(path, paint);
    }

    public static void drawCenterStr(Canvas canvas, String str, float x, float y, Paint paint) {
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // FontMetricsInt fields are ints, so the halving truncates: with top -20 and bottom 5 the
        // baseline goes to y - (-15 / 2) = y + 7, which centres the glyph box on y.
        canvas.drawText(str, x, y - (fmi.bottom + fmi.top) / 2, paint);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 15dp at density
        // 2.75 gives 41.25 + 0.5 = 41.75, so 41.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    public static void drawLineWithArrow(Canvas canvas, Paint paint, Path path, double sx, double sy, double ex, double ey, int l, double radians) {
        double dx, dy, px, py, bx, by, nl;
        dx = ex - sx;
        dy = ey - sy;
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double radians2 = -radians;
        double cos2 = Math.cos(radians2);
        double sin2 = Math.sin(radians2);
        // (dx, dy) is rotated by +radians here and by -radians below. Each rotated vector is
        // normalised, scaled by l and subtracted from the end point, giving the two back corners
        // of the head. So radians is the head's half-angle and l is its side length.
        px = dx * cos - dy * sin;
        py = dx * sin + dy * cos;
        double px_l = Math.sqrt(px * px + py * py);
        bx = dx * cos2 - dy * sin2;
        by = dx * sin2 + dy * cos2;
        double bx_l = Math.sqrt(bx * bx + by * by);
        double nx = sx - ex, ny = sy - ey;
        nl = Math.sqrt(nx * nx + ny * ny);
        // the line stops short of the arrow tip so it does not poke through the head
        canvas.drawLine((float) sx, (float) sy, (float) (ex + (nx / nl) * l * 0.8), (float) (ey + (ny / nl) * l * 0.8), paint);
        path.reset();
        path.moveTo((float) ex, (float) ey);
        path.lineTo((float) (ex - ((px / px_l) * l)), (float) (ey - ((py / px_l) * l)));
        path.lineTo((float) (ex - ((bx / bx_l) * l)), (float) (ey - ((by / bx_l) * l)));
        path.close();
        canvas.drawPath(path, paint);
    }

    public static double angle2Radians(double angle) {
        return angle * 3.14159 / 180;
    }


    /**
     * Moves from the circle centre toward the start point by radius, so the arrow tip touches the
     * circle edge. With start (10,0), centre (0,0) and radius 4, the tip is (4,0).
     */
    public static void drawLineWithArrowBetweenCircle(Canvas canvas, Paint paint, Path path, float sx, float sy, float cx, float cy, float radius, int l, double radians) {
        double dx = sx - cx;
        double dy = sy - cy;
        double len = Math.sqrt(dx * dx + dy * dy);
        double px = cx + radius * dx / len;
        double py = cy + radius * dy / len;
        drawLineWithArrow(canvas, paint, path, sx, sy, px, py, l, radians);
    }

    /**
     * Only the first two names are drawn. With two or more, the first sits above y by a
     * third-and-a-bit of the font height and the second sits below it. A single name has its
     * baseline lowered by half the text size.
     */
    public static void drawNameArray(Canvas canvas, Paint paint, float x, float y, String[] names) {
        if (names == null || names.length == 0) {
            return;
        } else if (names.length > 1) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
            canvas.drawText(names[0], x, y - fontTotalHeight / 3.5f, paint);
            canvas.drawText(names[1], x, y + fontTotalHeight * 0.8f, paint);
        } else {
            canvas.drawText(names[0], x, y + paint.getTextSize() / 2, paint);
        }
    }
}
