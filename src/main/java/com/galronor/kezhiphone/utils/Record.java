/*
 * Plain data record with package-private fields and public getters and setters. Setters store
 * values exactly as given, with no range checks on Process, Longitude or Latitude. Unset numeric
 * fields stay 0 and unset strings stay null. The getters and setters carry nothing beyond that, so
 * any meaning of ObjectType or ActionType lies with whoever fills them in.
 */
package com.galronor.kezhiphone.utils;

public class Record {
    long OrganizationId;
    long ObjectId;
    int ObjectType;
    double Process;
    double Longitude;
    double Latitude;
    int ActionType;
    String Title;
    String Query;
    long FileId;


    public long getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(long organizationId) {
        OrganizationId = organizationId;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public double getProcess() {
        return Process;
    }

    public void setProcess(double process) {
        Process = process;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getQuery() {
        return Query;
    }

    public void setQuery(String query) {
        Query = query;
    }

    public long getFileId() {
        return FileId;
    }

    public void setFileId(long fileId) {
        FileId = fileId;
    }
}
