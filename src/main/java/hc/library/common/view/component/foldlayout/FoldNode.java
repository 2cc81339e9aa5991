/*
 * A node of a horizontal fold-out tree that measures, positions, draws and hit-tests itself and,
 * recursively, its children on a Canvas. init must run on each node before layout, because only
 * init sets its sizes; for non-root nodes with more than ten children it also creates a PageSwitch
 * and shows the first page. layout places the node, then its children only while it is expanded;
 * each child's calcHeight runs just before it is positioned, and that refreshes the fakeHeight
 * slot layoutSelf reads. srcChildList holds every child, childList the visible page, and that page
 * also becomes leftChilds or rightChilds by direction; for the root, only the setters fill
 * leftChilds and rightChilds. onClick toggles expansion through setChilidVisible and changes
 * pages.
 */
package hc.library.common.view.component.foldlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FoldNode {
    public static final int TYPE_ROOT = 1;
    public static final int TYPE_SYS = 2;
    public static final int TYPE_WORD = 3;
    public static final int TYPE_LOAD_MORE = 4;
    public static final int CHILD_DIRECTION_LEFT = 1;
    public static final int CHILD_DIRECTION_RIGHT = 2;
    /**
     * Number of children shown per page on non-root nodes.
     */
    public static final int INIT_VISIBLE_CHILD_COUNT = 10;
    public int type;
    public int parentId;
    public boolean isCategory;
    /**
     * When false, expanding the node first calls onSwitchClick so the listener can supply
     * children.
     */
    public boolean hasChildData;
    /**
     * bound covers the whole node, boundFoldSwitch the strip holding the +/- circle, and boundText
     * the label; boundTextStroke copies boundText and is filled as the rounded background.
     */
    RectF bound;
    RectF boundFoldSwitch;
    RectF boundText;
    RectF boundTextStroke;
    boolean isVisible;
    boolean isChildVisible;
    String id, name;
    /**
     * srcChildList is the full set; childList is what draw and onClick walk. For non-root nodes it
     * is a subList view of srcChildList, not a copy.
     */
    List<FoldNode> leftChilds = new ArrayList<>(), rightChilds = new ArrayList<>(), childList = new ArrayList<>(), srcChildList = new ArrayList<>();
    boolean isInit = false;
    int direction;
    /**
     * fakeHeight is the vertical slot the node takes in its parent's stack, either its own height
     * or the summed heights of its expanded children.
     */
    float width, height, nodeGapH, nodeGapV, fontSize, fakeHeight,
            textWidth, textHeight;
    float switchRadius,
            switchWidth,
            switchGap,
            switchFontSize,
            switchBtnX, switchBtnY;
    PageSwitch pageSwitch;

    float strokeWidth,
            paddingV, paddingH,
            childCountTextSize;

    public FoldNode(boolean isCategory, int type, String id, String name) {
        this.isCategory = isCategory;
        this.type = type;
        this.id = id;
        this.name = name;
        bound = new RectF();
        boundFoldSwitch = new RectF();
        boundText = new RectF();
        boundTextStroke = new RectF();
        isVisible = false;
        isChildVisible = false;
    }

    private int getTextColor() {
        return Color.WHITE;
    }

    private int getStrokeColor() {
        if (type == TYPE_ROOT) {
            return -15167761;
        }
        if (type == TYPE_SYS) {
            return -14566657;
        }
        if (type == TYPE_WORD) {
            return -7044609;
        }
        return -7041281;
    }

    private int getThemeColor() {
        return -1627092;
    }

    /**
     * Stacks the children top to bottom, centred on this node's centre, with the page switch last.
     * For example, children of heights 60 and 40 under a centre of 100 give a total of 100, so
     * they start at 50 and 110, and the switch at 150. Children start nodeGapH beyond this node's
     * edge, plus switchWidth for the root.
     */
    private void layoutChilds(int direction, List<FoldNode> childList) {
        if (childList.size() > 0) {
            float totalHeight = 0;
            for (FoldNode node : childList) {
                totalHeight += node.calcHeight();
            }
            if (pageSwitch != null) {
                totalHeight += pageSwitch.calcHeight();
            }
            float sy = bound.centerY() - totalHeight / 2, sx;
            if (direction == CHILD_DIRECTION_LEFT) {
                sx = bound.left - nodeGapH;
                if (type == TYPE_ROOT) {
                    sx -= switchWidth;
                }
            } else {
                sx = bound.right + nodeGapH;
                if (type == TYPE_ROOT) {
                    sx += switchWidth;
                }
            }
            for (FoldNode node : childList) {
                float h = node.calcHeight();
                node.layout(sx, sy);
                sy += h;
            }
            if (pageSwitch != null) {
                pageSwitch.layoutSelf(sx, sy, direction == CHILD_DIRECTION_RIGHT);
            }
        }
    }

    private void layoutLeftChild() {
        layoutChilds(CHILD_DIRECTION_LEFT, leftChilds);
    }

    private void layoutRightChild() {
        layoutChilds(CHILD_DIRECTION_RIGHT, rightChilds);
    }

    /**
     * height includes nodeGapV, so h is half the visible box, and the box is centred in the
     * fakeHeight slot whose top is ey. With ey 50, fakeHeight 100, height 80 and nodeGapV 20, c is
     * 100 and the box spans 70..130. On the left, sx is the box's right edge.
     */
    private void layoutSelf(float sx, float ey) {
        float h = (height - nodeGapV) / 2;
        if (type == TYPE_ROOT) {
            bound.set(0 - width / 2, 0 - h, 0 + width / 2, 0 + h);
            boundText.set(bound);
        } else {
            float c = ey + fakeHeight / 2;
            float t = c - h;
            float b = c + h;
            switchBtnY = c;
            // The switch strip sits on the outer side and the text on the side facing the parent.
            // The circle's centre is switchGap plus switchRadius in from the strip's inner edge.
            if (direction == CHILD_DIRECTION_LEFT) {
                float l = sx - width, m = l + switchWidth;
                bound.set(l, t, sx, b);
                boundText.set(m, t, sx, b);
                boundFoldSwitch.set(l, t, m, b);
                switchBtnX = m - switchGap - switchRadius;
            } else {
                float r = sx + width, m = r - switchWidth;
                bound.set(sx, t, r, b);
                boundText.set(sx, t, m, b);
                boundFoldSwitch.set(m, t, r, b);
                switchBtnX = m + switchGap + switchRadius;
            }
        }
        boundTextStroke.set(boundText.left, boundText.top, boundText.right, boundText.bottom);
    }

    private void unitTransform(Context context) {
        paddingV = dp2px(context, 8);
        paddingH = dp2px(context, 15);
        nodeGapV = dp2px(context, 20);
        nodeGapH = dp2px(context, 20);
        fontSize = dp2px(context, 15);

        switchRadius = dp2px(context, 15);
        switchFontSize = dp2px(context, 20);
        switchWidth = dp2px(context, 50);
        switchGap = dp2px(context, 6);

        strokeWidth = dp2px(context, 5);
        childCountTextSize = dp2px(context, 10);
    }

    private int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    private int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * page is zero-based. With 23 children, page 2 shows indexes 20..22. direction must be set
     * before this runs, because a direction other than LEFT stores the page in rightChilds.
     */
    private void viewPage(int page) {
        if (srcChildList.size() < page * INIT_VISIBLE_CHILD_COUNT) {
            return;
        }
        int end = (page + 1) * INIT_VISIBLE_CHILD_COUNT;
        if (end > srcChildList.size()) {
            end = srcChildList.size();
        }
        childList = srcChildList.subList(page * INIT_VISIBLE_CHILD_COUNT, end);

        if (direction == CHILD_DIRECTION_LEFT) {
            leftChilds = childList;
        } else {
            rightChilds = childList;
        }
    }

    public void addChild(FoldNode node) {
        srcChildList.add(node);
    }

    /**
     * Hidden nodes take no space. Expanded nodes take the sum of their children plus the page
     * switch, e.g. three visible children of 60 give 180. Collapsed or childless nodes fall back
     * to their own height.
     */
    public float calcHeight() {
        if (!isVisible) {
            return 0;
        }
        float h = 0;
        if (isChildVisible) {
            for (FoldNode node : childList) {
                h += node.calcHeight();
            }
            if (pageSwitch != null) {
                h += pageSwitch.calcHeight();
            }
        }
        fakeHeight = h > 0 ? h : height;
        return fakeHeight;
    }

    public void draw(Canvas canvas, Paint paint, Path path) {
        if (!isVisible) {
            return;
        }
        // Connectors are drawn before the boxes so the boxes paint over them. The root links its
        // text edges to each left and right child; other nodes link from the switch circle to the
        // child's near text edge.
        if (hasChild()) {
            if (isChildVisible) {
                //draw line
                paint.setColor(-15167761);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                if (type == TYPE_ROOT) {
                    for (FoldNode node : leftChilds) {
                        drawBezier(canvas, paint, path, boundText.left, boundText.centerY(), node.boundText.right, node.boundText.centerY());
                    }
                    for (FoldNode node : rightChilds) {
                        drawBezier(canvas, paint, path, boundText.right, boundText.centerY(), node.boundText.left, node.boundText.centerY());
                    }
                } else {
                    for (FoldNode node : childList) {
                        drawBezier(canvas, paint, path, switchBtnX, boundFoldSwitch.centerY(),
                                direction == CHILD_DIRECTION_RIGHT ? node.boundText.left : node.boundText.right, node.boundText.centerY());
                    }
                }
            }
        }
        //draw text
        paint.setColor(getStrokeColor());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(boundTextStroke, 25, 25, paint);
        paint.setColor(getTextColor());
        paint.setTextSize(fontSize);
        FoldView.drawCenterStr(canvas, name, boundText.centerX(), boundText.centerY(), paint);
        //draw switch btn
        if (type != TYPE_ROOT && hasChild()) {
            if (isChildVisible) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(switchFontSize);
                paint.setColor(-15167761);
                canvas.drawCircle(switchBtnX, switchBtnY, switchRadius, paint);
                paint.setColor(Color.WHITE);
                FoldView.drawCenterStr(canvas, "-", switchBtnX, switchBtnY, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setTextSize(switchFontSize);
                paint.setColor(-15167761);
                canvas.drawCircle(switchBtnX, switchBtnY, switchRadius, paint);
                paint.setColor(getStrokeColor());
                FoldView.drawCenterStr(canvas, "+", switchBtnX, switchBtnY, paint);
            }
        }
        // Hidden children return at once, so a collapsed node's whole subtree is skipped.
        for (FoldNode node : childList) {
            node.draw(canvas, paint, path);
        }
        //draw page switch
        if (isChildVisible && pageSwitch != null) {
            pageSwitch.draw(canvas, paint, path);
        }
    }


    void drawBezier(Canvas canvas, Paint paint, Path path, float x1, float y1, float x2, float y2) {
        path.reset();
        path.moveTo(x1, y1);
        path.cubicTo(x2, y1, x1, y2, x2, y2);
        canvas.drawPath(path, paint);
    }

    public RectF getBound() {
        return bound;
    }

    public int getChildCount() {
        return srcChildList.size();
    }

    public List<FoldNode> getChildList() {
        return srcChildList;
    }

    public int getDirection() {
        return direction;
    }

    public float getFontSize() {
        return fontSize;
    }

    public String getId() {
        return id;
    }

    public List<FoldNode> getLeftChilds() {
        return leftChilds;
    }

    public String getName() {
        return name;
    }

    public List<FoldNode> getRightChilds() {
        return rightChilds;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public int getType() {
        return type;
    }

    public boolean hasChild() {
        return srcChildList.size() > 0;
    }

    /**
     * The isInit guard makes later calls do nothing, so children added afterwards never change the
     * paging or childList.
     */
    public void init(Context context, Paint paint) {
        if (isInit) {
            return;
        }
        isInit = true;
        bound.setEmpty();
        boundFoldSwitch.setEmpty();
        boundText.setEmpty();
        boundTextStroke.setEmpty();
        unitTransform(context);
        paint.setTextSize(fontSize);
        textWidth = paint.measureText(name);
        Paint.FontMetrics m = paint.getFontMetrics();
        textHeight = m.bottom - m.top;

        //普通节点的高宽
        this.width = textWidth + paddingH * 2 + switchWidth;
        // nodeGapV is folded into height, and layoutSelf takes it back out to leave a gap between
        // stacked siblings.
        this.height = textHeight + paddingV * 2 + nodeGapV;
        //有children时需要fake一个高度，calcHeight时此值会被重新赋值
        this.fakeHeight = this.height;

        if (type != TYPE_ROOT) {
            // The page count rounds up: 23 children give 23 / 10 = 2, plus 1 for the remainder, so
            // 3 pages.
            if (srcChildList.size() > INIT_VISIBLE_CHILD_COUNT) {
                int pageCount = srcChildList.size() / INIT_VISIBLE_CHILD_COUNT;
                if (srcChildList.size() % INIT_VISIBLE_CHILD_COUNT != 0) {
                    pageCount += 1;
                }
                pageSwitch = new PageSwitch(pageCount, 1);
                pageSwitch.init(context, paint);
            }
            viewPage(0);
        } else {
            // The root shows all children at once, with no paging.
            childList = srcChildList;
        }
    }

    public boolean isChildVisible() {
        return isChildVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void layout() {
        layout(0, 0);
    }

    public void layout(float sx, float ey) {
        layoutSelf(sx, ey);
        if (isChildVisible) {
            layoutLeftChild();
            layoutRightChild();
        }
    }

    public boolean onClick(float x, float y, FoldView.FoldEventListener foldEventListener) {
        if (!isVisible) {
            return false;
        }
        // The root skips its own hit test and only forwards to the page switch and children.
        if (type != TYPE_ROOT) {
            if (boundFoldSwitch.contains(x, y)) {
                // onSwitchClick runs before the children are made visible, so children it adds are
                // shown right away.
                if (!hasChildData && !isChildVisible) {
                    foldEventListener.onSwitchClick(this);
                }
                setChilidVisible(!isChildVisible);
                return true;
            }
            if (boundText.contains(x, y)) {
                if (foldEventListener != null) {
                    foldEventListener.onClick(this);
                }
                // A label click still returns false, so the caller keeps offering the point to
                // later siblings.
                return false;
            }
        }
        if (isChildVisible && pageSwitch != null) {
            int stopPrapagation = pageSwitch.onClick(x, y);
            // 2: the page changed, 1: the click was consumed by the page switch
            if (stopPrapagation == 2) {
                int page = pageSwitch.getCurrentPage();
                // getCurrentPage is converted to viewPage's zero-based index by subtracting one.
                viewPage(page - 1);
                return true;
            }
            if (stopPrapagation == 1) {
                return true;
            }
        }
        // Children are searched depth-first in list order, and the first that consumes the click
        // ends the search.
        for (FoldNode node : childList) {
            if (node.onClick(x, y, foldEventListener)) {
                return true;
            }
        }
        return false;
    }

    /**
     * layoutSelf writes into whichever RectF is held here.
     */
    public void setBound(RectF bound) {
        this.bound = bound;
    }

    /**
     * childList is not rebuilt here; only init does that, and it runs once.
     */
    public void setChildList(List<FoldNode> childList) {
        this.srcChildList = childList;
    }

    /**
     * Sets isVisible on every child, off-page ones included. Grandchildren keep their own flags
     * but are skipped while their parent is hidden.
     */
    public void setChilidVisible(boolean isChildVisible) {
        this.isChildVisible = isChildVisible;
        for (FoldNode node : srcChildList) {
            node.setVisible(isChildVisible);
        }
    }

    /**
     * Recurses, so the whole subtree takes this node's side.
     */
    public void setDirection(int direction) {
        this.direction = direction;
        for (FoldNode node : srcChildList) {
            node.setDirection(direction);
        }
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setHasExpliciWord(boolean hasChildData) {
        this.hasChildData = hasChildData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftChilds(List<FoldNode> leftChilds) {
        this.leftChilds = leftChilds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRightChilds(List<FoldNode> rightChilds) {
        this.rightChilds = rightChilds;
    }

    public void setTextHeight(float textHeight) {
        this.textHeight = textHeight;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }
}
