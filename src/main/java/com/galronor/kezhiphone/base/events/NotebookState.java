/*
 * Event carrying a list position, a saved flag and a Notebook, all public fields set by the
 * constructor.
 */
package com.galronor.kezhiphone.base.events;

import galronor.netsdk.model.Notebook;

/**
 *更新笔记数据
 *
 */
public class NotebookState {

    public NotebookState(int position, boolean saved, Notebook n) {
        this.position = position;
        this.saved = saved;
        this.notebook = n;
    }

    public int position = 0;

    public boolean saved = false;

    public Notebook notebook;

}
