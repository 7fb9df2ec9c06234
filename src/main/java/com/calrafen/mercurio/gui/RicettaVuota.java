/*
 * Prints blank prescriptions. A small dialog collects a date and a number of copies, and the
 * Stampa button passes them to RicettaSsnManager.stampaRicettaVuota together with the current
 * doctor from Sessione. Nothing is stored, so isUnsaved and save do nothing. Components are
 * created lazily by their getters, which always return the same instance once built.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.RicettaSsnManager;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stampa delle ricette vuote.
 */
public class RicettaVuota extends Form {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Gestisce l'azione corrispondente al click sul pulsante Stampa.
	 */
	protected class StampaActionListener implements ActionListener {
		/**
		 * An empty copies field is passed as null rather than zero. Any exception from printing is
		 * replaced by a generic error message, and the dialog stays open.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				RicettaSsnManager.stampaRicettaVuota(
						Sessione.getMedicoCorrente(),
						dataTextField.getValue(),
						copieTextField.getValue() != null ? copieTextField.getValue().intValue() : null);
			} catch(Exception ex) {
				MessageBox.ok("Si è verificato un errore nella stampa!", RicettaVuota.this.getTitle(), 0);
			}
		}
	}


	private JPanel jContentPane = null;
	protected JDataTextField dataTextField = null;
	private JLabel dataLabel = null;
	private JButton stampaButton = null;
	protected JNumeroTextField copieTextField = null;
	private JLabel copieLabel = null;
	
	
	public RicettaVuota() {
		super();
		initialize();
	}


	private void initialize() {
		this.setSize(230, 180);
		this.setContentPane(getJContentPane());
		this.setTitle("Ricetta vuota");
	}


	/**
	 * The copies and date fields are requested several times while the panel is built; the lazy
	 * getters make each call return the same instance.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			copieLabel = new JLabel();
			copieLabel.setBounds(new Rectangle(20, 45, 80, 23));
			copieLabel.setText("Copie");
			copieLabel.setLabelFor(getCopieTextField());
			dataLabel = new JLabel();
			dataLabel.setBounds(new Rectangle(20, 20, 80, 23));
			dataLabel.setLabelFor(getDataTextField());
			dataLabel.setText("Data");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getDataTextField(), null);
			jContentPane.add(dataLabel, null);
			jContentPane.add(getStampaButton(), null);
			jContentPane.add(getCopieTextField(), null);
			jContentPane.add(copieLabel, null);
		}
		return jContentPane;
	}


	/**
	 * There is never anything pending here, because the dialog only prints.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}


	@Override
	protected void save() throws Exception {
	}
	

	/**
	 * The field is declared as a JDataTextField, and the StampaActionListener reads it through
	 * getValue.
	 */
	private JTextField getDataTextField() {
		if (dataTextField == null) {
			dataTextField = new JDataTextField();
			dataTextField.setBounds(new Rectangle(100, 20, 100, 23));
		}
		return dataTextField;
	}


	private JButton getStampaButton() {
		if (stampaButton == null) {
			stampaButton = new JButton();
			stampaButton.setBounds(new Rectangle(43, 100, 130, 30));
			stampaButton.addActionListener(new StampaActionListener());
			stampaButton.setToolTipText("Stampare una ricetta vuota");
			stampaButton.setMnemonic(KeyEvent.VK_S);
			stampaButton.setIcon(Costanti.ICONASTAMPA);
			stampaButton.setText("Stampa");
		}
		return stampaButton;
	}


	private JNumeroTextField getCopieTextField() {
		if (copieTextField == null) {
			copieTextField = new JNumeroTextField();
			copieTextField.setBounds(new Rectangle(100, 45, 100, 23));
		}
		return copieTextField;
	}

}
