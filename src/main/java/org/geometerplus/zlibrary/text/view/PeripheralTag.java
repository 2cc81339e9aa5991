/*
 * Holds one displayed tag: its hit rectangle, its text position by paragraph, element and
 * character index, its name, id, level and display name, and the colors it is drawn with. The
 * constants give three numbered text and background color pairs, a pair for the current tag, and
 * result codes for presses.
 */
package org.geometerplus.zlibrary.text.view;

public class PeripheralTag {
    public static final int TEXT_COLOR_1 = 0xFF800011;
    /**
     * The background colors share alpha 0xBF, so they are partly see-through; the text colors use
     * full alpha.
     */
    public static final int BG_COLOR_1 = 0xBFD97716;
    public static final int TEXT_COLOR_2 = 0xFF800011;
    public static final int BG_COLOR_2 = 0xBF9DCAE1;
    public static final int TEXT_COLOR_3 = 0xFF800011;
    public static final int BG_COLOR_3 = 0xBFA0E19D;
    public static final int TEXT_COLOR_CURRENT = 0xFFFFFFFF;
    public static final int BG_COLOR_CURRENT = 0xBF485B7F;

    public static final int CODE_OK = 0;
    public static final int CODE_REACH_END = -1;//到末和起点了
    public static final int CODE_NOT_SELECTION = -2;//按下不在tag范围内
    public static final int CODE_HIDE = -3;//之前是显示状态，按下后变成隐藏，不需要继续操作了

    /**
     * Hit rectangle checked by contains.
     */
    public int top;
    public int bottom;
    public int left;
    public int right;
    String name;
    String Id;
    int level;
    public int tagParagraphIndex;
    public int tagElementIndex;
    String showName;

    public int tagCharIndex;

    public int YStart;
    public int YEnd;
    public int XStart;
    public int XEnd;

    int textColor;
    int bgColor;
    public int index;

    /**
     * The bounds are exclusive: a point on any edge, such as x == left, counts as outside.
     */
    public boolean contains(int x, int y){
        if(x > left && x < right && y > top && y < bottom){
            return true;
        }
        return false;
    }

    public void setShowName(String s) {
        this.showName = s;
    }

    public String getShowName(){
        return this.showName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getParagraphIndex() {
        return tagParagraphIndex;
    }

    /**
     * Setter names differ from the fields: setParagraph writes tagParagraphIndex and setWordIndex
     * writes tagElementIndex.
     */
    public void setParagraph(int paragraph) {
        this.tagParagraphIndex = paragraph;
    }

    /**
     * 标签开始的字，从0开始
     * */
    public int getWordIndex() {
        return tagElementIndex;
    }

    public void setWordIndex(int wordIndex) {
        this.tagElementIndex = wordIndex;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Fixed stroke color, the same for every tag whatever its level or colors.
     */
    public int getStrokeColor(){
        return 0xBFFFFFFF;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getIndex(){
        return index;
    }
    public void setIndex(int index){
        this.index = index;
    }
}
