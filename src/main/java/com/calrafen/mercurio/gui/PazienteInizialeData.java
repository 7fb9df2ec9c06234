/*
 * Edits the date of one visit and saves it through a VisitaManager. The field is filled from the
 * manager's TO, save() copies it back, validates and stores it, and the Salva listener closes the
 * dialog only when save() succeeds. isUnsaved() compares the field with the manager's model date,
 * ignoring the time of day.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class PazienteInizialeData extends Modal
{
   private VisitaManager visitaManager;

   private JButton salva;
   private JLabel labelData;
   private JDataTextField data;

   class SalvaActionListener implements ActionListener
   {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
         try
         {
            // Errors from save() keep the dialog open; an exception without a message gives no
            // message box.
            save();
            setVisible(false);
         }
         catch (Exception ex)
         {
            if (ex.getMessage() != null)
               MessageBox.ok(ex.getMessage(), "Data visita", JOptionPane.ERROR_MESSAGE);
         }
      }
   }

   /**
    * Costruisce un oggetto <code>PazienteInizialeData</code>.
    * 
    * @param visita la visita del paziente
    */

   public PazienteInizialeData(final Visita visita)
   {
      setBounds(100, 100, 210, 135);
      setTitle("Data visita");
      getContentPane().setLayout(null);

      data = new JDataTextField();
      data.setBounds(60, 20, 120, 23);
      getContentPane().add(data);

      labelData = new JLabel();
      labelData.setLabelFor(data);
      labelData.setText("Data");
      labelData.setBounds(20, 20, 40, 23);
      getContentPane().add(labelData);

      salva = new JButton();
      salva.addActionListener(new SalvaActionListener());
      salva.setToolTipText("Salvare la data della visita");
      salva.setMnemonic(KeyEvent.VK_S);
      salva.setText("Salva");
      salva.setBounds(35, 60, 130, 30);
      getContentPane().add(salva);
      salva.setIcon(Costanti.ICONASALVA);

      visitaManager = new VisitaManager(visita);
      data.setValue(visitaManager.getTO().getData());
   }

   @Override
   protected boolean isUnsaved()
   {
      // Focus moves off the date field before its value is read, both here and in save().
      salva.requestFocusInWindow();
      // Only the day counts, so a date that differs from the model date only in its time is not
      // reported as unsaved.
      return !UtilitaDate.equalsWithoutTime(visitaManager.getMODEL().getData(), data.getValue());
   }

   @Override
   protected void save() throws Exception
   {
      salva.requestFocusInWindow();
      visitaManager.getTO().setData(data.getValue());
      // A validation exception is not caught below, so its own message reaches the user; only
      // failures of salva() are replaced with the fixed message.
      visitaManager.valida();
      try
      {
         visitaManager.salva();
      }
      catch (Exception ex)
      {
         throw new Exception("Si è verificato un errore nel salvataggio della data!");
      }
   }
}
