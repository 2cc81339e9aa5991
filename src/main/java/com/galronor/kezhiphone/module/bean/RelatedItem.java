/*
 * List-item wrapper that holds a single RelatedObject, a Notebook, or a date-labelled group of
 * RelatedObjects, along with a type, a state and an id. The static builders turn Content lists,
 * notebooks or RelatedObject lists into RelatedItem lists typed as ArrayList<Object>. groupByDate
 * merges only runs of consecutive items with equal createTime strings, so its input must already
 * be ordered by that value for each date to form one group.
 */
package com.galronor.kezhiphone.module.bean;

import android.graphics.Color;

import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.model.Content;
import galronor.netsdk.model.Notebook;
import galronor.netsdk.model.RelatedObject;

public class RelatedItem {

    /**
     * Stays 0 unless notebooksToItems or objectsToItems sets it; toRelatedItems leaves it at 0.
     */
    private long id = 0;

    private List<RelatedObject> relatedObjects;

    private RelatedObject relatedObject;

    private Notebook notebook;

    /**
     * type is the value callers pass to toRelatedItems or objectsToItems, and notebook items keep
     * 0. state starts at 0, and objectsToItems copies the object type into it.
     */
    private int type;
    private int state = 0;

    private String date;

    public RelatedItem() {
        Color.parseColor("#ea5503");
        Color.parseColor("#ea5503");
    }

    /**
     * Has no null handling: a null list or null element throws NullPointerException. Each Content
     * gets a new RelatedObject keyed by the content's id and object type, and every item receives
     * the same type.
     */
    public static ArrayList<Object> toRelatedItems(ArrayList<Content> contents, int type) {
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            RelatedItem item = new RelatedItem();
            RelatedObject relatedObject = new RelatedObject();
            Content content = contents.get(i);
            relatedObject.setContent(content);
            relatedObject.setObjectType(content.getObjectType());
            relatedObject.setObjectId(content.getId());
            item.setRelatedObject(relatedObject);
            item.setType(type);
            items.add(item);
        }
        return items;
    }

    /**
     * Null notebooks are skipped; each item carries its notebook and the notebook's id, with type
     * and state left at 0 and no related object.
     */
    public static ArrayList<Object> notebooksToItems(ArrayList<Notebook> notebooks) {
        ArrayList<Object> items = new ArrayList<>();
        if (notebooks == null) {
            return items;
        }
        if (notebooks.isEmpty()) {
            return items;
        }
        for (int i = 0; i < notebooks.size(); i++) {
            Notebook notebook = notebooks.get(i);
            if (notebook == null) {
                continue;
            }
            RelatedItem item = new RelatedItem();
            item.setId(notebook.getId());
            item.setNotebook(notebook);
            items.add(item);
        }
        return items;
    }

    /**
     * Each element must be a RelatedObject or null, or the cast throws ClassCastException. Entries
     * that are null, have no Content or have an empty createTime are skipped without breaking a
     * run. For example, times A, A, B, A give three groups: A with two items, B with one, and A
     * with one.
     */
    public static ArrayList<Object> groupByDate(ArrayList<Object> objects) {
        ArrayList<Object> relatedItems = new ArrayList<>();
        List<RelatedItem> groupList = new ArrayList<>();
        List<RelatedObject> cacheItems = new ArrayList<>();
        String flagDate = "";
        for (int i = 0; i < objects.size(); i++) {
            RelatedObject relatedObject = (RelatedObject) objects.get(i);
            if (relatedObject == null) {
                continue;
            }
            Content content = relatedObject.getContent();
            if (content == null) {
                continue;
            }
            if (StringUtils.isEmpty(content.getCreateTime())) {
                continue;
            }
            if (StringUtils.isEmpty(content.getCreateTime())) {
                continue;
            }
            // When createTime changes, the collected run becomes a group and a new run starts with
            // this item. cacheItems is replaced rather than cleared because the finished group
            // still holds the old list.
            if (!flagDate.equals(content.getCreateTime())) {
                if (!cacheItems.isEmpty()) {
                    RelatedItem item = new RelatedItem();
                    item.setDate(flagDate);
                    item.setRelatedObjects(cacheItems);
                    groupList.add(item);
                }
                cacheItems = new ArrayList<>();
                cacheItems.add(relatedObject);
                flagDate = content.getCreateTime();
            } else {
                cacheItems.add(relatedObject);
            }
        }
        // The last run has no later change to flush it, so it is added here after the loop.
        if (!cacheItems.isEmpty()) {
            RelatedItem item = new RelatedItem();
            item.setDate(flagDate);
            item.setRelatedObjects(cacheItems);
            groupList.add(item);
        }
        relatedItems.addAll(groupList);
        return relatedItems;
    }

    /**
     * Wraps each non-null RelatedObject; elements of any other type make the cast throw. Each
     * item's state takes the object type and its id takes the object id, so both can be read
     * without unwrapping.
     */
    public static ArrayList<Object> objectsToItems(ArrayList<Object> objects, int type) {
        ArrayList<Object> items = new ArrayList<>();
        if (objects == null) {
            return items;
        }
        if (objects.isEmpty()) {
            return items;
        }
        for (int i = 0; i < objects.size(); i++) {
            RelatedObject relatedObject = (RelatedObject) objects.get(i);
            if (relatedObject == null) {
                continue;
            }
            RelatedItem item = new RelatedItem();
            item.setRelatedObject(relatedObject);
            item.setType(type);
            item.setState(relatedObject.getObjectType());
            item.setId(relatedObject.getObjectId());
            items.add(item);
        }
        return items;
    }


    public int getType() {
        return type;
    }

    public Notebook getNotebook() {
        return notebook;
    }

    public long getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public RelatedObject getRelatedObject() {
        return relatedObject;
    }

    public List<RelatedObject> getRelatedObjects() {
        return relatedObjects;
    }

    public String getDate() {
        return date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNotebook(Notebook notebook) {
        this.notebook = notebook;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRelatedObject(RelatedObject relatedObject) {
        this.relatedObject = relatedObject;
    }

    public void setRelatedObjects(List<RelatedObject> relatedObjects) {
        this.relatedObjects = relatedObjects;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
