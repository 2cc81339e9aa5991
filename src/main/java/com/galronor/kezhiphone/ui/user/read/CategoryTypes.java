/*
 * Holds static root parent ids that setRootType copies into parentId for each type.
 */
package com.galronor.kezhiphone.ui.user.read;

public class CategoryTypes {

    public static int interest = 0;
    public static int academic = 0;
    public static int occupation = 0;
    public static int cat0102 = 0;
    public static int cat0103 = 0;


}
