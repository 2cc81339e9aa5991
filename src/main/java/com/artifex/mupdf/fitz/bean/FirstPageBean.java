/*
 * Plain holder for five text values, each with a getter and a setter that only read or replace its
 * field.
 */
package com.artifex.mupdf.fitz.bean;

public class FirstPageBean {
    /**
     * The fields are package-private, so code in the same package can read and write them without
     * the accessors. Each starts as null.
     */
    String title;
    String abstracts;
    String summarize;
    String coverUrl;
    String author;

    public String getAbstracts() {
        return abstracts;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSummarize() {
        return summarize;
    }

    public String getTitle() {
        return title;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSummarize(String summarize) {
        this.summarize = summarize;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
