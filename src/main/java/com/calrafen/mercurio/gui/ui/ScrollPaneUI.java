/*
 * Scroll pane delegate that, after the basic installation, replaces the border with the shared
 * Costanti.COMPONENTBORDER and shows an opaque background in the look-and-feel text-field color.
 */
package com.calrafen.mercurio.gui.ui;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollPaneUI;

public class ScrollPaneUI extends BasicScrollPaneUI {

    @Override
    public void installUI(JComponent x) {
        super.installUI(x);

        x.setBorder(Costanti.COMPONENTBORDER);

        x.setBackground(UIManager.getLookAndFeelDefaults().getColor("TextField.background"));
        // Being opaque makes ComponentUI.update fill the whole pane with that background before
        // painting.
        x.setOpaque(true);
    }

    public static ComponentUI createUI(JComponent c) {
        return new ScrollPaneUI();
    }
}
