/*
 * Describes one piece of a split file by its URL, page count and word count, and implements
 * Serializable so instances can be written with Java object serialization.
 */
package com.lzy.okserver.bean;

import java.io.Serializable;

public class SplitFile implements Serializable {
    
    private int NumberOfPage;
    private String Url;
    private int WordCount;

    public int getNumberOfPage() {
        return NumberOfPage;
    }
    
    public String getUrl() {
        return Url;
    }
    
    public int getWordCount() {
        return WordCount;
    }
    
    public void setNumberOfPage(int NumberOfPage) {
        this.NumberOfPage = NumberOfPage;
    }
    
    public void setUrl(String Url) {
        this.Url = Url;
    }
    
    public void setWordCount(int WordCount) {
        this.WordCount = WordCount;
    }
}
