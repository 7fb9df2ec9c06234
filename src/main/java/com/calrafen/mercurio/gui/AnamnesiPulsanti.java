/*
 * Shows a small internal frame with three buttons that open the family, physiological or
 * gynaecological history through Sessione. Every button hides the frame before it opens the chosen
 * form. The frame also hides itself whenever it loses activation, storing the current focus owner,
 * and when it is activated again it gives focus back to that component. Closing only hides the
 * frame, so the same instance can be shown again.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class AnamnesiPulsanti extends JInternalFrame {

    private class ThisInternalFrameListener extends InternalFrameAdapter {

	@Override
	public void internalFrameActivated(InternalFrameEvent e) {

	    // exComponenteSelezionato is null until the frame has been deactivated once, so the first
	    // activation leaves focus unchanged.
	    if (exComponenteSelezionato != null) {
		// The focus request is deferred with invokeLater so it runs after the activation event has
		// been handled.
		SwingUtilities.invokeLater(new Runnable() {

		    public void run() {
			exComponenteSelezionato.requestFocusInWindow();
		    }
		});
	    }
	}

	@Override
	public void internalFrameDeactivated(InternalFrameEvent e) {

	    // The focus owner is captured before the frame is hidden, so the next activation can
	    // restore it.
	    exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	    AnamnesiPulsanti.this.setVisible(false);
	}
    }

    /**
     * Component that owned keyboard focus at the last deactivation; it is set by
     * internalFrameDeactivated and read by internalFrameActivated.
     */
    private Component exComponenteSelezionato;
    private JButton ginecologica;
    private JButton fisiologica;
    private JButton familiare;

    private class GinecologicaActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {

	    // The frame is hidden before the chosen form opens, the same order used by all three
	    // button listeners.
	    setVisible(false);
	    Sessione.anamnesiGinecologica();
	}
    }

    private class FisiologicaActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {

	    setVisible(false);
	    Sessione.anamnesiFisiologica();
	}
    }

    private class FamiliareActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {

	    setVisible(false);
	    Sessione.anamnesiFamiliare();
	}
    }

    public AnamnesiPulsanti() {

	// Pannello

	setSize(245, 165);
	setTitle("Anamnesi");
	setResizable(false);

	getContentPane().setLayout(null);

	setClosable(true);
	setMaximizable(false);
	setIconifiable(false);
	// HIDE_ON_CLOSE keeps the frame and its buttons alive after closing, so it can be shown again
	// later.
	setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);

	addInternalFrameListener(new ThisInternalFrameListener());

	// Bottone anamnesi familiare

	{
	    familiare = new JButton();

	    familiare.addActionListener(new FamiliareActionListener());
	    familiare.setMnemonic(KeyEvent.VK_A);
	    familiare.setHorizontalTextPosition(SwingConstants.RIGHT);
	    familiare.setHorizontalAlignment(SwingConstants.LEFT);

	    familiare.setBounds(20, 20, 200, 30);

	    getContentPane().add(familiare);

	    familiare.setText("Familiare");
	}

	// Bottone anamnesi fisiologica

	{
	    fisiologica = new JButton();

	    fisiologica.addActionListener(new FisiologicaActionListener());
	    fisiologica.setMnemonic(KeyEvent.VK_F);
	    fisiologica.setHorizontalTextPosition(SwingConstants.RIGHT);
	    fisiologica.setHorizontalAlignment(SwingConstants.LEFT);

	    fisiologica.setBounds(20, 55, 200, 30);

	    getContentPane().add(fisiologica);

	    fisiologica.setText("Fisiologica");
	}

	// Bottone anamnesi ginecologica

	{
	    ginecologica = new JButton();

	    ginecologica.addActionListener(new GinecologicaActionListener());
	    ginecologica.setMnemonic(KeyEvent.VK_G);
	    ginecologica.setHorizontalTextPosition(SwingConstants.RIGHT);
	    ginecologica.setHorizontalAlignment(SwingConstants.LEFT);

	    ginecologica.setText("Ginecologica");
	    ginecologica.setBounds(20, 90, 200, 30);

	    getContentPane().add(ginecologica);
	}
    }
}
