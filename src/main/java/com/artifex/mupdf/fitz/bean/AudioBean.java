package com.artifex.mupdf.fitz.bean;

import java.io.Serializable;

/**
 * The text of one PDF page, handed to the reader for reading aloud.
 */
public class AudioBean implements Serializable {
    private int position;
    private String text;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
