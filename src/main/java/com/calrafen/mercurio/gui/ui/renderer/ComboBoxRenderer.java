package com.calrafen.mercurio.gui.ui.renderer;

import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Renderer shared by the combo boxes of the forms. It returns a JLabel showing the item's text,
 * which subclasses may read and decorate (for example with a tooltip).
 */
public class ComboBoxRenderer extends BasicComboBoxRenderer {
}
