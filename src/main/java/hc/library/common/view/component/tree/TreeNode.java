/*
 * A serializable tree node that measures its label, places itself and its subtree around a root
 * centred at the origin, draws each node as a filled shape with curved connectors, and hit-tests
 * taps. Calls must go in order: init(context, paint) sets width, height and fakeHeight; layout()
 * turns those into the bounds rects; draw and onClick then read those rects. Children sit above,
 * left of or right of their parent according to location. The static TreeView.showLevel and
 * TreeView.isHideTop flags decide which levels are measured, laid out, drawn and connected.
 */
package hc.library.common.view.component.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树节点
 */
public class TreeNode implements Serializable{

    String id;  //节点id
    String name;//名称

    /**
     * addChild skips a null list, but the counts and loops below iterate it directly, so a list
     * given to setChildList must be non-null.
     */
    public List<TreeNode> childList = new ArrayList<>();//子节点列表
    public int level;//层级

    public final static int Level_Root = 0;
    public final static int Level_ONE = 1;
    public final static int Level_TWO = 2;
    public final static int Level_THREE = 3;
    public final static int Level_FOUR = 4;

    public int location;//位置

    public final static int Location_Root = -1;
    public final static int Location_Top = 0;//上方
    public final static int Location_Left = 1; //左侧
    public final static int Location_Right = 2;//右侧

    public int childLocation = 0;//下一层的位置，1代表左侧,2代表右侧

    float height;//自身高度
    float width;//自身宽度

    float paddingV;//文案上下padding
    float paddingH;//文案左右padding
    float nodeGapV;//节点间距上下
    float nodeGapH;//节点间距左右
    float strokeWidth;//描边宽度

    float textWidth;//文字宽度
    float textHeight;

    /**
     * Vertical band taken by this node plus its visible side subtree; init sets it to height,
     * calchildHeight updates it, and layoutSelf centres the box in it.
     */
    float fakeHeight;//在计算自身、子节点时最小高度

    float fontSize;
    RectF boundText;//圆角矩形
    RectF boundTextStroke;//圆角矩形描边

    float childCountTextSize;

    public boolean isSelected;
    boolean isVisible;//是否可见
    boolean isChildVisible;//子节点是否可见
    boolean isInit = false;

    /**
     * Leaves both bounds rects null and both visibility flags false, while layout, draw and
     * onClick read the rects; only the two-argument constructor prepares a node for them.
     */
    public TreeNode(){
        super();
    }

    public TreeNode(String id,String name) {
        super();
        this.id = id;
        this.name = name;
        this.boundText = new RectF();
        this.boundTextStroke = new RectF();
        this.isVisible = true;
        this.isChildVisible = true;
    }

    public void setParams(int level,int location,int childLocation){
        this.level = level;
        this.location = location;
        this.childLocation = childLocation;
    }

    public void setChildList(List<TreeNode> childList) {
        this.childList = childList;
    }

    public void setChilidVisible(boolean childVisible) {
        isChildVisible = childVisible;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void addChild(TreeNode node){
        if(childList!=null&&node!=null){
            childList.add(node);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getChildCount(){
        return childList.size();
    }

    public float getTextHeight() {
        return textHeight;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Sums the subtree heights of the matching visible children, with this node's own height as
     * the floor, and caches the result in fakeHeight. Location_Top counts every child not placed
     * on top, and any other value counts only children on that side. Example: height 60 with two
     * matching children of 60 each gives 120; with one child of 40 it gives 60. A hidden node
     * returns 0 and leaves fakeHeight unchanged.
     */
    public float calchildHeight(int location){
        if(!isVisible){
            return 0;
        }

        float sumChildH = 0;
        if(isChildVisible){
            for(TreeNode node : childList){
                if(location == Location_Top){
                    if(node.location != Location_Top)
                        sumChildH += node.calchildHeight(location);
                }else {
                    if(node.location == location)
                        sumChildH += node.calchildHeight(location);
                }
            }
        }

        if(!(sumChildH>height))
            sumChildH = height;
        fakeHeight = sumChildH;
        return sumChildH;
    }

    private void layoutChilds(List<TreeNode> childList){
        if(childList.size()>0){
            float top,right;
            top = boundTextStroke.top;
            // Half the band, less one node height when larger: fakeHeight 300 and height 60 give
            // 150, then 90; fakeHeight 100 gives 50.
            float childGap = fakeHeight/2;
            if(childGap>height) childGap-=height;

            float LH = 0;
            float RH = 0;
            for(TreeNode node : childList){
                // Top children stack upward from this node's stroke top, each one lower edge a gap
                // plus its own subtree height above the last.
                if(node.location==Location_Top){
                    if(TreeView.isHideTop)
                        continue;
                    top = top-childGap-node.calchildHeight(Location_Top);
                    node.layout(0,top);
                }else if(node.location==Location_Left){
                    LH +=node.calchildHeight(Location_Left);
                }else if(node.location==Location_Right){
                    RH +=node.calchildHeight(Location_Right);
                }
            }

            // When both sides have children, both columns start from the same top, a quarter of
            // the total above the centre. Example: LH 200 and RH 100 give halfH 75; LH 200 alone
            // gives 100, which centres that column exactly.
            float SH = LH+RH;
            //左右两侧都有子节点时各占一半
            float halfH = (LH>0&&RH>0) ? SH/4 : SH/2;
            top = boundTextStroke.centerY()-halfH;
            right = top;

            for(TreeNode node : childList){
                if(node.location==Location_Top){
                    continue;
                }
                if(node.location==Location_Left){
                    // Left children get an x three gaps left of this box, which layoutSelf uses as
                    // their right edge; right children use it as their left edge.
                    node.layout(boundTextStroke.left-3*nodeGapH,top);
                    // Each column moves down by the child's subtree height, so siblings never
                    // overlap.
                    top+=node.calchildHeight(Location_Left);
                }
                if(node.location==Location_Right){
                    node.layout(boundTextStroke.right+3*nodeGapH,right);
                    right+=node.calchildHeight(Location_Right);
                }
            }
        }
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 设置bound
     * @param left
     * @param top
     */
    private void layoutSelf(float left,float top){
        float right;
        // height holds textHeight plus 2*paddingV plus nodeGapV, so this is textHeight/2 plus
        // paddingV, half the drawn box without the gap.
        float vPadding = (height - nodeGapV)/2;
        // The root ignores its arguments and is centred on (0, 0).
        if(level==Level_Root) {
            left = 0-width/2;
            right = 0 + width/2;
            top = 0 - vPadding;
            this.boundText.set(left, top, right, vPadding);
        }else {
            // A non-root box is centred vertically in its band, which starts at top.
            float centerY = top + fakeHeight / 2;
            top = centerY - vPadding;
            float bottom = centerY + vPadding;
            switch (location){
                case Location_Top:
                    // Top children are centred on x = 0 and get a horizontal size equal to height,
                    // not width, ignoring left.
                    left = 0-height/2;
                    right = 0+height/2;
                    break;
                case Location_Left:
                    right = left;
                    left = left-width;
                    break;
                case Location_Right:
                    right = left+width;
                    break;
                default:
                    left = 0;
                    right = 0;
                    break;
            }
            this.boundText.set(left, top, right, bottom);
        }
        // The stroke rect grows by strokeWidth on each side; draw paints it first, so it shows as
        // a border.
        this.boundTextStroke.set(boundText.left-strokeWidth,boundText.top-strokeWidth,boundText.right+strokeWidth,boundText.bottom+strokeWidth);
    }

    /**
     * Entry point; it starts at (0, 0) and does nothing for a node deeper than TreeView.showLevel.
     */
    public void layout(){
        if(level<=TreeView.showLevel){
            layout(0,0);
        }
    }

    /**
     * 布局
     * 计算布局
     * @param left
     * @param top
     */
    private void layout(float left,float top){
        // The parent has already called calchildHeight on this node, so layoutSelf reads a current
        // fakeHeight.
        layoutSelf(left,top);
        if(isChildVisible){
            layoutChilds(childList);
        }
    }

    /**
     * Applies the side to the whole subtree, so a branch always stays on one side.
     */
    public void setLocation(int location) {
        this.location = location;
        for(TreeNode node : childList){
            node.setLocation(location);
        }
    }

    public void setTextHeight(float textHeight) {
        this.textHeight = textHeight;
    }

    private int dp2px(Context context,int dp){
        return dp2px(context,(float)dp);
    }

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest pixel: 15dp at density 2.75
     * is 41.25, plus 0.5 is 41.75, cast to 41.
     */
    private int dp2px(Context context , float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void unitTransform(Context context){
        paddingV = dp2px(context,8);//文案上下padding
        paddingH = dp2px(context,15);//文案左右padding
        nodeGapV = dp2px(context,20);//节点间距上下
        nodeGapH = dp2px(context,20);//节点间距左右

        // Overwrites any value given to setFontSize earlier.
        fontSize = dp2px(context,15);
        strokeWidth = dp2px(context,1);
        childCountTextSize = dp2px(context,10);
    }

    /**
     * 计算绘制所需要的尺寸
     * @param paint
     */
    public void init(Context context,Paint paint){
        if(level> TreeView.showLevel){
            return;
        }
        if(isInit){
            return;
        }
        isInit = true;
        unitTransform(context);

        paint.setTextSize(fontSize);
        textWidth = paint.measureText(name);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Uses the full font extent from top to bottom, not ascent to descent, so the box fits any
        // glyph.
        textHeight = fontMetrics.bottom-fontMetrics.top;
        width = textWidth+2*paddingH;//整体宽度
        // Example: textHeight 40, paddingV 16 and nodeGapV 40 give height 112, of which 72 is
        // drawn.
        height = textHeight + 2*paddingV+nodeGapV;//含上下节点间距
        fakeHeight = height;

        if(childList!=null&&childList.size()>0){
            for(TreeNode node : childList){
                node.init(context,paint);
            }
        }
    }

    public void draw(Canvas canvas,Paint paint, Path linePath){
        if(level>TreeView.showLevel){
            return;
        }
        if(!isVisible){
            return;
        }

        // Levels 0 and 1 are rounded rects with radius 8, and deeper levels are ovals; in both
        // cases the light-gray stroke rect goes first and the fill over it.
        if(level<Level_TWO){
            paint.setColor(Color.LTGRAY);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(boundTextStroke,8,8,paint);

            paint.setColor(getSelectedLightGray(isSelected));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(boundText,8,8,paint);
        }else {
            paint.setColor(Color.LTGRAY);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval(boundTextStroke,paint);

            paint.setColor(getSelectedLightGray(isSelected));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval(boundText,paint);
        }

        // The Paint is shared across the tree, so colour and text size are set again before each
        // label.
        paint.setColor(isSelected?Color.WHITE:Color.GRAY);
        paint.setTextSize(fontSize);

        //绘制文字
        TreeView.drawCenterStr(canvas,name,boundText.centerX(),boundText.centerY(),paint);

        // Connectors are drawn before the children so child boxes paint over the line ends.
        drawLine(canvas,paint,linePath);

        for(TreeNode node : childList){
            if(TreeView.isHideTop&&node.location==TreeNode.Location_Top){
                continue;
            }
            node.draw(canvas,paint,linePath);
        }

    }

    private void drawLine(Canvas canvas, Paint paint, Path path){
        if(!hasChild()||!isChildVisible){
            return;
        }

        paint.setColor(Color.BLACK);
        // Each node's draw sets FILL, so STROKE has to be set again for every node's connectors.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        float startX = 0,startY = 0,endX = 0,endY = 0;
        // A connector runs from the side of this box that faces the child to the child's facing
        // side; top children link this box's top centre to the child's bottom centre.
        if(level==0){
            for(TreeNode node : childList){
                // Iteration stops at the first child deeper than showLevel, so the siblings after
                // it get no connector.
                if(node.level>TreeView.showLevel){
                    break ;
                }
                if(node.location==TreeNode.Location_Top){
                    if(TreeView.isHideTop){
                        continue;
                    }
                    startX = boundTextStroke.centerX();
                    startY = boundTextStroke.top;
                    endX = node.boundTextStroke.centerX();
                    endY = node.boundTextStroke.bottom;
                }
                if(node.location==TreeNode.Location_Left){
                    startX = boundTextStroke.left;
                    startY = boundTextStroke.centerY();
                    endX = node.boundTextStroke.right;
                    endY = node.boundTextStroke.centerY();
                }
                if(node.location==TreeNode.Location_Right){
                    startX = boundTextStroke.right;
                    startY = boundTextStroke.centerY();
                    endX = node.boundTextStroke.left;
                    endY = node.boundTextStroke.centerY();
                }
                drawBezier(canvas,paint,path,startX,startY,endX,endY);
            }
        }else {
            for(TreeNode node : childList){
                if(node.level>TreeView.showLevel){
                    break ;
                }
                if(node.location==TreeNode.Location_Top){
                    if(TreeView.isHideTop){
                        continue;
                    }
                    startX = boundTextStroke.centerX();
                    startY = boundTextStroke.top;
                    endX = node.boundTextStroke.centerX();
                    endY = node.boundTextStroke.bottom;
                }else if(node.location==TreeNode.Location_Left){
                    startX = boundTextStroke.left;
                    startY = boundTextStroke.centerY();
                    endX = node.boundTextStroke.right;
                    endY = node.boundTextStroke.centerY();
                }else if(node.location==TreeNode.Location_Right){
                    startX = boundTextStroke.right;
                    startY = boundTextStroke.centerY();
                    endX = node.boundTextStroke.left;
                    endY = node.boundTextStroke.centerY();
                }
                drawBezier(canvas,paint,path,startX,startY,endX,endY);
            }
        }
    }

    /**
     * 从起始点到结束点绘制三次贝塞尔曲线
     * 控制点1为(endX,startY)，控制点2为(startX,endY)
     */
    private void drawBezier(Canvas canvas,Paint paint,Path path,
                float startX, float startY, float endX, float endY){
        // One Path serves every curve, so it is cleared before each one.
        path.reset();
        path.moveTo(startX,startY);
        // The control points make the curve leave the start horizontally and reach the end
        // horizontally, giving an S-shape between boxes at different heights.
        path.cubicTo(endX, startY, startX, endY, endX, endY);
        canvas.drawPath(path,paint);
    }

    /**
     * Level colours; every level above TWO shares the default.
     */
    private int getBgColor(){
        switch (level){
            case Level_Root:
                return 0xFFFF6A6A;
            case Level_ONE:
                return 0xFF1AB7F1;
            case Level_TWO:
                return 0xFF8B5A00;
            default:
                return 0xFF6DCD48;
        }
    }

    private int getStrokeColor(){
        switch (level){
            case Level_Root:
                return 0xFFE72C2C;
            case Level_ONE:
                return 0xFF0299D0;
            case Level_TWO:
                return 0xFF8B4C39;
            default:
                return 0xFF63A71F;
        }
    }

    /**
     * Fill inside the gray border: pink when selected, light gray otherwise.
     */
    private int getSelectedLightGray(boolean isSelected){
        if(isSelected){
            return 0xFFFFC0CB;
        }else {
            return 0xFFE1E1E1;
        }
    }

    private int getTextColor(){
        return Color.WHITE;
    }

    public boolean hasChild(){
        return childList.size() > 0;
    }

    /**
     * Depth-first search in which a parent is tested before its children and the first hit stops
     * the search. A hidden node returns false for its whole subtree.
     */
    public boolean onClick(float x,float y,TreeView.FoldEventListener listener){
        if(!isVisible){
            return false;
        }
        // The root's own box never counts as a hit, and only the inner text rect is tested, so the
        // border ring is not clickable.
        if(level!=Level_Root&&boundText.contains(x,y)){
            if(listener!=null){
                listener.onClick(this);
            }
            return true;
        }
        for(TreeNode node : childList){
            if(node.onClick(x,y,listener)){
                return true;
            }
        }
        return false;
    }
}
