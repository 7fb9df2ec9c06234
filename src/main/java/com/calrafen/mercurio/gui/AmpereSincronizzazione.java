/*
 * Runs a patient-registry synchronisation from a small modal dialog that has a progress bar and
 * two buttons. Each button first checks that no patient sessions are open. If none are, it starts
 * an Avvia thread that either fetches the full registry or only the changes. The thread matches
 * the incoming notifications against local patients, shows them in AmpereImportaPazienti for
 * confirmation, and then applies them through the shared AmpereManager. The avviaThread field
 * holds the running thread, and closing() uses it to keep the dialog open until the thread ends.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.manager.ampere.AmpereManager;
import com.calrafen.mercurio.manager.ampere.AmpereManager.PatientMatch;
import com.calrafen.mercurio.manager.ampere.AmpereManager.PatientMatch.Match;
import com.calrafen.mercurio.manager.ampere.AmpereManager.PatientNotification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JProgressBar;

public class AmpereSincronizzazione extends Modal {

	private class RiceviAnagraficaCompletaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// A null or empty session collection both count as no open patients; any open patient
			// blocks the synchronisation and only shows a message.
			if (Sessione.getSessioniPaziente() != null && Sessione.getSessioniPaziente().size() > 0) {
				MessageBox.ok("È necessario chiudere tutti i pazienti!", getTitle(), 0);
			} else {
				// The field is overwritten with the new thread so that closing() always checks the
				// most recently started run.
				avviaThread = new Avvia(true);
				avviaThread.start();
			}
		}
	}

	private class RiceviModificheAnagraficaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			if (Sessione.getSessioniPaziente() != null && Sessione.getSessioniPaziente().size() > 0) {
				MessageBox.ok("È necessario chiudere tutti i pazienti!", getTitle(), 0);
			} else {
				// Same guard and start sequence as the full-registry listener; false selects the
				// change-list path in Avvia.run.
				avviaThread = new Avvia(false);
				avviaThread.start();
			}
		}
	}

	/**
	 * The thread of the last synchronisation started, or null if none has run yet; closing() reads
	 * it to decide whether the dialog may close.
	 */
	private Avvia avviaThread = null;

	private AmpereManager ampereManager = null;

	private final JButton riceviModificheAnagrafica;
	private final JButton riceviAnagraficaCompleta;
	private final JProgressBar progressBar;

	/**
	 * Builds the manager on first use from the current doctor's fiscal code and the service URL in
	 * the settings, then reuses it for every later run. The session therefore needs a doctor and
	 * settings only when a synchronisation starts, not when the dialog is built.
	 */
	private AmpereManager getAmpereManager() {
		if (ampereManager == null) {
			ampereManager = new AmpereManager(Sessione.getMedicoCorrente().getCodiceFiscale(), Sessione.getImpostazioni().getServiceAmpereUrl());
		}
		return ampereManager;
	}

	public AmpereSincronizzazione() {

		// Pannello

		setSize(250, 160);
		setTitle("Ampere");

		getContentPane().setLayout(null);

		// Progress bar

		{
			progressBar = new JProgressBar();
			progressBar.setBounds(20, 20, 205, 15);
			getContentPane().add(progressBar);
		}

		// Pulsante per la ricezione dell'anagrafica completa

		{
			riceviAnagraficaCompleta = new JButton();

			riceviAnagraficaCompleta.addActionListener(new RiceviAnagraficaCompletaActionListener());
			riceviAnagraficaCompleta.setMnemonic(KeyEvent.VK_C);

			riceviAnagraficaCompleta.setText("Ricevi Anagrafica Completa");
			riceviAnagraficaCompleta.setBounds(20, 50, 205, 30);

			getContentPane().add(riceviAnagraficaCompleta);
		}

		// Pulsante per la ricezione delle modifiche all'anagrafica

		{
			riceviModificheAnagrafica = new JButton();

			riceviModificheAnagrafica.addActionListener(new RiceviModificheAnagraficaActionListener());
			riceviModificheAnagrafica.setMnemonic(KeyEvent.VK_M);

			riceviModificheAnagrafica.setText("Ricevi Modifiche Anagrafica");
			riceviModificheAnagrafica.setBounds(20, 85, 205, 30);

			getContentPane().add(riceviModificheAnagrafica);
		}
	}

	@Override
	protected boolean closing() {

		boolean result;

		// The assignment inside the condition records whether a synchronisation thread is still
		// alive.
		if (result = (avviaThread != null && avviaThread.isAlive())) {
			MessageBox.ok("Non è possibile chiudere la finestra\nmentre si sta eseguendo una sincronizzazione!", getTitle(), 0);
		}

		// Returning false while a thread is alive keeps the window open; otherwise closing is
		// allowed.
		return !result;
	}

	@Override
	protected boolean isUnsaved() {

		// The dialog edits no data, so it never reports unsaved changes and save() has nothing to
		// do.
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	/**
	 * Returns true only when the user confirms the import dialog and the manager reports no failed
	 * notifications. Cancelling, any failed item, or any exception returns false, so Avvia shows
	 * no success message.
	 */
	private boolean elaborazioneCompleta() {

		try {
			Collection<PatientNotification> patientNotifications = getAmpereManager().listaAnagraficheCompleta();
			Map<PatientNotification, PatientMatch> patientNotificationMatches = AmpereManager.matchesFromPatientNotifications(patientNotifications);

			// The message reports certain matches as total minus filtered. For example, 120
			// notifications with 15 left after filtering gives "Sono state individuate 105
			// corrispondenza/e certa/e".
			List<PatientNotification> filteredPatients = AmpereManager.filterPatientNotificationMatches(patientNotificationMatches, Collections.singleton(Match.CODICEFISCALE_DATIANAGRAFICI), false);

			AmpereImportaPazienti ampereImportaPazienti = new AmpereImportaPazienti("Sono state individuate " + (patientNotifications.size() - filteredPatients.size()) + " corrispondenza/e certa/e. Seguono i casi da trattare manualmente.",
					filteredPatients, patientNotificationMatches);
			ampereImportaPazienti.open();
			ampereImportaPazienti.dispose();

			// isConfermato is read after the dialog has been opened and disposed; a refusal stops
			// here and nothing is processed.
			if (!ampereImportaPazienti.isConfermato()) {
				return false;
			}

			// The whole match map is processed, not just the filtered list shown to the user; a
			// non-empty result is treated as partial failure.
			Collection<PatientNotification> result = getAmpereManager().elaborazioneAnagrafichePaziente(Sessione.getMedicoCorrente().getAnagraficaMedico(), patientNotificationMatches);

			if (!result.isEmpty()) {
				MessageBox.ok("Si è verificato un errore durante la ricezione di alcuni dati dell'anagrafica completa: contattare CALRAFEN.", getTitle(), 0);
				return false;
			}

			return true;
		} catch (Exception e) {
			MessageBox.ok("Si è verificato un errore durante la ricezione dell'anagrafica completa.", getTitle(), 0);
			return false;
		}
	}

	/**
	 * Same flow as elaborazioneCompleta, except that every change notification is listed for
	 * manual review and none is filtered out as a certain match.
	 */
	private boolean elaborazioneModifiche() {

		try {
			Collection<PatientNotification> patientNotifications = getAmpereManager().listaModificheAnagrafiche();
			Map<PatientNotification, PatientMatch> patientNotificationMatches = AmpereManager.matchesFromPatientNotifications(patientNotifications);

			AmpereImportaPazienti ampereImportaPazienti = new AmpereImportaPazienti("Segue l'elengo delle variazioni anagrafiche notificate da Ampere", new ArrayList<>(patientNotifications), patientNotificationMatches);
			ampereImportaPazienti.open();
			ampereImportaPazienti.dispose();

			if (!ampereImportaPazienti.isConfermato()) {
				return false;
			}

			Collection<PatientNotification> result = getAmpereManager().elaborazioneAnagrafichePaziente(Sessione.getMedicoCorrente().getAnagraficaMedico(), patientNotificationMatches);
			if (!result.isEmpty()) {
				MessageBox.ok("Si è verificato un errore durante la ricezione di alcuni dati delle modifiche dell'anagrafica: contattare CALRAFEN.", getTitle(), 0);
				return false;
			}

			return true;
		} catch (Exception e) {
			MessageBox.ok("Si è verificato un errore durante la ricezione delle modifiche dell'anagrafica.", getTitle(), 0);
			return false;
		}
	}

	/**
	 * Worker thread for one synchronisation; completa selects the full-registry path (true) or the
	 * change-list path (false).
	 */
	private class Avvia extends Thread {

		private final boolean completa;

		private Avvia(boolean completa) {
			this.completa = completa;
		}

		@Override
		public void run() {

			// Both buttons are made unfocusable and disabled for the whole run, so neither can
			// start another synchronisation from this dialog until the run ends.
			riceviAnagraficaCompleta.setFocusable(false);
			riceviModificheAnagrafica.setFocusable(false);

			riceviAnagraficaCompleta.setEnabled(false);
			riceviModificheAnagrafica.setEnabled(false);

			progressBar.setIndeterminate(true);

			// Success is announced only when the chosen path returns true; failure messages are
			// already shown inside those methods.
			if (completa ? elaborazioneCompleta() : elaborazioneModifiche()) {
				MessageBox.ok("Sincronizzazione completata correttamente.", getTitle(), 1);
			}

			// Cleanup always runs, because both processing methods catch Exception and return
			// false instead of throwing.
			progressBar.setIndeterminate(false);

			riceviAnagraficaCompleta.setEnabled(true);
			riceviModificheAnagrafica.setEnabled(true);

			riceviAnagraficaCompleta.setFocusable(true);
			riceviModificheAnagrafica.setFocusable(true);

			// Focus goes back to the button that started this run.
			if (completa) {
				riceviAnagraficaCompleta.requestFocusInWindow();
			} else {
				riceviModificheAnagrafica.requestFocusInWindow();
			}
		}
	}
}
