/*
 * Holds one relation between two words, stored as the ids and titles of the first and second word
 * plus a type, a label and sync data. The two flags IsDeleted and IsSynchronized are kept as
 * Strings but read back through ParseUtils.getBoolean, so the getters return booleans while the
 * setters take the raw text.
 */
package galronor.netsdk.model;

import java.io.Serializable;

import galronor.netsdk.ParseUtils;

public class ExplicitRelation implements Serializable {
    /**
     * The id fields are primitive longs, so a value that is never set stays 0 rather than null,
     * and it cannot be told apart from a real zero id.
     */
    private long Id;
    private String ExplicitWordBundleId;
    private long FirstWordId;
    private long SecondWordId;
    private int Type;
    private String Title;
    private String FirstWordTitle;
    private String SecondWordTitle;
    private String Label;
    private String CreateTime;
    private String ExternalId;
    private String IsSynchronized;
    private String IsDeleted;
    private String SynchronizedTime;

    public String getCreateTime(){return CreateTime;}

    public String getExplicitWordBundleId(){return ExplicitWordBundleId;}

    public String getExternalId(){return  ExternalId;}

    public long getFirstWordId(){return FirstWordId;}

    public String getFirstWordTitle(){return FirstWordTitle;}

    public long getId(){return Id;}

    /**
     * How each String maps to a boolean, including null or unexpected text, is decided by
     * ParseUtils.getBoolean; setIsDeleted stores its argument without checking it.
     */
    public boolean getIsDeleted(){return ParseUtils.getBoolean(IsDeleted);}

    public boolean getIsSynchronized(){return ParseUtils.getBoolean(IsSynchronized);}

    public String getLabel(){return Label;}

    public long getSecondWordId(){return  SecondWordId;}

    public String getSecondWordTitle(){return SecondWordTitle;}

    public String getSynchronizedTime(){return SynchronizedTime;}

    public String getTitle(){return Title;}

    public int getType(){return Type;}

    public void setCreateTime(String value){CreateTime = value;}

    public void setExplicitWordBundleId(String value){ExplicitWordBundleId = value;}

    public void setExternalId(String value){ExternalId = value;}

    public void setFirstWordId(long value){this.FirstWordId = value;}

    public void setFirstWordTitle(String value){ FirstWordTitle = value;}

    public void setId(long value){ Id = value;}

    public void setIsDeleted(String value){IsDeleted = value;}

    public void setIsSynchronized(String value){IsSynchronized = value;}

    public void setLabel(String value){ Label = value;}

    public void setSecondWordId(long value){ SecondWordId = value;}

    public void setSecondWordTitle(String value){ SecondWordTitle = value;}

    public void setSynchronizedTime(String value){SynchronizedTime = value;}

    public void setTitle(String value){ Title = value;}

    public void setType(int value){ Type = value;}

}
