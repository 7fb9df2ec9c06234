/*
 * Text area delegate that picks the new background before the basic property handling runs. It
 * replaces only a background that is still a UIResource, so a plain Color set by the application
 * survives.
 */
package com.calrafen.mercurio.gui.ui;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.JTextComponent;

import sun.swing.DefaultLookup;

/**
 * Aggiorna lo sfondo dell'area di testo al cambio delle proprietà editable ed enabled.
 */
public class TextAreaUI extends BasicTextAreaUI {

    @Override
    protected void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("editable") || evt.getPropertyName().equals("enabled")) {
            updateBackground((JTextComponent) evt.getSource());
        }
        super.propertyChange(evt);
    }

    private void updateBackground(JTextComponent c) {
        Color background = c.getBackground();
        if (background instanceof UIResource) {
            Color newColor = null;
            String prefix = getPropertyPrefix();
            // Lookup order: disabledBackground if disabled, then inactiveBackground if not
            // editable, then background; a missing key yields null and falls through. Example:
            // with prefix TextArea, a disabled read-only area and no TextArea.disabledBackground
            // key, the result is TextArea.inactiveBackground.
            if (!c.isEnabled()) {
                newColor = DefaultLookup.getColor(c, this, prefix + ".disabledBackground", null);
            }
            if (newColor == null && !c.isEditable()) {
                newColor = DefaultLookup.getColor(c, this, prefix + ".inactiveBackground", null);
            }
            if (newColor == null) {
                newColor = DefaultLookup.getColor(c, this, prefix + ".background", null);
            }
            // Identity comparison, so setBackground is skipped only when the lookup returns the
            // very object already installed; if all three keys are missing, nothing changes.
            if (newColor != null && newColor != background) {
                c.setBackground(newColor);
            }
        }
    }

    public static ComponentUI createUI(JComponent c) {
        return new TextAreaUI();
    }
}
