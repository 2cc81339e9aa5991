/*
 * Carries chart series as separate lists of date labels, volumes and decimal values, plus a total.
 * Nothing here checks that the lists have the same length or that Total matches them.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * ChartData
 */
public class ChartData implements Serializable {

    private ArrayList<String> DateTime;
    private int Total=0;
    private ArrayList<Long> Vol;
    /**
     * Its lower-case name is matched by the getvalues and setvalues accessors, unlike the
     * capitalised fields above.
     */
    private ArrayList<BigDecimal> values;


    public ArrayList<String> getDateTime() {
        return DateTime;
    }

    public int getTotal() {
        return Total;
    }

    public ArrayList<Long> getVol() {
        return Vol;
    }

    public ArrayList<BigDecimal> getvalues() {
        return values;
    }


    public void setDateTime(ArrayList<String> dateTime) {
        DateTime = dateTime;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public void setVol(ArrayList<Long> vol) {
        Vol = vol;
    }

    public void setvalues(ArrayList<BigDecimal> values) {
        this.values = values;
    }

}
