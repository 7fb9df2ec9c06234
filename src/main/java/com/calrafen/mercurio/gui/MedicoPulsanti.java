/*
 * Shows a fixed column of fifteen buttons, one per utility function for the doctor, inside a
 * non-resizable internal frame. Each button is linked to a small listener class that calls one
 * static method on Sessione. The constructor builds the buttons in alphabetical order of their
 * labels. Each button's vertical position comes from the button above it. Some buttons are enabled
 * or disabled from the current settings, which are read once in the constructor, so a later change
 * to the settings does not update them.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.manager.ImpostazioneManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingConstants;

/*
 * Menù completo di voci del Medico
 */
public class MedicoPulsanti extends JInternalFrame {
	/**
	 * One button per action, each assigned exactly once in the constructor. They are declared
	 * final, so every new button must also be created in the constructor.
	 */
	private final JButton accertamenti, ampere, backup, prodotti, fatturazioni, fatturazioniRistampa;
	private final JButton integratore, pazienti, pazientiNonIntegrati, prestazioni, prestazioniStatistica;
	private final JButton ricettaVuota, sincronizza, tabelle, visite;

	/**
	 * Like every listener below, this ignores the event and forwards the click to a single static
	 * Sessione method, so it holds no state and any instance of it behaves the same.
	 */
	protected class VisiteActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.visiteMedico();
		}
	}

	protected class TabelleActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.tabelleMedico();
		}
	}

	protected class RicettaVuotaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.ricettaVuotaMedico();
		}
	}

	protected class SincronizzaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.sincronizzaMedico();
		}
	}

	protected class PrestazioniActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.prestazioniMedico();
		}
	}

	protected class PrestazioniStatisticheActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.prestazioniStatistiche();
		}
	}

	protected class PazientiNonIntegratiActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.pazientiNonIntegratiMedico();
		}
	}

	protected class PazientiActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.pazientiMedico();
		}
	}

	protected class IntegratoreActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.integratoreMedico();
		}
	}

	protected class FatturazioniActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.fatturazioniMedico();
		}
	}

	protected class FatturazioniRistampaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.fatturazioniMedicoRistampa();
		}
	}

	protected class ProdottiActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.prodottiMedico();
		}
	}

	protected class BackupActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.backupMedico();
		}
	}

	protected class AmpereActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.ampereMedico();
		}
	}

	protected class AccertamentiActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.accertamentiMedico();
		}
	}

	public MedicoPulsanti() {
		// Layout constants: every button is 200x30 at x=20, and the buttons are stacked with a
		// 5-pixel gap, so the vertical step between one button's top and the next is 35.
		final int x = 20;
		int y = 20;
		final int width = 200;
		final int height = 30;
		final int space = 5;
		final int step = height + space;
		setTitle("Utilità");
		setResizable(false);
		// A null layout means the buttons appear only where setBounds places them, so each button
		// needs explicit bounds or it will not be visible.
		getContentPane().setLayout(null);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		// Closing only hides the frame, so the same instance, with its button states as computed
		// here, can be shown again later.
		setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
		accertamenti = new JButton();
		accertamenti.addActionListener(new AccertamentiActionListener());
		accertamenti.setMnemonic(KeyEvent.VK_A);
		accertamenti.setHorizontalTextPosition(SwingConstants.RIGHT);
		accertamenti.setHorizontalAlignment(SwingConstants.LEFT);
		accertamenti.setText("Accertamenti / ricoveri");
		// The first button sits at y=20 and anchors the whole column, since every later button is
		// placed relative to it.
		accertamenti.setBounds(x, y, width, height);
		getContentPane().add(accertamenti);
		ampere = new JButton();
		ampere.addActionListener(new AmpereActionListener());
		ampere.setMnemonic(KeyEvent.VK_M);
		ampere.setHorizontalTextPosition(SwingConstants.RIGHT);
		ampere.setHorizontalAlignment(SwingConstants.LEFT);
		ampere.setText("Ampere");
		// The y position is chained from the previous button (55 here, 90 for backup, and so on).
		// Inserting a button means updating the following button's getY reference, or two buttons
		// will overlap.
		ampere.setBounds(x, accertamenti.getY() + step, width, height);
		// Enabled only when the settings hold a non-null Ampere service URL.
		ampere.setEnabled(Sessione.getImpostazioni().getServiceAmpereUrl() != null);
		getContentPane().add(ampere);
		backup = new JButton();
		backup.addActionListener(new BackupActionListener());
		backup.setMnemonic(KeyEvent.VK_B);
		backup.setHorizontalTextPosition(SwingConstants.RIGHT);
		backup.setHorizontalAlignment(SwingConstants.LEFT);
		backup.setText("Backup");
		backup.setBounds(x, ampere.getY() + step, width, height);
		getContentPane().add(backup);
		prodotti = new JButton();
		prodotti.addActionListener(new ProdottiActionListener());
		prodotti.setMnemonic(KeyEvent.VK_F);
		prodotti.setHorizontalTextPosition(SwingConstants.RIGHT);
		prodotti.setHorizontalAlignment(SwingConstants.LEFT);
		prodotti.setText("Farmaci / presidi sanitari");
		prodotti.setBounds(x, backup.getY() + step, width, height);
		getContentPane().add(prodotti);
		fatturazioni = new JButton();
		fatturazioni.addActionListener(new FatturazioniActionListener());
		fatturazioni.setMnemonic(KeyEvent.VK_U);
		fatturazioni.setHorizontalTextPosition(SwingConstants.RIGHT);
		fatturazioni.setHorizontalAlignment(SwingConstants.LEFT);
		fatturazioni.setText("Fatturazioni");
		fatturazioni.setBounds(x, prodotti.getY() + step, width, height);
		getContentPane().add(fatturazioni);
		fatturazioniRistampa = new JButton();
		fatturazioniRistampa.addActionListener(new FatturazioniRistampaActionListener());
		fatturazioniRistampa.setMnemonic(KeyEvent.VK_R);
		fatturazioniRistampa.setHorizontalTextPosition(SwingConstants.RIGHT);
		fatturazioniRistampa.setHorizontalAlignment(SwingConstants.LEFT);
		fatturazioniRistampa.setText("Fatturazioni - ristampa");
		fatturazioniRistampa.setBounds(x, fatturazioni.getY() + step, width, height);
		getContentPane().add(fatturazioniRistampa);
		integratore = new JButton();
		integratore.addActionListener(new IntegratoreActionListener());
		integratore.setMnemonic(KeyEvent.VK_N);
		integratore.setHorizontalTextPosition(SwingConstants.RIGHT);
		integratore.setHorizontalAlignment(SwingConstants.LEFT);
		integratore.setBounds(x, fatturazioniRistampa.getY() + step, width, height);
		integratore.setText("Integratore");
		// Enabled only when an integrator is linked, per ImpostazioneManager.integratoreCollegato.
		// The same check is repeated for pazientiNonIntegrati.
		integratore.setEnabled(ImpostazioneManager.integratoreCollegato(Sessione.getImpostazioni()));
		getContentPane().add(integratore);
		pazienti = new JButton();
		pazienti.addActionListener(new PazientiActionListener());
		pazienti.setMnemonic(KeyEvent.VK_Z);
		pazienti.setHorizontalTextPosition(SwingConstants.RIGHT);
		pazienti.setHorizontalAlignment(SwingConstants.LEFT);
		pazienti.setBounds(x, integratore.getY() + step, width, height);
		pazienti.setText("Pazienti");
		getContentPane().add(pazienti);
		pazientiNonIntegrati = new JButton();
		pazientiNonIntegrati.addActionListener(new PazientiNonIntegratiActionListener());
		pazientiNonIntegrati.setMnemonic(KeyEvent.VK_E);
		pazientiNonIntegrati.setHorizontalTextPosition(SwingConstants.RIGHT);
		pazientiNonIntegrati.setHorizontalAlignment(SwingConstants.LEFT);
		pazientiNonIntegrati.setBounds(x, pazienti.getY() + step, width, height);
		pazientiNonIntegrati.setText("Pazienti non integrati");
		// Uses the same condition as integratore, so these two buttons are always enabled or
		// disabled together.
		pazientiNonIntegrati.setEnabled(ImpostazioneManager.integratoreCollegato(Sessione.getImpostazioni()));
		getContentPane().add(pazientiNonIntegrati);
		prestazioni = new JButton();
		prestazioni.addActionListener(new PrestazioniActionListener());
		prestazioni.setMnemonic(KeyEvent.VK_P);
		prestazioni.setHorizontalTextPosition(SwingConstants.RIGHT);
		prestazioni.setHorizontalAlignment(SwingConstants.LEFT);
		prestazioni.setBounds(x, pazientiNonIntegrati.getY() + step, width, height);
		prestazioni.setText("Prestazioni");
		getContentPane().add(prestazioni);
		prestazioniStatistica = new JButton();
		prestazioniStatistica.addActionListener(new PrestazioniStatisticheActionListener());
		prestazioniStatistica.setMnemonic(KeyEvent.VK_C);
		prestazioniStatistica.setHorizontalTextPosition(SwingConstants.RIGHT);
		prestazioniStatistica.setHorizontalAlignment(SwingConstants.LEFT);
		prestazioniStatistica.setText("Prestazioni - statistica");
		prestazioniStatistica.setBounds(x, prestazioni.getY() + step, width, height);
		getContentPane().add(prestazioniStatistica);
		ricettaVuota = new JButton();
		ricettaVuota.addActionListener(new RicettaVuotaActionListener());
		ricettaVuota.setMnemonic(KeyEvent.VK_I);
		ricettaVuota.setHorizontalTextPosition(SwingConstants.RIGHT);
		ricettaVuota.setHorizontalAlignment(SwingConstants.LEFT);
		ricettaVuota.setText("Ricetta vuota");
		ricettaVuota.setBounds(x, prestazioniStatistica.getY() + step, width, height);
		getContentPane().add(ricettaVuota);
		sincronizza = new JButton();
		sincronizza.addActionListener(new SincronizzaActionListener());
		sincronizza.setMnemonic(KeyEvent.VK_S);
		sincronizza.setHorizontalTextPosition(SwingConstants.RIGHT);
		sincronizza.setHorizontalAlignment(SwingConstants.LEFT);
		sincronizza.setText("Sincronizzazione");
		sincronizza.setBounds(x, ricettaVuota.getY() + step, width, height);
		// This is the negation of the integrator check, so the sync button and the two integrator
		// buttons are never enabled at the same time.
		sincronizza.setEnabled(!ImpostazioneManager.integratoreCollegato(Sessione.getImpostazioni()));
		getContentPane().add(sincronizza);
		tabelle = new JButton();
		tabelle.addActionListener(new TabelleActionListener());
		tabelle.setMnemonic(KeyEvent.VK_T);
		tabelle.setHorizontalTextPosition(SwingConstants.RIGHT);
		tabelle.setHorizontalAlignment(SwingConstants.LEFT);
		tabelle.setText("Tabelle");
		tabelle.setBounds(x, sincronizza.getY() + step, width, height);
		getContentPane().add(tabelle);
		visite = new JButton();
		visite.addActionListener(new VisiteActionListener());
		visite.setMnemonic(KeyEvent.VK_V);
		visite.setHorizontalTextPosition(SwingConstants.RIGHT);
		visite.setHorizontalAlignment(SwingConstants.LEFT);
		visite.setText("Visite");
		visite.setBounds(x, tabelle.getY() + step, width, height);
		getContentPane().add(visite);
		// The height is derived from the last button. With 15 buttons, visite sits at y=510, so
		// the height is 30+510+30+15=585. The width of 245 covers the 20-pixel margin plus the
		// 200-pixel buttons, with a little spare. Any added button moves visite down and grows the
		// frame automatically.
		this.setSize(245, 30 + visite.getY() + height + space * 3);
	}
}
