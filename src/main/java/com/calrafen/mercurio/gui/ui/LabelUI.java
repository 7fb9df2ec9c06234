/*
 * Label delegate that paints disabled text once, in the Label.disabledForeground color from the
 * look-and-feel defaults, and keeps the mnemonic underline.
 */
package com.calrafen.mercurio.gui.ui;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

public class LabelUI extends BasicLabelUI {

    @Override
    protected void paintDisabledText(JLabel l, Graphics g, String s, int textX, int textY) {
        // getLookAndFeelDefaults skips values that the application put into UIManager, so only the
        // installed look and feel decides this color.
        g.setColor(UIManager.getLookAndFeelDefaults().getColor("Label.disabledForeground"));
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, l.getDisplayedMnemonicIndex(), textX, textY);
    }

    public static ComponentUI createUI(JComponent c) {
        return new LabelUI();
    }

}
