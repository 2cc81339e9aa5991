/*
 * Carries per-title read statistics: descriptive text fields plus read, sell and view counts, with
 * plain getters and setters and no logic of its own.
 */
package galronor.netsdk.model;

import java.io.Serializable;

//读取各个情况返回对象
public class ContentReadStatistic implements Serializable {

    /**
     * Named Abstracts, plural, unlike the Abstract field in ContentProvider, so code mapping
     * between the two must use each name as it stands.
     */
    private String Abstracts;
    private String Author;
    private String Publisher;
    /**
     * The explicit 0 matches the int default, so a count that is never set reads as 0 rather than
     * failing.
     */
    private int ReadCount = 0;
    private int SellCount = 0;
    private String Title;
    private int ViewCount = 0;

    public String getAbstracts() {
        return Abstracts;
    }

    public String getAuthor() {
        return Author;
    }

    public String getPublisher() {
        return Publisher;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public int getSellCount() {
        return SellCount;
    }

    public String getTitle() {
        return Title;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setAbstracts(String Abstracts) {
        this.Abstracts = Abstracts;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public void setSellCount(int SellCount) {
        this.SellCount = SellCount;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }
}
