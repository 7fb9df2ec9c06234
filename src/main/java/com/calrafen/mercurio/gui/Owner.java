/*
 * JFrame whose icon is the given image or, with the no-argument constructor, the logo image, set
 * only when the session has a current medico.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.Image;

import javax.swing.JFrame;

@SuppressWarnings("serial")
public class Owner extends JFrame {

  public Owner() {
    if (Sessione.getMedicoCorrente() != null) {
      setIconImage(Costanti.LOGOFINESTRAIMAGE);
    }
  }

  public Owner(Image image) {
    setIconImage(image);
  }

}
