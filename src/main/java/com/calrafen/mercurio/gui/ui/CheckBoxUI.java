/*
 * Check box UI delegate that keeps the skin's look but sets the icon-to-text gap to 4 after
 * installation; createUI returns a new instance per component.
 */
package com.calrafen.mercurio.gui.ui;

import com.l2fprod.gui.plaf.skin.SkinCheckBoxUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Same change as ButtonUI, applied to check boxes.
 */
public class CheckBoxUI extends SkinCheckBoxUI {

    @Override
    public void installUI(JComponent x) {
        super.installUI(x);
        // Assigned after super.installUI, so this value replaces whatever gap the inherited
        // installation may have set.
        defaultTextIconGap = 4;
    }

    public static ComponentUI createUI(JComponent c) {
        return new CheckBoxUI();
    }
}
