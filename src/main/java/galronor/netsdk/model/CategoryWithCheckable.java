/*
 * Represents one node of a selectable category tree in which each node points both to its children
 * and to its parent. It is a plain data holder with no logic.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 栏目节点树
 * <p>支持相互关联的节点</p>
 */
public class CategoryWithCheckable implements Serializable {

    private long CategoryId = 0;                                 //栏目ID
    private byte CategoryType = 0;                               //栏目节点类型
    /**
     * Kept as a byte with the three states listed. Nothing in this class recomputes it from the
     * children's states, so a change to a child leaves the parent's value as it was.
     */
    private byte CheckState = 0;                                 //节点状态 0 无选中项 1部分选中 2全部选中
    private boolean Checkable = false;                           //是否可选择
    /**
     * Children and Parent link the tree both ways, but setChildren does not set each child's
     * Parent, and setParent does not add this node to the parent's list. Both sides must be set to
     * keep the links consistent.
     */
    private ArrayList<CategoryWithCheckable> Children;           //CategoryWithCheckable子集合
    private CategoryWithCheckable Parent;                        //CategoryWithCheckable父节点
    private String Title;                                        //标题


    public long getCategoryId() {
        return CategoryId;
    }

    public byte getCategoryType() {
        return CategoryType;
    }

    public byte getCheckState() {
        return CheckState;
    }

    public boolean getCheckable() {
        return Checkable;
    }

    /**
     * Returns the stored list itself. It is null until setChildren is called, since the field has
     * no initial value.
     */
    public ArrayList<CategoryWithCheckable> getChildren() {
        return Children;
    }

    public CategoryWithCheckable getParent() {
        return Parent;
    }

    public String getTitle() {
        return Title;
    }


    public void setCategoryId(long categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryType(byte categoryType) {
        CategoryType = categoryType;
    }

    public void setCheckState(byte checkState) {
        CheckState = checkState;
    }

    public void setCheckable(boolean checkable) {
        Checkable = checkable;
    }

    public void setChildren(ArrayList<CategoryWithCheckable> children) {
        Children = children;
    }

    public void setParent(CategoryWithCheckable parent) {
        Parent = parent;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
