/*
 * Serializable record of one marked text range in a book for a user. It stores both absolute
 * character offsets and paragraph/word positions, with no check that the two agree or that start
 * does not pass end.
 */
package org.geometerplus.android.fbreader.core;

import java.io.Serializable;

public class CrossData implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 4520043211161366672L;
    /**
     * The ids are boxed Longs, so they can be null. The no-arg constructor leaves all three null.
     */
    public Long _id;
    public Long userId;//用户ID
    public Long contentId;//书籍ID
    /**
     * Neither the setters nor the constructors check ranges, so any int is accepted, including
     * negatives and end values below start.
     */
    public int start;//起始字符索引
    public int end;//终止字符索引
    public int style;
    //相对于具体的章节而言的索引
    public int startParagraphIndex;
    public int endParagraphIndex;
    public int startWordIndex;
    public int endWordIndex;

    /**
     * Each argument is copied into the field of the same name, in declaration order. Callers must
     * keep the paragraph and word arguments in this start/end order, because they are all plain
     * ints and a swap would not be caught.
     */
    public CrossData(Long _id, Long userId, Long contentId, int start, int end, int style,
                     int startParagraphIndex, int endParagraphIndex,
                     int startWordIndex, int endWordIndex) {

        this._id = _id;
        this.userId = userId;
        this.contentId = contentId;
        this.start = start;
        this.end = end;
        this.style = style;
        this.startParagraphIndex = startParagraphIndex;
        this.endParagraphIndex = endParagraphIndex;
        this.startWordIndex = startWordIndex;
        this.endWordIndex = endWordIndex;
    }

    /**
     * Leaves every int field at 0 and every Long field null, so callers have to set the fields
     * afterwards, either through the setters or directly.
     */
    public CrossData() {
    }

    /**
     * The accessors and mutators below read and write the public fields directly. Code that uses
     * them and code that writes the fields see the same state.
     */
    public Long getContentId() {
        return contentId;
    }

    public int getEnd() {
        return end;
    }

    public int getEndParagraphIndex() {
        return endParagraphIndex;
    }

    public int getEndWordIndex() {
        return endWordIndex;
    }

    public int getStart() {
        return start;
    }

    public int getStartParagraphIndex() {
        return startParagraphIndex;
    }

    public int getStartWordIndex() {
        return startWordIndex;
    }

    public int getStyle() {
        return style;
    }

    public Long getUserId() {
        return userId;
    }

    public Long get_id() {
        return _id;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setEndParagraphIndex(int endParagraphIndex) {
        this.endParagraphIndex = endParagraphIndex;
    }

    public void setEndWordIndex(int endWordIndex) {
        this.endWordIndex = endWordIndex;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStartParagraphIndex(int startParagraphIndex) {
        this.startParagraphIndex = startParagraphIndex;
    }

    public void setStartWordIndex(int startWordIndex) {
        this.startWordIndex = startWordIndex;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
