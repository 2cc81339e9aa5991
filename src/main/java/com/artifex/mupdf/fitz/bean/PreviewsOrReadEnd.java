/*
 * Groups two results, a PreviewsEnd holding an int flag and two strings, and a ReadEnd holding a
 * list of KeZhiContent; each stays null until its setter is called. Both nested classes are inner,
 * not static, so creating one needs an enclosing PreviewsOrReadEnd instance.
 */
package com.artifex.mupdf.fitz.bean;

import java.util.ArrayList;

public class PreviewsOrReadEnd {
    public PreviewsEnd previewsEnd;

    public PreviewsEnd getPreviewsEnd() {
        return previewsEnd;
    }

    public ReadEnd getReadEnd() {
        return readEnd;
    }

    public void setPreviewsEnd(PreviewsEnd previewsEnd) {
        this.previewsEnd = previewsEnd;
    }

    public void setReadEnd(ReadEnd readEnd) {
        this.readEnd = readEnd;
    }

    public ReadEnd readEnd;

    public class PreviewsEnd {
        /**
         * Stored and returned as given; no range is checked here.
         */
        int isVisibility;
        String describetContent;
        String textContent;

        public String getDescribetContent() {
            return describetContent;
        }

        public int getIsVisibility() {
            return isVisibility;
        }

        public String getTextContent() {
            return textContent;
        }

        public void setDescribetContent(String describetContent) {
            this.describetContent = describetContent;
        }

        public void setIsVisibility(int isVisibility) {
            this.isVisibility = isVisibility;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }
    }

    public class ReadEnd {
        ArrayList<KeZhiContent> contents;



        /**
         * Keeps the caller's list itself rather than a copy, so later changes to it show through
         * getContents; null is accepted.
         */
        public void setContents(ArrayList<KeZhiContent> contents) {
            this.contents = contents;
        }

        public ArrayList<KeZhiContent> getContents() {
            return contents;
        }
    }
}
