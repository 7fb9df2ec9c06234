/*
 * Skin button delegate that, after the inherited installation, sets the text-to-icon gap to 4
 * pixels; Swing calls createUI for one new delegate per button.
 */
package com.calrafen.mercurio.gui.ui;

import com.l2fprod.gui.plaf.skin.SkinButtonUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class ButtonUI extends SkinButtonUI {

    @Override
    public void installUI(JComponent x) {
        super.installUI(x);
        defaultTextIconGap = 4;
    }

    public static ComponentUI createUI(JComponent c) {
        return new ButtonUI();
    }
}
