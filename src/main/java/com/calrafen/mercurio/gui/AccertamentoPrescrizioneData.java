/*
 * Asks for one required date in a small fixed-layout dialog. Pressing Salva with an empty date
 * shows a message and keeps the dialog open. With a date it sets confermato and only hides the
 * window, so the caller can still read getData and isConfermato afterwards.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;

public class AccertamentoPrescrizioneData extends Modal {

  private class SalvaActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      // A null value blocks confirmation, so confermato becomes true only when a date is present.
      if (data.getValue() == null) {
        MessageBox.ok("Data obbligatoria!", "Prescrizione", 0);
        return;
      }
      confermato = true;
      setVisible(false);
    }

  }

  private boolean confermato = false;
  private JButton salva;
  private JLabel labelData;
  private JDataTextField data;

  public AccertamentoPrescrizioneData() {
    super();

    setBounds(100, 100, 180, 130);
    setTitle("Prescrizione");
    getContentPane().setLayout(null);

    data = new JDataTextField();
    data.setBounds(60, 20, 100, 23);
    getContentPane().add(data);

    labelData = new JLabel();
    labelData.setLabelFor(data);
    labelData.setText("Data");
    labelData.setBounds(20, 20, 40, 23);
    getContentPane().add(labelData);

    salva = new JButton();
    salva.addActionListener(new SalvaActionListener());
    salva.setMnemonic('S');
    salva.setText("Salva");
    salva.setBounds(25, 60, 130, 30);
    salva.setToolTipText("Salvare la data di prescrizione");
    getContentPane().add(salva);
    salva.setIcon(Costanti.ICONASALVA);
  }

  /**
   * Always false, and save is empty: the dialog stores nothing itself and only hands the date back
   * to the caller.
   */
  @Override
  protected boolean isUnsaved() {
    return false;
  }

  @Override
  protected void save() throws Exception {
  }

  public Date getData() {
    return data.getValue();
  }

  public boolean isConfermato() {
    return confermato;
  }

}
