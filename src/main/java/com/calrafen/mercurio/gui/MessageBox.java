/*
 * Provides static wrappers around JOptionPane dialogs. Each call runs disabilita, shows a modal
 * dialog, then runs abilita, in that order. The dialog owner is an Owner built with the logo image
 * when no doctor is logged in, and a plain Owner otherwise. Each method turns a dialog closed with
 * the window button into a fixed answer, so callers never receive CLOSED_OPTION.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;

import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/*
 * Classe per la gestione dei messaggi. Durante la visualizzazione del messaggio gli eventi generali
 * sono disabilitati e la finestra selezionata viene deselezionata, poi riselezionata alla chiusura.
 */
public class MessageBox {
	/**
	 * A single shared instance is used for every dialog, so the same object is passed to both
	 * aggiungiDialog and rimuoviDialog.
	 */
	private static final DisableGeneralEvents disableGeneralEvents = new DisableGeneralEvents() {};
	/**
	 * OPZIONESI reuses OK_OPTION because JOptionPane's OK_OPTION and YES_OPTION are both 0, so a
	 * "yes" answer from siNo compares equal to it.
	 */
	public static final int OPZIONEANNULLA = JOptionPane.CANCEL_OPTION, OPZIONENO = JOptionPane.NO_OPTION, OPZIONEOK = JOptionPane.OK_OPTION,
			OPZIONESI = JOptionPane.OK_OPTION;
	public static final int MESSAGGIOATTENZIONE = JOptionPane.WARNING_MESSAGE, MESSAGGIODOMANDA = JOptionPane.QUESTION_MESSAGE,
			MESSAGGIOERRORE = JOptionPane.ERROR_MESSAGE, MESSAGGIOINFORMAZIONE = JOptionPane.INFORMATION_MESSAGE;

	/**
	 * Shows custom buttons and returns the label of the one pressed, for example opzioni[1] when
	 * the second button is clicked. Closing the dialog returns null instead.
	 */
	public static String opzioni(String sMessaggio, String sTitolo, int iTipo, String[] opzioni) {
		JInternalFrame exFinestraSelezionata = disabilita();
		int i = JOptionPane.showOptionDialog(
				Sessione.getMedicoCorrente() == null ? new Owner(Costanti.LOGOFINESTRAIMAGE) : new Owner(), sMessaggio, sTitolo,
				JOptionPane.OK_OPTION, iTipo, null, opzioni, null);
		abilita(exFinestraSelezionata);
		return i == JOptionPane.CLOSED_OPTION ? null : opzioni[i];
	}

	public static int ok(String sMessaggio) {
		return ok(sMessaggio, null);
	}

	public static int ok(String sMessaggio, String sTitolo) {
		// A type of -1 is JOptionPane.PLAIN_MESSAGE, so the short overloads show no standard icon.
		return ok(sMessaggio, sTitolo, -1);
	}

	public static int ok(String sMessaggio, String sTitolo, Icon icona) {
		return ok(sMessaggio, sTitolo, -1, icona);
	}

	public static int ok(String sMessaggio, String sTitolo, int iTipo) {
		return ok(sMessaggio, sTitolo, iTipo, null);
	}

	public static int ok(String sMessaggio, String sTitolo, int iTipo, Icon icona) {
		JInternalFrame exFinestraSelezionata = disabilita();
		JOptionPane.showMessageDialog(
				Sessione.getMedicoCorrente() == null ? new Owner(Costanti.LOGOFINESTRAIMAGE) : new Owner(), sMessaggio, sTitolo, iTipo, icona);
		abilita(exFinestraSelezionata);
		// Always returns OPZIONEOK, because a message dialog has no other answer, even when it is
		// closed.
		return OPZIONEOK;
	}

	public static int okAnnulla(String sMessaggio) {
		return okAnnulla(sMessaggio, null);
	}

	public static int okAnnulla(String sMessaggio, String sTitolo) {
		return okAnnulla(sMessaggio, sTitolo, -1);
	}

	public static int okAnnulla(String sMessaggio, String sTitolo, int iTipo) {
		JInternalFrame exFinestraSelezionata = disabilita();
		int i = JOptionPane.showConfirmDialog(
				Sessione.getMedicoCorrente() == null ? new Owner(Costanti.LOGOFINESTRAIMAGE) : new Owner(), sMessaggio, sTitolo,
				JOptionPane.OK_CANCEL_OPTION, iTipo);
		abilita(exFinestraSelezionata);
		// Closing the window counts as cancel.
		return i == JOptionPane.CLOSED_OPTION ? JOptionPane.CANCEL_OPTION : i;
	}

	public static int siNo(String sMessaggio) {
		return siNo(sMessaggio, null);
	}

	public static int siNo(String sMessaggio, String sTitolo) {
		return siNo(sMessaggio, sTitolo, -1);
	}

	public static int siNo(String sMessaggio, String sTitolo, int iTipo) {
		JInternalFrame exFinestraSelezionata = disabilita();
		int i = JOptionPane.showConfirmDialog(
				Sessione.getMedicoCorrente() == null ? new Owner(Costanti.LOGOFINESTRAIMAGE) : new Owner(), sMessaggio, sTitolo,
				JOptionPane.YES_NO_OPTION, iTipo);
		abilita(exFinestraSelezionata);
		// Closing the window counts as no, so a caller that only checks for OPZIONESI treats a
		// closed dialog as a refusal.
		return i == JOptionPane.CLOSED_OPTION ? JOptionPane.NO_OPTION : i;
	}

	public static int siNoAnnulla(String sMessaggio) {
		return siNoAnnulla(sMessaggio, null);
	}

	public static int siNoAnnulla(String sMessaggio, String sTitolo) {
		return siNoAnnulla(sMessaggio, sTitolo, -1);
	}

	public static int siNoAnnulla(String sMessaggio, String sTitolo, int iTipo) {
		JInternalFrame exFinestraSelezionata = disabilita();
		int i = JOptionPane.showConfirmDialog(
				Sessione.getMedicoCorrente() == null ? new Owner(Costanti.LOGOFINESTRAIMAGE) : new Owner(), sMessaggio, sTitolo,
				JOptionPane.YES_NO_CANCEL_OPTION, iTipo);
		abilita(exFinestraSelezionata);
		// Closing the window counts as cancel, which keeps it distinct from an explicit no.
		return i == JOptionPane.CLOSED_OPTION ? JOptionPane.CANCEL_OPTION : i;
	}

	/**
	 * Registers the shared marker with Sessione, then deselects the current desktop frame and
	 * returns it so that abilita can reselect it. It returns null when there is no desktop or no
	 * selected frame.
	 */
	private static JInternalFrame disabilita() {
		Sessione.aggiungiDialog(disableGeneralEvents);
		JInternalFrame exFinestraSelezionata = Sessione.getDesktop() != null ? Sessione.getDesktop().getSelectedFrame() : null;
		if (exFinestraSelezionata != null) {
			try {
				// setSelected can throw if a listener vetoes the change. The exception is
				// discarded, so the dialog is still shown.
				exFinestraSelezionata.setSelected(false);
			} catch (Exception e) {}
		}
		return exFinestraSelezionata;
	}

	/**
	 * Undoes disabilita in the same way: it removes the marker, then reselects the saved frame,
	 * ignoring a vetoed selection.
	 */
	private static void abilita(JInternalFrame exFinestraSelezionata) {
		Sessione.rimuoviDialog(disableGeneralEvents);
		if (exFinestraSelezionata != null) {
			try {
				exFinestraSelezionata.setSelected(true);
			} catch (Exception e) {}
		}
	}
}
