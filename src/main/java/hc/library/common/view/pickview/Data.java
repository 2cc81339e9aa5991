/*
 * Node of the year, month and day tree: a label, child nodes and an id.
 */
package hc.library.common.view.pickview;

import java.util.List;

/**
 * description：年月日数据
 */
public class Data{
    public String data;
    public List<Data> items;
    public int id;

}
