/*
 * Builds a fixed-size internal window titled Operazioni with a single column of sixteen buttons.
 * Each button hands its click to a static Sessione method through its own private listener. The
 * frame keeps no data: the listeners hold no state and pass no argument except the invoice type
 * for Fatturazione, so this class decides only which Sessione method a click reaches. Closing only
 * hides the frame. Buttons sit at absolute positions in label order, so adding one means shifting
 * every button below it and enlarging the frame.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.gui.application.Sessione;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class PazientePulsanti extends JInternalFrame {

	/**
	 * Each listener below forwards its click to exactly one static Sessione method and calls
	 * nothing else; they differ only in the target method.
	 */
	private class VarieActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.varie();
		}
	}

	private class VaccinazioniActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.vaccinazioni();
		}
	}

	private class StampeActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.stampe();
		}
	}

	private class StampaAutomaticaRicetteActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.stampaAutomaticaRicette();
		}
	}

	private class RelazioneClinicaActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.relazioneClinica();
		}
	}

	private class PrestazioniActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.prestazioni();
		}
	}

	private class PatologieActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.patologie();
		}
	}

	/**
	 * Unlike the other listeners, this one passes an argument, always TipoFattura.FATTURA, so this
	 * button cannot reach any other invoice type.
	 */
	private class FatturazioneActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.fatturazione(TipoFattura.FATTURA);
		}
	}

	private class ProdottiActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.prodotti();
		}
	}

	private class GrandiPatologieActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.grandiPatologie();
		}
	}

	private class EsenzioniActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.esenzioni();
		}
	}

	private class DatiAnagraficiActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.datiAnagrafici();
		}
	}

	private class CounsellingActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.counselling();
		}
	}

	private class CertificatiActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.certificati();
		}
	}

	private class AnamnesiActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.anamnesi();
		}
	}

	private class AccertamentiActionListener implements ActionListener {

		@SuppressWarnings("unused")
		public void actionPerformed(ActionEvent evt) {
			Sessione.accertamenti();
		}
	}

	/**
	 * Final, so each button is created exactly once in the constructor and never replaced.
	 */
	private final javax.swing.JButton varie;
	private final javax.swing.JButton vaccinazioni;
	private final javax.swing.JButton stampe;
	private final javax.swing.JButton stampaAutomaticaRicette;
	private final javax.swing.JButton relazioneClinica;
	private final javax.swing.JButton prestazioni;
	private final javax.swing.JButton patologie;
	private final javax.swing.JButton grandiPatologie;
	private final javax.swing.JButton fatturazione;
	private final javax.swing.JButton prodotti;
	private final javax.swing.JButton esenzioni;
	private final javax.swing.JButton datiAnagrafici;
	private final javax.swing.JButton counselling;
	private final javax.swing.JButton certificati;
	private final javax.swing.JButton anamnesi;
	private final javax.swing.JButton accertamenti;

	public PazientePulsanti() {
		// 245 wide leaves a margin around the 200-pixel buttons placed at x 20, which end at x
		// 220. 620 high fits the last button, which ends at y 575, plus the frame decorations.
		setSize(245, 620);
		setTitle("Operazioni");
		setResizable(false);
		getContentPane().setLayout(null);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		// Hiding instead of disposing keeps this instance and its buttons, so the same frame can
		// be made visible again.
		setDefaultCloseOperation(HIDE_ON_CLOSE);

		// Every button follows the same pattern: y = 20 + 35 × position, height 30, leaving a
		// 5-pixel gap. Accertamenti is position 0 at y 20, and Varie is position 15 at 20 + 35 ×
		// 15 = 545. Inserting a button means recomputing y for all buttons after it.
		accertamenti = new javax.swing.JButton();
		accertamenti.addActionListener(new AccertamentiActionListener());
		// All sixteen mnemonics are distinct and each letter appears in its button's label. When
		// the first letter is already taken, another letter is used: C belongs to Certificati, so
		// Counselling uses G; S belongs to Prestazioni, so Stampe uses T.
		accertamenti.setMnemonic(KeyEvent.VK_A);
		// Text to the right of any icon and left alignment keep all labels lined up along the
		// column's left edge.
		accertamenti.setHorizontalTextPosition(SwingConstants.RIGHT);
		accertamenti.setHorizontalAlignment(SwingConstants.LEFT);
		accertamenti.setBounds(20, 20, 200, 30);
		accertamenti.setText("Accertamenti");
		getContentPane().add(accertamenti);

		anamnesi = new javax.swing.JButton();
		anamnesi.addActionListener(new AnamnesiActionListener());
		anamnesi.setMnemonic(KeyEvent.VK_N);
		anamnesi.setHorizontalTextPosition(SwingConstants.RIGHT);
		anamnesi.setHorizontalAlignment(SwingConstants.LEFT);
		anamnesi.setText("Anamnesi");
		anamnesi.setBounds(20, 55, 200, 30);
		getContentPane().add(anamnesi);

		certificati = new javax.swing.JButton();
		certificati.addActionListener(new CertificatiActionListener());
		certificati.setMnemonic(KeyEvent.VK_C);
		certificati.setHorizontalTextPosition(SwingConstants.RIGHT);
		certificati.setHorizontalAlignment(SwingConstants.LEFT);
		certificati.setBounds(20, 90, 200, 30);
		certificati.setText("Certificati");
		getContentPane().add(certificati);

		counselling = new javax.swing.JButton();
		counselling.addActionListener(new CounsellingActionListener());
		counselling.setMnemonic(KeyEvent.VK_G);
		counselling.setHorizontalTextPosition(SwingConstants.RIGHT);
		counselling.setHorizontalAlignment(SwingConstants.LEFT);
		counselling.setBounds(20, 125, 200, 30);
		counselling.setText("Counselling");
		getContentPane().add(counselling);

		datiAnagrafici = new javax.swing.JButton();
		datiAnagrafici.addActionListener(new DatiAnagraficiActionListener());
		datiAnagrafici.setMnemonic(KeyEvent.VK_D);
		datiAnagrafici.setHorizontalTextPosition(SwingConstants.RIGHT);
		datiAnagrafici.setHorizontalAlignment(SwingConstants.LEFT);
		datiAnagrafici.setText("Dati anagrafici");
		datiAnagrafici.setBounds(20, 160, 200, 30);
		getContentPane().add(datiAnagrafici);

		esenzioni = new javax.swing.JButton();
		esenzioni.addActionListener(new EsenzioniActionListener());
		esenzioni.setMnemonic(KeyEvent.VK_E);
		esenzioni.setHorizontalTextPosition(SwingConstants.RIGHT);
		esenzioni.setHorizontalAlignment(SwingConstants.LEFT);
		esenzioni.setText("Esenzioni");
		esenzioni.setBounds(20, 195, 200, 30);
		getContentPane().add(esenzioni);

		// Placed by its label, Farmaci / presidi sanitari, rather than its field name, so it sits
		// before Fatturazione in label order and takes F.
		prodotti = new javax.swing.JButton();
		prodotti.addActionListener(new ProdottiActionListener());
		prodotti.setMnemonic(KeyEvent.VK_F);
		prodotti.setHorizontalTextPosition(SwingConstants.RIGHT);
		prodotti.setHorizontalAlignment(SwingConstants.LEFT);
		prodotti.setBounds(20, 230, 200, 30);
		prodotti.setText("Farmaci / presidi sanitari");
		getContentPane().add(prodotti);

		fatturazione = new javax.swing.JButton();
		fatturazione.addActionListener(new FatturazioneActionListener());
		// F is already used by the Farmaci button, so Fatturazione takes U.
		fatturazione.setMnemonic(KeyEvent.VK_U);
		fatturazione.setHorizontalTextPosition(SwingConstants.RIGHT);
		fatturazione.setHorizontalAlignment(SwingConstants.LEFT);
		fatturazione.setBounds(20, 265, 200, 30);
		fatturazione.setText("Fatturazione");
		getContentPane().add(fatturazione);

		grandiPatologie = new javax.swing.JButton();
		grandiPatologie.addActionListener(new GrandiPatologieActionListener());
		grandiPatologie.setMnemonic(KeyEvent.VK_O);
		grandiPatologie.setHorizontalTextPosition(SwingConstants.RIGHT);
		grandiPatologie.setHorizontalAlignment(SwingConstants.LEFT);
		grandiPatologie.setBounds(20, 300, 200, 30);
		grandiPatologie.setText("Grandi patologie");
		getContentPane().add(grandiPatologie);

		patologie = new javax.swing.JButton();
		patologie.addActionListener(new PatologieActionListener());
		patologie.setMnemonic(KeyEvent.VK_P);
		patologie.setHorizontalTextPosition(SwingConstants.RIGHT);
		patologie.setHorizontalAlignment(SwingConstants.LEFT);
		patologie.setBounds(20, 335, 200, 30);
		patologie.setText("Patologie");
		getContentPane().add(patologie);

		prestazioni = new javax.swing.JButton();
		prestazioni.addActionListener(new PrestazioniActionListener());
		prestazioni.setMnemonic(KeyEvent.VK_S);
		prestazioni.setHorizontalTextPosition(SwingConstants.RIGHT);
		prestazioni.setHorizontalAlignment(SwingConstants.LEFT);
		prestazioni.setBounds(20, 370, 200, 30);
		prestazioni.setText("Prestazioni");
		getContentPane().add(prestazioni);

		relazioneClinica = new javax.swing.JButton();
		relazioneClinica.addActionListener(new RelazioneClinicaActionListener());
		// R belongs to Stampa automatica ricette, so this button takes Z from its label.
		relazioneClinica.setMnemonic(KeyEvent.VK_Z);
		relazioneClinica.setHorizontalTextPosition(SwingConstants.RIGHT);
		relazioneClinica.setHorizontalAlignment(SwingConstants.LEFT);
		relazioneClinica.setBounds(20, 405, 200, 30);
		relazioneClinica.setText("Relazione clinica");
		getContentPane().add(relazioneClinica);

		stampaAutomaticaRicette = new javax.swing.JButton();
		stampaAutomaticaRicette.addActionListener(new StampaAutomaticaRicetteActionListener());
		stampaAutomaticaRicette.setMnemonic(KeyEvent.VK_R);
		stampaAutomaticaRicette.setHorizontalTextPosition(SwingConstants.RIGHT);
		stampaAutomaticaRicette.setHorizontalAlignment(SwingConstants.LEFT);
		stampaAutomaticaRicette.setBounds(20, 440, 200, 30);
		stampaAutomaticaRicette.setText("Stampa automatica ricette");
		getContentPane().add(stampaAutomaticaRicette);

		stampe = new javax.swing.JButton();
		stampe.addActionListener(new StampeActionListener());
		stampe.setMnemonic(KeyEvent.VK_T);
		stampe.setHorizontalTextPosition(SwingConstants.RIGHT);
		stampe.setHorizontalAlignment(SwingConstants.LEFT);
		stampe.setText("Stampe");
		stampe.setBounds(20, 475, 200, 30);
		getContentPane().add(stampe);

		vaccinazioni = new javax.swing.JButton();
		vaccinazioni.addActionListener(new VaccinazioniActionListener());
		vaccinazioni.setMnemonic(KeyEvent.VK_I);
		vaccinazioni.setHorizontalTextPosition(SwingConstants.RIGHT);
		vaccinazioni.setHorizontalAlignment(SwingConstants.LEFT);
		vaccinazioni.setBounds(20, 510, 200, 30);
		vaccinazioni.setText("Vaccinazioni");
		getContentPane().add(vaccinazioni);

		// Last in label order at y 545, ending at y 575; a button added after it needs y 580 and a
		// taller frame.
		varie = new JButton();
		varie.addActionListener(new VarieActionListener());
		varie.setMnemonic(KeyEvent.VK_V);
		varie.setHorizontalTextPosition(SwingConstants.RIGHT);
		varie.setHorizontalAlignment(SwingConstants.LEFT);
		varie.setBounds(20, 545, 200, 30);
		varie.setText("Varie");
		getContentPane().add(varie);
	}
}
