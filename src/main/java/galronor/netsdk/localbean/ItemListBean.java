/*
 * Represents one entry of an item list: a numeric id, title, author, cover url, publisher, issue
 * date, a virtual-product flag and an object type with description. Each field is plain data
 * behind a getter and setter; nothing is validated or derived.
 */
package galronor.netsdk.localbean;

import java.io.Serializable;

public class ItemListBean implements Serializable {

    private long Id;
    private String Title;
    private String Author;
    private String CoverUrl;
    private String Publisher;
    /**
     * Kept as text exactly as supplied; no date parsing or format check happens here.
     */
    private String IssueDate;
    /**
     * An int here, whereas QueryParam and QueryParameters hold IsVirtualProduct as a boolean, so
     * moving values between them needs an explicit conversion.
     */
    private int IsVirtualProduct;
    /**
     * An int here but a String in CountBean and QueryParam, so matching them needs a conversion
     * such as String.valueOf.
     */
    private int ObjectType;
    private String ObjectTypeDescription;

    public String getAuthor() {
        return Author;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public long getId() {
        return Id;
    }

    public int getIsVirtualProduct() {
        return IsVirtualProduct;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public String getPublisher() {
        return Publisher;
    }

    public String getTitle() {
        return Title;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIsVirtualProduct(int IsVirtualProduct) {
        this.IsVirtualProduct = IsVirtualProduct;
    }

    public void setIssueDate(String IssueDate) {
        this.IssueDate = IssueDate;
    }

    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }

    public void setObjectTypeDescription(String ObjectTypeDescription) {
        this.ObjectTypeDescription = ObjectTypeDescription;
    }

    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
