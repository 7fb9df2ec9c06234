/*
 * Shows a small internal frame that cannot be resized, with two buttons; each button hides the
 * frame and then calls a static action on Sessione. The frame behaves like a popup: losing
 * activation hides it, and an inner listener remembers which of its own components held focus at
 * that moment so the next activation can give focus back. Closing only hides the frame, so one
 * instance can be reused and keeps that remembered component between showings.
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

public class StampePulsanti extends JInternalFrame {

    /**
     * Last focused descendant of this frame, captured on deactivation; null when focus was outside
     * the frame or nowhere, in which case activation leaves focus alone.
     */
    private Component exComponenteSelezionato;
    private JButton orl;
    private JButton bustaOrl;

    // *************************** [ Listeners ] ***************************

    private class ThisInternalFrameListener extends InternalFrameAdapter {

        @Override
        public void internalFrameActivated(InternalFrameEvent e) {
            if (exComponenteSelezionato != null) {
                // The focus request is deferred to the event queue so it runs after the current
                // activation event has been handled.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        exComponenteSelezionato.requestFocusInWindow();
                    }
                });
            }
        }

        @Override
        public void internalFrameDeactivated(InternalFrameEvent e) {
            Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // Only a focus owner inside this frame is kept; otherwise a later activation would try
            // to pull focus into another frame.
            exComponenteSelezionato = owner != null && SwingUtilities.isDescendingFrom(owner, StampePulsanti.this)
                    ? owner : null;
            // Hiding on deactivation makes the frame disappear as soon as another frame or window
            // becomes active.
            StampePulsanti.this.setVisible(false);
        }
    }

    private class OrlActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Hidden first, so the frame is already gone when Sessione.orl() runs, whether that
            // call returns normally or throws.
            StampePulsanti.this.setVisible(false);
            Sessione.orl();
        }
    }

    private class BustaOrlActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            StampePulsanti.this.setVisible(false);
            Sessione.bustaOrl();
        }
    }

    // ***************************** [ Costruttori ] ****************************

    public StampePulsanti() {
        super();
        
        //++++++++++++++++++++++ [ Componenti ] +++++++++++++++++++++++++++++++
        
        setSize(245, 130);
        setTitle("Stampe");
        setResizable(false);
        getContentPane().setLayout(null);
        setClosable(true);
        setMaximizable(false);
        setIconifiable(false);
        // Keeps the instance and its remembered focus component for the next time the frame is
        // shown.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        
        addInternalFrameListener(new ThisInternalFrameListener());
        
        //================[ BustaOrl ]====================
        
        bustaOrl = new JButton();
        bustaOrl.addActionListener(new BustaOrlActionListener());
        bustaOrl.setMnemonic(KeyEvent.VK_B);
        bustaOrl.setHorizontalTextPosition(SwingConstants.RIGHT);
        bustaOrl.setHorizontalAlignment(SwingConstants.LEFT);
        bustaOrl.setBounds(20, 20, 200, 30);
        getContentPane().add(bustaOrl);
        bustaOrl.setText("Busta ORL");
        
        //================[ Orl ]====================
        
        orl = new JButton();
        orl.addActionListener(new OrlActionListener());
        orl.setMnemonic(KeyEvent.VK_O);
        orl.setHorizontalTextPosition(SwingConstants.RIGHT);
        orl.setHorizontalAlignment(SwingConstants.LEFT);
        orl.setBounds(20, 55, 200, 30);
        getContentPane().add(orl);
        orl.setText("ORL");

        //------------------ [ Fine Componenti ] --------------------------------
    }
}
