/*
 * Groups the notebooks of one chapter under its ID and title, as a plain serializable holder with
 * getters and setters.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 章节分组加笔记本数组
 */
public class Chapters implements Serializable {

    /**
     * An int, unlike the long IDs used by the other models here.
     */
    private int ChapterId;                                      //章节Id
    private String ChapterTitle;                                //章节标题
    /**
     * Has no initial value, so getNotebooks returns null until a list is set.
     */
    private ArrayList<Notebook> Notebooks;                      //笔记本数组

    public int getChapterId() {
        return ChapterId;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public ArrayList<Notebook> getNotebooks() {
        return Notebooks;
    }


    public void setChapterId(int chapterId) {
        ChapterId = chapterId;
    }

    public void setChapterTitle(String chapterTitle) {
        ChapterTitle = chapterTitle;
    }

    public void setNotebooks(ArrayList<Notebook> notebooks) {
        Notebooks = notebooks;
    }


}
