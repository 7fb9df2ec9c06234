/*
 * Provides a form for the general settings: a number of weeks, a number of years, a group-practice
 * flag and a backup path. The constructor lays out the widgets at fixed coordinates, creates an
 * ImpostazioneManager from the given Impostazione and loads its TO values into the fields. Salva
 * calls save, which copies the fields back into the TO and asks the manager to persist, then
 * disposes the form. isUnsaved compares the fields against the manager's model, not its TO.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneManager;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.to.ImpostazioneTO;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ImpostazioneModifica extends Form {
	
	/**
	 * Clicking the label toggles its checkbox and focuses it, giving a wider target than the
	 * 21-pixel box. A disabled label ignores clicks. The label's labelFor must be a JCheckBox, or
	 * the cast fails.
	 */
	private class LabelMouseListener extends MouseAdapter {
		
		@Override
		public void mouseClicked(MouseEvent e) {
			if (((JLabel) e.getSource()).isEnabled()) {
				((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).setSelected(!((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).isSelected());
				((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).requestFocusInWindow();
			}
		}
	}
	
	private class SalvaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				// On failure dispose is skipped and the form stays open; an exception without a
				// message closes nothing and shows nothing.
				save();
				dispose();
			} catch (Exception e1) {
				if (e1.getMessage() != null) {
					MessageBox.ok(e1.getMessage(), "Impostazioni generali", 0);
				}
			}
		}
	}
	
	private ImpostazioneManager impostazioneManager;
	private JButton salva;
	private JLabel labelPercorsoBackup;
	private JTextField percorsoBackup;
	private JLabel labelMedicinaGruppo;
	private JCheckBox medicinaGruppo;
	private JLabel labelAnniChiusuraPaziente;
	private JNumeroTextField anniChiusuraPaziente;
	private JLabel labelSettimaneChiusuraGravidanza;
	private JNumeroTextField settimaneChiusuraGravidanza;
	
	public ImpostazioneModifica(Impostazione impostazione) {
		super(false);
		setBounds(100, 100, 425, 235);
		getContentPane().setLayout(null);
		
		settimaneChiusuraGravidanza = new JNumeroTextField();
		settimaneChiusuraGravidanza.setHorizontalAlignment(SwingConstants.TRAILING);
		settimaneChiusuraGravidanza.setBounds(345, 20, 50, 23);
		getContentPane().add(settimaneChiusuraGravidanza);
		
		labelSettimaneChiusuraGravidanza = new JLabel();
		labelSettimaneChiusuraGravidanza.setLabelFor(settimaneChiusuraGravidanza);
		labelSettimaneChiusuraGravidanza.setText("Numero settimane chiusura automatica gravidanza");
		labelSettimaneChiusuraGravidanza.setBounds(20, 20, 325, 23);
		getContentPane().add(labelSettimaneChiusuraGravidanza);
		
		anniChiusuraPaziente = new JNumeroTextField();
		anniChiusuraPaziente.setHorizontalAlignment(SwingConstants.TRAILING);
		anniChiusuraPaziente.setBounds(345, 45, 50, 23);
		getContentPane().add(anniChiusuraPaziente);
		
		labelAnniChiusuraPaziente = new JLabel();
		labelAnniChiusuraPaziente.setLabelFor(anniChiusuraPaziente);
		labelAnniChiusuraPaziente.setText("Numero anni disattivazione automatica paziente");
		labelAnniChiusuraPaziente.setBounds(20, 45, 325, 23);
		getContentPane().add(labelAnniChiusuraPaziente);
		setTitle("Impostazioni generali");
		
		medicinaGruppo = new JCheckBox();
		medicinaGruppo.setHorizontalTextPosition(SwingConstants.CENTER);
		medicinaGruppo.setHorizontalAlignment(SwingConstants.TRAILING);
		medicinaGruppo.setText("    ");
		medicinaGruppo.setBounds(374, 70, 21, 23);
		getContentPane().add(medicinaGruppo);
		
		labelMedicinaGruppo = new JLabel();
		labelMedicinaGruppo.addMouseListener(new LabelMouseListener());
		labelMedicinaGruppo.setLabelFor(medicinaGruppo);
		labelMedicinaGruppo.setText("Medicina di gruppo");
		labelMedicinaGruppo.setBounds(20, 70, 355, 23);
		getContentPane().add(labelMedicinaGruppo);
		
		percorsoBackup = new JTextField();
		percorsoBackup.setBounds(20, 120, 375, 23);
		percorsoBackup.setDocument(new NumeroMassimoCaratteriDocument(255));
		getContentPane().add(percorsoBackup);
		
		labelPercorsoBackup = new JLabel();
		labelPercorsoBackup.setLabelFor(percorsoBackup);
		labelPercorsoBackup.setText("Backup");
		labelPercorsoBackup.setBounds(20, 105, 55, 15);
		getContentPane().add(labelPercorsoBackup);
		
		salva = new JButton();
		salva.setToolTipText("Salvare le impostazioni");
		salva.addActionListener(new SalvaActionListener());
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setText("Salva");
		salva.setBounds(142, 160, 130, 30);
		getContentPane().add(salva);
		salva.setIcon(Costanti.ICONASALVA);
		
		// The manager is created only after the widgets exist, because the next lines load its TO
		// values into them.
		impostazioneManager = new ImpostazioneManager(impostazione);
		settimaneChiusuraGravidanza.setValue(impostazioneManager.getTO().getSettimaneChiusuraGravidanza());
		anniChiusuraPaziente.setValue(impostazioneManager.getTO().getAnniChiusuraPaziente());
		medicinaGruppo.setSelected(impostazioneManager.getTO().isMedicinaDiGruppo());
		percorsoBackup.setText(impostazioneManager.getTO().getPercorsoBackup());
	}
	
	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		// An empty number field gives null, which is passed on as null instead of being unboxed
		// with intValue. The checks run in order, and the first differing field returns true.
		if (!UtilitaInteger.equals(impostazioneManager.getMODEL().getSettimaneChiusuraGravidanza(), settimaneChiusuraGravidanza.getValue() == null ? null : settimaneChiusuraGravidanza.getValue().intValue())) {
			return true;
		} else if (!UtilitaInteger.equals(impostazioneManager.getMODEL().getAnniChiusuraPaziente(), anniChiusuraPaziente.getValue() == null ? null : anniChiusuraPaziente.getValue().intValue())) {
			return true;
		} else if (medicinaGruppo.isSelected() != impostazioneManager.getMODEL().isMedicinaDiGruppo()) {
			return true;
		} else if (!UtilitaString.removeNull(impostazioneManager.getMODEL().getPercorsoBackup()).equals(percorsoBackup.getText())) {
			return true;
		}
		return false;
	}
	
	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// A blank number field is stored as null in the TO; no validation step runs here before
		// salva.
		impostazioneManager.getTO().setAnniChiusuraPaziente(anniChiusuraPaziente.getValue() == null ? null : anniChiusuraPaziente.getValue().intValue());
		impostazioneManager.getTO().setMedicinaDiGruppo(medicinaGruppo.isSelected());
		impostazioneManager.getTO().setPercorsoBackup(percorsoBackup.getText());
		impostazioneManager.getTO().setSettimaneChiusuraGravidanza(settimaneChiusuraGravidanza.getValue() == null ? null : settimaneChiusuraGravidanza.getValue().intValue());
		try {
			impostazioneManager.salva();
		} catch (Exception e) {
			throw new Exception("Si è verificato un errore nel salvataggio delle impostazioni generali!");
		}
	}
}
