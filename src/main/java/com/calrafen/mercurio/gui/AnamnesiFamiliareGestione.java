/*
 * Edits a patient's family medical history in a single wrapping text area. The constructor wraps
 * the Paziente in a PazienteManager and loads the text from its TO. save() writes the text back to
 * the TO, validates it and persists it. isUnsaved() compares the text area against the MODEL
 * value.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class AnamnesiFamiliareGestione extends Form {

	private class SalvaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// The form is disposed only after save() succeeds; on failure it stays open, and a
			// message is shown only when the exception carries one.
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Anamnesi familiare", 0);
				}
			}
		}
	}

	private PazienteManager pazienteManager;
	private JButton salva;
	private JLabel labelAnamnesiFamiliare;
	private JTextArea anamnesiFamiliare;
	private JScrollPane scrollPane;

	public AnamnesiFamiliareGestione(Paziente paziente) {

		// Pannello

		setSize(505, 415);
		setTitle("Anamnesi familiare");

		getContentPane().setLayout(null);

		// Scroll pane

		scrollPane = new JScrollPane();
		// The vertical scrollbar is always shown and the horizontal one never is; this relies on
		// the word wrapping set on the text area below, so long lines wrap instead of scrolling
		// sideways.
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 35, 460, 290);
		getContentPane().add(scrollPane);

		// Anamnesi familiare

		anamnesiFamiliare = new JTextArea();
		anamnesiFamiliare.setLineWrap(true);
		anamnesiFamiliare.setWrapStyleWord(true);
		scrollPane.setViewportView(anamnesiFamiliare);

		// Etichetta anamnesi familiare

		labelAnamnesiFamiliare = new JLabel();
		labelAnamnesiFamiliare.setLabelFor(anamnesiFamiliare);
		labelAnamnesiFamiliare.setText("Anamnesi familiare");
		labelAnamnesiFamiliare.setBounds(20, 20, 200, 15);
		getContentPane().add(labelAnamnesiFamiliare);

		// Pulsante salva

		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setText("Salva");
		salva.setBounds(183, 340, 130, 30);
		salva.setToolTipText("Salvare l'anamnesi familiare");
		getContentPane().add(salva);

		// Icone

		salva.setIcon(Costanti.ICONASALVA);

		// Inizializzazione ...

		pazienteManager = new PazienteManager(paziente);
		anamnesiFamiliare.setText(pazienteManager.getTO().getAnamnesiFamiliare());
	}

	@Override
	protected boolean isUnsaved() {

		salva.requestFocusInWindow();
		// The MODEL value is passed through UtilitaString.removeNull before an exact string
		// comparison with the text area; any difference, including whitespace, counts as unsaved.
		return !UtilitaString.removeNull(pazienteManager.getMODEL().getAnamnesiFamiliare()).equals(anamnesiFamiliare.getText());
	}

	@Override
	protected void save() throws Exception {

		// Validation runs before persisting. An exception thrown by valida() propagates unchanged
		// with its own message, while any failure inside salva() is replaced by a generic message.
		salva.requestFocusInWindow();

		// Operazioni da effettuare prima del salvataggio

		pazienteManager.getTO().setAnamnesiFamiliare(anamnesiFamiliare.getText());

		// Validazione

		pazienteManager.valida();

		// Salvataggio

		try {
			pazienteManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio dell'anamnesi familiare!");
		}
	}
}
