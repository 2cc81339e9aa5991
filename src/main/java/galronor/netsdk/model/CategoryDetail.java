/*
 * Holds the details of one category as plain fields with getters and setters and no logic of its
 * own. Because it is Serializable, an instance can be passed whole, including its nested Category
 * object.
 */
package galronor.netsdk.model;

import java.io.Serializable;

/**
 * 栏目详情
 */
public class CategoryDetail implements Serializable {

    private Category Category;                   //栏目对象
    private int WordCount = 0;                   //单词数
    private int ContentCount = 0;                //文章数
    /**
     * Stays 0 unless a parent ID is set.
     */
    private long ParentId = 0;                   //父栏目ID
    /**
     * Defaults to false, so a detail whose flag was never set reports no child categories.
     */
    private boolean IsHasChild = false;          //是否有子栏目
    private long Id = 0;                         //栏目ID


    public Category getCategory() {
        return Category;
    }

    public int getContentCount() {
        return ContentCount;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsHasChild() {
        return IsHasChild;
    }

    public long getParentId() {
        return ParentId;
    }

    public int getWordCount() {
        return WordCount;
    }


    public void setCategory(Category category) {
        Category = category;
    }

    public void setContentCount(int contentCount) {
        ContentCount = contentCount;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsHasChild(boolean isHasChild) {
        IsHasChild = isHasChild;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public void setWordCount(int wordCount) {
        WordCount = wordCount;
    }

}
