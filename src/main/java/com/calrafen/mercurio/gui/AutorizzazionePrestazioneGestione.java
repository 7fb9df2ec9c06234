/*
 * Modal dialog that edits one authorisation (start date, end date and note) for the Prestazione
 * passed to the constructor. The constructor builds a fixed-position form, creates an
 * AutorizzazionePrestazioneManager for the session's current doctor, fills its TO with the
 * prestazione and today's date, then copies the TO values into the fields. The Save button runs
 * save(), which copies the fields back into the TO, validates, stores, sets confermato and hides
 * the dialog. isUnsaved() compares the fields against the manager's MODEL instead of the TO.
 * Callers read isConfermato() afterwards to tell a successful save from any other close.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AutorizzazionePrestazioneManager;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

@SuppressWarnings("serial")
public class AutorizzazionePrestazioneGestione extends Modal {

    /**
     * Holds the TO that save() fills and the MODEL that isUnsaved() compares against, so both
     * methods depend on the instance made in the constructor.
     */
    private AutorizzazionePrestazioneManager autorizzazionePrestazioneManager;

    private class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The dialog is hidden only when save() returns normally, so a validation or storage
            // failure leaves it open for correction.
            try {
                save();
                setVisible(false);
            } catch (Exception ex) {
                // A message box appears only for exceptions that carry a message; one with a null
                // message leaves the dialog open with nothing shown.
                if (ex.getMessage() != null) MessageBox.ok(ex.getMessage(), "Autorizzazione", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Stays false until save() reaches its last line, so any exception from valida() or salva()
     * leaves it false.
     */
    private boolean confermato = false;

    private JButton salva;
    private JLabel labelNota;
    private JTextArea nota;
    private JScrollPane scrollPane;
    private JLabel labelDataFine;
    private JDataTextField dataFine;
    private JLabel labelDataInizio;
    private JDataTextField dataInizio;

    public AutorizzazionePrestazioneGestione(Prestazione prestazione) {
	setBounds(100, 100, 230, 335);
	setTitle("Autorizzazione");
	getContentPane().setLayout(null);

	dataInizio = new JDataTextField();
	dataInizio.setBounds(100, 20, 100, 23);
	getContentPane().add(dataInizio);

	labelDataInizio = new JLabel();
	labelDataInizio.setLabelFor(dataInizio);
	labelDataInizio.setText("Data inizio");
	labelDataInizio.setBounds(20, 20, 80, 23);
	getContentPane().add(labelDataInizio);

	dataFine = new JDataTextField();
	dataFine.setBounds(100, 45, 100, 23);
	getContentPane().add(dataFine);

	labelDataFine = new JLabel();
	labelDataFine.setLabelFor(dataFine);
	labelDataFine.setText("Data fine");
	labelDataFine.setBounds(20, 45, 80, 23);
	getContentPane().add(labelDataFine);

	scrollPane = new JScrollPane();
	scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	scrollPane.setBounds(20, 95, 180, 150);
	getContentPane().add(scrollPane);

	nota = new JTextArea();
	nota.setWrapStyleWord(true);
	nota.setLineWrap(true);
	scrollPane.setViewportView(nota);

	labelNota = new JLabel();
	labelNota.setLabelFor(nota);
	labelNota.setText("Nota");
	labelNota.setBounds(20, 80, 80, 15);
	getContentPane().add(labelNota);

	salva = new JButton();
	salva.addActionListener(new SalvaActionListener());
	salva.setMnemonic(KeyEvent.VK_S);
	salva.setToolTipText("Salvare l'autorizzazione");
	salva.setText("Salva");
	salva.setBounds(46, 260, 130, 30);
	getContentPane().add(salva);
	salva.setIcon(Costanti.ICONASALVA);

	// Only the prestazione and a start date of now are set on the TO; the end date and note shown
	// below are whatever the fresh TO already holds.
	autorizzazionePrestazioneManager = new AutorizzazionePrestazioneManager(Sessione.getMedicoCorrente());
	autorizzazionePrestazioneManager.getTO().setPrestazione(prestazione);
	autorizzazionePrestazioneManager.getTO().setDataInizio(new GregorianCalendar().getTime());
	dataInizio.setValue(autorizzazionePrestazioneManager.getTO().getDataInizio());
	dataFine.setValue(autorizzazionePrestazioneManager.getTO().getDataFine());
	nota.setText(autorizzazionePrestazioneManager.getTO().getNota());
	// Puts the caret at the start so a long loaded note is shown from its first line.
	nota.setCaretPosition(0);
    }

    @Override
    protected boolean isUnsaved() {
	salva.requestFocusInWindow();
	// Dates are compared with equalsWithoutTime, so the same day at a different time does not
	// count as a change; the model note goes through removeNull before being compared with the
	// text area.
	return !UtilitaDate.equalsWithoutTime(dataInizio.getValue(), autorizzazionePrestazioneManager.getMODEL().getDataInizio()) || !UtilitaDate.equalsWithoutTime(dataFine.getValue(), autorizzazionePrestazioneManager.getMODEL().getDataFine()) || !UtilitaString.removeNull(autorizzazionePrestazioneManager.getMODEL().getNota()).equals(nota.getText());
    }

    @Override
    protected void save() throws Exception {
	salva.requestFocusInWindow();
	autorizzazionePrestazioneManager.getTO().setDataInizio(dataInizio.getValue());
	autorizzazionePrestazioneManager.getTO().setDataFine(dataFine.getValue());
	autorizzazionePrestazioneManager.getTO().setNota(nota.getText());
	// valida() runs before salva(), so its exception and message reach the listener unchanged,
	// while any salva() failure is replaced by one generic message.
	autorizzazionePrestazioneManager.valida();
	try {
	    autorizzazionePrestazioneManager.salva();
	} catch (Exception ex) {
	    throw new Exception("Si è verificato un errore nel salvataggio dell'autorizzazione!");
	}
	confermato = true;
    }

    public boolean isConfermato() {
	return confermato;
    }
}
