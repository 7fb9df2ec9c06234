/*
 * Shows a modal dialog with a patient's registration, assistance start and end and deactivation
 * dates, plus a deactivation reason, and keeps the constructor values as a baseline. The
 * constructor places the fields at fixed positions, fills them and disables the two dates the user
 * may not change. isUnsaved compares every field with its baseline. save, reached through
 * Conferma, requires a reason whenever a deactivation date is present and then marks the dialog as
 * confirmed. The getters return current field contents, not the baseline.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class PazienteProprieta extends Modal {

	/**
	 * Assigned only in the constructor and never changed, so they serve purely as the baseline
	 * isUnsaved compares the fields against.
	 */
	private Date dataInserimento;
	private Date dataInizioAssistenza;
	private Date dataCancellazione;
	private String motivazioneCancellazione;
	private Date dataFineAssistenza;

	/**
	 * Hides the dialog only if save returns normally. When save throws, the dialog stays open so
	 * the user can add the reason and press Conferma again, and the message, if any, is shown in a
	 * box titled Proprietà. An exception without a message shows nothing.
	 */
	private class ConfermaActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			try {
				save();
				setVisible(false);
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Proprietà", 0);
				}
			}
		}
	}

	/**
	 * Set to true only by a save whose reason check passed and never reset, so it stays true for
	 * this instance once confirmed.
	 */
	private boolean confermato = false;
	private JDataTextField fineAssistenza;
	private JDataTextField cancellazione;
	private JDataTextField inizioAssistenza;
	private JDataTextField inserimento;
	private JLabel labelFineAssistenza;
	private JLabel labelCancellazione;
	private JLabel labelInizioAssistenza;
	private JLabel labelInserimento;
	private JButton conferma;
	private JLabel labelMotivazione;
	private JTextField motivazione;

	public PazienteProprieta(Date dataInserimento, Date dataInizioAssistenza, Date dataCancellazione, Date dataFineAssistenza, String motivazioneCancellazione, boolean attiva) {
		setBounds(100, 100, 350, 265);
		setTitle("Proprietà");
		getContentPane().setLayout(null);

		motivazione = new javax.swing.JTextField();
		motivazione.setBounds(20, 150, 300, 23);
		// The document is installed before setText runs at the end of the constructor, so the
		// initial reason also goes through it.
		motivazione.setDocument(new NumeroMassimoCaratteriDocument(255));
		getContentPane().add(motivazione);

		labelMotivazione = new javax.swing.JLabel();
		labelMotivazione.setLabelFor(motivazione);
		labelMotivazione.setText("Motivazione cancellazione");
		labelMotivazione.setBounds(20, 130, 200, 20);
		getContentPane().add(labelMotivazione);

		conferma = new javax.swing.JButton();
		conferma.addActionListener(new ConfermaActionListener());
		conferma.setText("Conferma");
		conferma.setBounds(106, 190, 130, 30);
		getContentPane().add(conferma);
		conferma.setIcon(Costanti.ICONACONFERMA);

		inserimento = new JDataTextField();
		inserimento.setBounds(20, 40, 100, 23);
		// Registration date is shown but disabled, and no getter exposes it.
		inserimento.setEnabled(false);
		getContentPane().add(inserimento);

		labelInserimento = new javax.swing.JLabel();
		labelInserimento.setText("Inserimento");
		labelInserimento.setBounds(20, 20, 120, 20);
		labelInserimento.setLabelFor(inserimento);
		getContentPane().add(labelInserimento);

		inizioAssistenza = new JDataTextField();
		inizioAssistenza.setBounds(20, 95, 100, 23);
		getContentPane().add(inizioAssistenza);

		labelInizioAssistenza = new javax.swing.JLabel();
		labelInizioAssistenza.setText("Inizio assistenza");
		labelInizioAssistenza.setBounds(20, 75, 120, 20);
		labelInizioAssistenza.setLabelFor(inizioAssistenza);
		getContentPane().add(labelInizioAssistenza);

		cancellazione = new JDataTextField();
		cancellazione.setBounds(220, 40, 100, 23);
		// Also disabled, so its value stays the one passed in; save tests it to decide whether a
		// reason is required.
		cancellazione.setEnabled(false);
		getContentPane().add(cancellazione);

		labelCancellazione = new javax.swing.JLabel();
		labelCancellazione.setHorizontalAlignment(SwingConstants.TRAILING);
		labelCancellazione.setText("Disattivazione");
		labelCancellazione.setBounds(200, 20, 120, 20);
		labelCancellazione.setLabelFor(cancellazione);
		getContentPane().add(labelCancellazione);

		fineAssistenza = new JDataTextField();
		fineAssistenza.setBounds(220, 95, 100, 23);
		getContentPane().add(fineAssistenza);

		labelFineAssistenza = new javax.swing.JLabel();
		labelFineAssistenza.setHorizontalAlignment(SwingConstants.TRAILING);
		labelFineAssistenza.setText("Fine assistenza");
		labelFineAssistenza.setBounds(200, 75, 120, 20);
		labelFineAssistenza.setLabelFor(fineAssistenza);
		getContentPane().add(labelFineAssistenza);

		this.dataInserimento = dataInserimento;
		this.dataInizioAssistenza = dataInizioAssistenza;
		this.dataCancellazione = dataCancellazione;
		this.dataFineAssistenza = dataFineAssistenza;
		this.motivazioneCancellazione = motivazioneCancellazione;

		inserimento.setValue(dataInserimento);
		cancellazione.setValue(dataCancellazione);
		inizioAssistenza.setValue(dataInizioAssistenza);
		fineAssistenza.setValue(dataFineAssistenza);
		motivazione.setText(motivazioneCancellazione);

		// An inactive patient is shown by deriving bold italic fonts for all five labels; the
		// fields are left unchanged.
		if (!attiva) {
			labelInserimento.setFont(labelInserimento.getFont().deriveFont(Font.BOLD | Font.ITALIC));
			labelCancellazione.setFont(labelCancellazione.getFont().deriveFont(Font.BOLD | Font.ITALIC));
			labelInizioAssistenza.setFont(labelInizioAssistenza.getFont().deriveFont(Font.BOLD | Font.ITALIC));
			labelFineAssistenza.setFont(labelFineAssistenza.getFont().deriveFont(Font.BOLD | Font.ITALIC));
			labelMotivazione.setFont(labelMotivazione.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		}
	}

	@Override
	protected boolean isUnsaved() {
		// Focus moves to Conferma before any field is read, so a field being edited loses focus
		// first; save does the same.
		conferma.requestFocusInWindow();
		// Stops at the first difference. Dates go through UtilitaDate.equalsWithoutTime, and the
		// original reason passes through UtilitaString.removeNull before equals is called on the
		// result.
		return !UtilitaDate.equalsWithoutTime(dataInserimento, inserimento.getValue())
				|| !UtilitaDate.equalsWithoutTime(dataInizioAssistenza, inizioAssistenza.getValue())
				|| !UtilitaDate.equalsWithoutTime(dataCancellazione, cancellazione.getValue())
				|| !UtilitaDate.equalsWithoutTime(dataFineAssistenza, fineAssistenza.getValue())
				|| !(UtilitaString.removeNull(motivazioneCancellazione)).equals(motivazione.getText());
	}

	@Override
	protected void save() throws Exception {
		conferma.requestFocusInWindow();
		// Blank-only text counts as missing because of trim. For example, with a deactivation date
		// and a reason of three spaces, this throws, confermato stays false and the listener keeps
		// the dialog open.
		if (cancellazione.getValue() != null && motivazione.getText().trim().equals(""))
			throw new Exception("Inserire una motivazione!");
		confermato = true;
	}

	public Date getInizioAssistenza() {
		return inizioAssistenza.getValue();
	}

	public Date getFineAssistenza() {
		return fineAssistenza.getValue();
	}

	public String getMotivazioneCancellazione() {
		return motivazione.getText();
	}

	public boolean isConfermato() {
		return confermato;
	}

}
