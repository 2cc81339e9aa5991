/*
 * Holds one entry of the list carried by EukBuildTypeList, with every field kept as a String and
 * exposed through plain getters and setters that do no conversion.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class EukBuildType implements Serializable {
    private String Name;
    private String Prefix;
    private String Suffix;
    private String Description;
    /**
     * IsDelete stays a String, and getIsDelete returns it unchanged. Unlike the flags in
     * ExplicitRelation, nothing turns it into a boolean, so callers must compare the text
     * themselves.
     */
    private String IsDelete;
    private String CreateTime;
    private String CreatorID;
    /**
     * DbKey and DBCode differ only in case, so they are two separate fields with separate
     * accessors, getDbKey and getDBCode.
     */
    private String DbKey;
    private String ID;
    private String IDCode;
    private String DBCode;

    public String getCreateTime(){return CreateTime;}

    public String getCreatorID(){return CreatorID;}

    public String getDBCode(){return  DBCode;}

    public String getDbKey(){return DbKey;}

    public String getDescription(){return Description;}

    public String getID(){return ID;}

    public String getIDCode(){return IDCode;}

    public String getIsDelete(){return IsDelete;}

    public String getName(){return  Name;}

    public String getPrefix(){return  Prefix;}

    public String getSuffix(){return Suffix;}

    public void setCreateTime(String value){ CreateTime = value;}

    public void setCreatorID(String value){CreatorID = value;}

    public void setDBCode(String value){DBCode = value;}

    public void setDbKey(String value){DbKey = value;}

    public void setDescription(String value){Description = value;}

    public void setID(String value){ID = value;}

    public void setIDCode(String value){ IDCode = value;}

    public void setIsDelete(String value){ IsDelete = value;}

    public void setName(String value){ Name = value;}

    public void setPrefix(String value){ Prefix = value;}

    public void setSuffix(String value){ Suffix = value;}
}
