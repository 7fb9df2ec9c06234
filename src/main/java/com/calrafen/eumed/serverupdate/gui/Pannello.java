/*
 * Contract of a wizard tab: prepare copies input before updating; setTab passes its tab.
 */
package com.calrafen.eumed.serverupdate.gui;

import org.eclipse.swt.custom.CTabItem;

public interface Pannello {
    public boolean prepare();

    public void setTab(CTabItem tab);
}
