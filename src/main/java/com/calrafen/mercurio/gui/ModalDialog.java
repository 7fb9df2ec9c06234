/*
 * Undecorated, always-on-top modal JDialog that hosts one JInternalFrame inside its own
 * JDesktopPane. The hosted frame is read as component 0 of getDesktop(). When the dialog opens it
 * takes that frame's size and re-centres over the session desktop. It also ties the frame to
 * itself: the frame is pinned at (0,0), closing the frame disposes the dialog, and deactivating it
 * hides the dialog.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

@SuppressWarnings("serial")
public class ModalDialog extends JDialog implements DisableGeneralEvents {

  private class ThisWindowListener extends WindowAdapter {

    @Override
    public void windowActivated(WindowEvent e) {
      // Re-shows and reselects the hosted frame each time the dialog is activated.
      if (ModalDialog.this.desktop.getComponentCount() > 0) {
        if (!ModalDialog.this.desktop.getComponent(0).isVisible()) {
          ModalDialog.this.desktop.getComponent(0).setVisible(true);
        }
        try {
          ((JInternalFrame) ModalDialog.this.desktop.getComponent(0)).setSelected(true);
        } catch (Exception ex) {
        }
      }
    }

    @Override
    public void windowOpened(WindowEvent e) {
      if (ModalDialog.this.desktop.getComponentCount() > 0) {
        // Resizes only when the sizes differ; for example, a 400x300 frame on a 1000x700 session
        // desktop moves the dialog to (300,200).
        if (!ModalDialog.this.getSize().equals(ModalDialog.this.desktop.getComponent(0).getSize())) {
          ModalDialog.this.setSize(new Dimension(ModalDialog.this.desktop.getComponent(0).getSize().width, ModalDialog.this.desktop.getComponent(0).getSize().height));
          ModalDialog.this.setLocation(new Point((Sessione.getDesktop().getSize().width - ModalDialog.this.getSize().width) / 2, (Sessione.getDesktop().getSize().height - ModalDialog.this.getSize().height) / 2));
          ((JDialog) e.getSource()).validate();
        }
        ((JInternalFrame) ModalDialog.this.desktop.getComponent(0)).addComponentListener(new ComponentAdapter() {

          @Override
          public void componentMoved(ComponentEvent e) {
            // move blocks re-entry, because setLocation itself raises componentMoved, which would
            // otherwise recurse.
            if (!ModalDialog.this.move) {
              ModalDialog.this.move = true;
              e.getComponent().setLocation(new Point(0, 0));
              ModalDialog.this.move = false;
            }
          }

        });
        ((JInternalFrame) ModalDialog.this.desktop.getComponent(0)).addInternalFrameListener(new InternalFrameAdapter() {

          @Override
          public void internalFrameClosed(InternalFrameEvent e) {
            ModalDialog.this.dispose();
          }

          @Override
          public void internalFrameDeactivated(InternalFrameEvent e) {
            // Losing activation hides the dialog, which ends its blocking modal setVisible(true)
            // call.
            ModalDialog.this.setVisible(false);
          }

        });
      }
    }

  }

  /**
   * True only while componentMoved is resetting the frame's position.
   */
  private boolean        move = false;

  private JDesktopPane desktop;

  public ModalDialog(Dimension size) {
    this.setBounds(0, 0, size.width, size.height);
    this.setUndecorated(true);
    this.setModal(true);
    this.setAlwaysOnTop(true);
    this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    this.addWindowListener(new ThisWindowListener());
    this.desktop = new JDesktopPane();
    this.getContentPane().add(this.desktop, BorderLayout.CENTER);
    // Centred against the session desktop, not the screen; windowOpened repeats this if the size
    // changes.
    this.setLocation(new Point((Sessione.getDesktop().getSize().width - this.getSize().width) / 2, (Sessione.getDesktop().getSize().height - this.getSize().height) / 2));
  }

  @Override
  public void setVisible(boolean b) {
    // Sessione tracks the dialog only while it is visible.
    if (b) {
      Sessione.aggiungiDialog(this);
    }
    else {
      Sessione.rimuoviDialog(this);
    }
    // Only when showing: the selected desktop frame is deselected first, and because
    // setVisible(true) on a modal dialog blocks until the dialog is hidden, that frame is
    // reselected after the dialog goes away.
    JInternalFrame exFinestraSelezionata = b && Sessione.getDesktop().getSelectedFrame() != null ? Sessione.getDesktop().getSelectedFrame() : null;
    if (exFinestraSelezionata != null) {
      try {
        exFinestraSelezionata.setSelected(false);
      } catch (Exception ex) {
      }
    }
    super.setVisible(b);
    if (exFinestraSelezionata != null) {
      try {
        exFinestraSelezionata.setSelected(true);
      } catch (Exception ex) {
      } // no problem
    }
  }

  public JDesktopPane getDesktop() {
    return this.desktop;
  }

}
