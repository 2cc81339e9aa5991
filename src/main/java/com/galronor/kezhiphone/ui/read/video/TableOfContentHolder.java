/*
 * Holds one TableOfContent in a public field, which starts out null.
 */
package com.galronor.kezhiphone.ui.read.video;

import galronor.netsdk.model.TableOfContent;

public class TableOfContentHolder {

    public TableOfContent tableOfContent;

}
