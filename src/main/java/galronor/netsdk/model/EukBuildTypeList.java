/*
 * Pairs a count with a list of EukBuildType; count starts at 0 and DBList at null, and neither
 * setter updates the other.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EukBuildTypeList implements Serializable {
    private int count = 0;
    private ArrayList<EukBuildType> DBList;

    public int getcount() {
        return count;
    }

    public ArrayList<EukBuildType> getDBList() {
        return DBList;
    }

    public void setcount(int count) {
        this.count = count;
    }

    public void setDBList(ArrayList<EukBuildType> DBList) {
        this.DBList = DBList;
    }
}
