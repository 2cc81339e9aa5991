/*
 * Carries search settings: a keyword, a search type string, and highlight, on-shelf and
 * virtual-product flags. The three flags are primitives that read false until set; SearchType is
 * passed through as given, with no check on its value, and the accessors for IsOnShelf and
 * IsVirtualProduct drop the Is prefix.
 */
package galronor.netsdk.localbean;

public class QuestionAnswerQueryParam {

    private String Keyword;
    private String SearchType;
    private boolean Highlight;
    private boolean IsOnShelf;
    private boolean IsVirtualProduct;

    public String getKeyword() {
        return Keyword;
    }

    public String getSearchType() {
        return SearchType;
    }

    public boolean isHighlight() {
        return Highlight;
    }

    public boolean isOnShelf() {
        return IsOnShelf;
    }

    public boolean isVirtualProduct() {
        return IsVirtualProduct;
    }

    public void setHighlight(boolean Highlight) {
        this.Highlight = Highlight;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setOnShelf(boolean OnShelf) {
        IsOnShelf = OnShelf;
    }

    public void setSearchType(String SearchType) {
        this.SearchType = SearchType;
    }

    public void setVirtualProduct(boolean VirtualProduct) {
        IsVirtualProduct = VirtualProduct;
    }
}
