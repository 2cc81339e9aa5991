/*
 * Carries search filters: an ISBN, one object type string, a list of object types, and on-shelf
 * and virtual-product flags. The two flags are primitives that read false until set, and their
 * accessors drop the Is prefix (isOnShelf, setOnShelf) while the fields keep it.
 */
package galronor.netsdk.localbean;

import java.util.ArrayList;

public class QueryParam {

    private String Isbn;
    private String ObjectType;
    private boolean IsOnShelf;
    private boolean IsVirtualProduct;
    private ArrayList<String> ObjectTypes;

    public String getIsbn() {
        return Isbn;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public ArrayList<String> getObjectTypes() {
        return ObjectTypes;
    }

    public boolean isOnShelf() {
        return IsOnShelf;
    }

    public boolean isVirtualProduct() {
        return IsVirtualProduct;
    }

    public void setIsbn(String Isbn) {
        this.Isbn = Isbn;
    }

    public void setObjectType(String ObjectType) {
        this.ObjectType = ObjectType;
    }

    public void setObjectTypes(ArrayList<String> ObjectTypes) {
        this.ObjectTypes = ObjectTypes;
    }

    public void setOnShelf(boolean OnShelf) {
        IsOnShelf = OnShelf;
    }

    public void setVirtualProduct(boolean VirtualProduct) {
        IsVirtualProduct = VirtualProduct;
    }
}
