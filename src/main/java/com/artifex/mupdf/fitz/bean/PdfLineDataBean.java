/*
 * Holds one user's drawn line on a PDF page: the ids, page number, line type, color, start and end
 * coordinates, the text it covers, and a list of Rect values. The fields are public and also
 * reached through getters and setters, which read or write them directly. The Rect list is the
 * exception: it is made once and then refilled in place.
 */
package com.artifex.mupdf.fitz.bean;

import com.artifex.mupdf.fitz.Rect;

import java.util.ArrayList;

//存储用户绘画的划线数据类
public class PdfLineDataBean {
    public long UserId; //用户ID
    public long NetId; //当前正在查看网课的ID
    public long LineId; //划线的ID
    public int PdfPage; //第几页
    public int LineTge; //划线类型
    public String Color; //用户选择的颜色
    public float StartX;
    public float StartY;
    public float EndX;
    public float EndY;
    public String text; //这次划线的文字
    private long ContentId; //课件ID
    /**
     * Made once in the constructor and kept for the object's life; getFandeyipi hands out this
     * same list, so a caller that edits the returned list edits the bean.
     */
    ArrayList<Rect> fandeyipi;

    public PdfLineDataBean() {
        // Starting with an empty list means getFandeyipi never returns null, even before
        // setFandeyipi is called.
        fandeyipi = new ArrayList<>();
    }

    public String getColor() {
        return Color;
    }

    public long getContentId() {
        return ContentId;
    }

    public float getEndX() {
        return EndX;
    }

    public float getEndY() {
        return EndY;
    }

    public ArrayList<Rect> getFandeyipi() {
        return fandeyipi;
    }

    public long getLineId() {
        return LineId;
    }

    public int getLineTge() {
        return LineTge;
    }

    public long getNetId() {
        return NetId;
    }

    public int getPdfPage() {
        return PdfPage;
    }

    public float getStartX() {
        return StartX;
    }

    public float getStartY() {
        return StartY;
    }

    public String getText() {
        return text;
    }

    public long getUserId() {
        return UserId;
    }


    public void setColor(String color) {
        Color = color;
    }

    public void setContentId(long contentId) {
        ContentId = contentId;
    }

    public void setEndX(float endX) {
        EndX = endX;
    }

    public void setEndY(float endY) {
        EndY = endY;
    }

    /**
     * Copies the argument's Rects into the bean's own list instead of keeping the caller's list,
     * so later changes to the argument do not reach the bean; a null argument throws
     * NullPointerException at addAll.
     */
    public void setFandeyipi(ArrayList<Rect> fandeyipi) {
        this.fandeyipi.clear();
        this.fandeyipi.addAll(fandeyipi);
    }

    public void setLineId(long lineId) {
        LineId = lineId;
    }

    public void setLineTge(int lineTge) {
        LineTge = lineTge;
    }

    public void setNetId(long netId) {
        NetId = netId;
    }

    public void setPdfPage(int pdfPage) {
        PdfPage = pdfPage;
    }

    public void setStartX(float startX) {
        StartX = startX;
    }

    public void setStartY(float startY) {
        StartY = startY;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
