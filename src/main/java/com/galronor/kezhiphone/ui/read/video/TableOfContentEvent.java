/*
 * Carries one TableOfContent in a public, reassignable field that the constructor sets.
 */
package com.galronor.kezhiphone.ui.read.video;

import galronor.netsdk.model.TableOfContent;

public class TableOfContentEvent {

    public TableOfContent tableOfContent;

    public TableOfContentEvent(TableOfContent tableOfContent) {
        this.tableOfContent = tableOfContent;
    }

}
