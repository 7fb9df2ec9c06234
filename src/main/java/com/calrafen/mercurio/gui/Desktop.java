/*
 * Builds the application's main window, sized to the full screen at construction time, with a
 * JDesktopPane in its centre to host the internal frames. Closing the window is left to
 * Sessione.esci.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class Desktop extends JFrame {

	private class ThisWindowListener extends WindowAdapter {

		@Override
		public void windowClosing(WindowEvent e) {
			Sessione.esci();
		}
	}

	private JDesktopPane desktop;

	public Desktop() {
		super();
		setTitle("EUMED");
		setIconImage(Costanti.LOGOFINESTRAIMAGE);
		// DO_NOTHING_ON_CLOSE means the close button alone neither hides nor disposes the window;
		// only what Sessione.esci does takes effect.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setLocation(new Point(0, 0));
		// The screen size is read once here, so the window does not follow later changes to the
		// screen resolution.
		setSize(new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit().getScreenSize().height));
		addWindowListener(new ThisWindowListener());
		desktop = new JDesktopPane();
		getContentPane().add(desktop, java.awt.BorderLayout.CENTER);
	}

	public JDesktopPane getDesktop() {
		return desktop;
	}

}
