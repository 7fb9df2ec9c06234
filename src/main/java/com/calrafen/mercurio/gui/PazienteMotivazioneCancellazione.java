/*
 * Collects a deactivation date and a required reason for a patient without saving anything. The
 * caller shows the dialog and then reads isConfermato(), getMotivazione() and getData(). Conferma
 * goes through save(), which checks for a non-blank reason and sets the confirmed flag; after that
 * check fails the dialog stays open with the error shown.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.to.PazienteTO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class PazienteMotivazioneCancellazione extends Modal
{
   private class ConfermaActionListener implements ActionListener
   {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
         try
         {
            save();
            setVisible(false);
         }
         catch (Exception ex)
         {
            if (ex.getMessage() != null)
               MessageBox.ok(ex.getMessage(), "Disattivazione", JOptionPane.ERROR_MESSAGE);
         }
      }
   }

   /**
    * Becomes true only in save(), after a non-blank reason has been entered, so a dialog left any
    * other way reports false.
    */
   private boolean confermato = false;

   private JButton conferma;
   private JLabel labelMotivazione;
   private JTextField motivazione;
   private JLabel labelData;
   private JDataTextField data;

   public PazienteMotivazioneCancellazione(final PazienteTO pazienteTO)
   {
      setBounds(100, 100, 435, 150);
      setTitle("Disattivazione");
      getContentPane().setLayout(null);

      data = new JDataTextField();
      data.setBounds(105, 20, 300, 23);
      getContentPane().add(data);

      labelData = new JLabel();
      labelData.setLabelFor(data);
      labelData.setText("Data");
      labelData.setBounds(20, 20, 85, 23);
      getContentPane().add(labelData);

      motivazione = new JTextField();
      motivazione.setBounds(105, 45, 300, 23);
      // The reason field accepts at most 255 characters.
      motivazione.setDocument(new NumeroMassimoCaratteriDocument(255));
      getContentPane().add(motivazione);

      labelMotivazione = new JLabel();
      labelMotivazione.setLabelFor(motivazione);
      labelMotivazione.setText("Motivazione");
      labelMotivazione.setBounds(20, 45, 85, 23);
      getContentPane().add(labelMotivazione);

      conferma = new JButton();
      conferma.addActionListener(new ConfermaActionListener());
      conferma.setText("Conferma");
      conferma.setBounds(148, 85, 130, 30);
      conferma.setMnemonic(KeyEvent.VK_C);
      conferma.setToolTipText("Confermare la disattivazione");
      getContentPane().add(conferma);
      conferma.setIcon(Costanti.ICONACONFERMA);

      // The date starts from the patient's end-of-care date, or the date of the current session's
      // visit when that is null, so a session patient with a visit must exist when the end date is
      // missing.
      data.setValue(pazienteTO.getDataFineAssistenza() != null ? pazienteTO.getDataFineAssistenza() : Sessione.getSessionePazienteCorrente().getVisita().getData());
   }

   @Override
   protected boolean isUnsaved()
   {
      // Always reports unsaved changes, since nothing is stored until the caller acts on the
      // returned values.
      return true;
   }

   @Override
   protected void save() throws Exception
   {
      // A reason made only of spaces is rejected the same as an empty one.
      if (motivazione.getText().trim().equals(""))
         throw new Exception("Inserire una motivazione!");

      confermato = true;
   }

   public String getMotivazione()
   {
      // Returns the text as typed, without trimming, even though the check in save() trims it.
      return motivazione.getText();
   }

   public Date getData()
   {
      return data.getValue();
   }

   public boolean isConfermato()
   {
      return confermato;
   }
}
