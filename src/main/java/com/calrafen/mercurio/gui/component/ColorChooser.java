/*
 * Lets the user pick a color, with no preview panel, in a dialog. Pressing OK marks the choice
 * confirmed and hides the dialog, so callers then check getOkPressed before reading getColor.
 */
package com.calrafen.mercurio.gui.component;

import com.calrafen.mercurio.gui.Modal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;

public class ColorChooser extends Modal {
    private JColorChooser colorChooser;

    /**
     * Only the OK button sets this, and nothing clears it, so it stays true if the dialog is shown
     * again.
     */
    private boolean okPressed = false;

    public ColorChooser() {
	setBounds(100, 100, 500, 375);

	colorChooser = new JColorChooser();
	getContentPane().add(colorChooser, BorderLayout.CENTER);
	colorChooser.setPreviewPanel(null);

	JButton okButton = new JButton();
	okButton.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		okPressed = true;
		// Hiding keeps the chooser alive, so getColor can still return the picked color.
		setVisible(false);
	    }
	});
	getContentPane().add(okButton, BorderLayout.SOUTH);
	okButton.setText("OK");
    }

    @Override
    protected boolean isUnsaved() {
	return false;
    }

    @Override
    protected void save() throws Exception {
    }

    public boolean getOkPressed() {
	return okPressed;
    }

    public Color getColor() {
	return colorChooser.getColor();
    }

}
