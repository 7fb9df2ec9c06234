/*
 * Command-line entry point for exporting or importing data through Synchronize. main checks the
 * argument pattern and logs the doctor in by user name and password. It then either exports a date
 * range to a file or imports a file. Every path ends through ErrorCode.exit, which prints the
 * message to the matching stream and sets the process status to show the outcome. Progress
 * messages are discarded by the null output classes.
 */
package com.calrafen.mercurio.command;

import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.sync.Synchronize;
import com.calrafen.mercurio.util.UtilitaDate;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.ParseException;
import java.util.Date;

/**
 * Per controllare dalla command line. Per maggiori notizie mandare il programma senza parametri.
 *
 */
public class ExecuteSync {

	/**
	 * Inutile per il command line.
	 */
	protected static final class NullImportOutput implements Synchronize.ImportOutput {
		public void setImportOutput(String output) { /* Do nothing */ }
	}

	/**
	 * Inutile per il command line.
	 */
	protected static final class NullExportOutput implements Synchronize.ExportOutput {
		public void setExportOutput(String output) { /* Do nothing */ }
	}
	
	/**
	 * Codici di uscita possibili:
	 * <ul>
	 * <li>OK (0)
	 * <li>ERROREDISINTASSI (1)
	 * <li>LOGINERROR (2)
	 * <li>IOERROR (3)
	 * <li>DATEERROR (4)
	 * <li>EXPORTERROR (5)
	 * <li>IMPORTERROR (6)
	 *
	 */
	private static enum ErrorCode {
		/**
		 * Each constant pairs a message, the stream it is printed to and a process exit status;
		 * only OK writes to standard output.
		 */
		OK("OK", System.out, 0),
		ERROREDISINTASSI("Errore di sintassi o numero di parametri errato.", System.err, 1),
		LOGINERROR("Utente o password errati.", System.err, 2),
		IOERROR("Errore di IO.", System.err, 3),
		DATEERROR("Formato data non valido: usare gg/mm/aaaa.", System.err, 4),
		EXPORTERROR("Errore durante l'esportazione", System.err, 5),
		IMPORTERROR("Errore durante l'importazione", System.err, 6);
		
		private final String messaggio;
		private final int status;
		private final PrintStream ps;
		
		private ErrorCode(String messaggio, PrintStream ps, int status) {
			this.messaggio = messaggio;
			this.ps = ps;
			this.status = status;
		}
		
		/**
		 * Never returns normally, because System.exit ends the JVM; callers rely on this to stop
		 * after an error.
		 */
		protected void exit() {
			ps.println(messaggio);
			System.exit(status);
		}
	}

	private static void usage() {
		System.out.println("Uso:");
		System.out.println();
		System.out.println("\tEsportazione:");
		System.out.println("\t\t" + ExecuteSync.class.getSimpleName() + " -e <utente> <password> <output file.ems> <da data> <a data>");
		System.out.println();
		System.out.println("\t\tNON viene chiesta conferma prima di sovrascrivere <output file.ems>");
		System.out.println("\t\tLe date devono essere nel formato \"gg/mm/aaaa\"");
		System.out.println();
		System.out.println();
		System.out.println("\tImportazione:");
		System.out.println("\t\t" + ExecuteSync.class.getSimpleName() + " -i <utente> <password> <input file.ems>");
	}

	private static void usageExit(ErrorCode errorCode) {
		usage();
		System.out.println();
		errorCode.exit();
	}

	public static void main(String[] args) {
		// Only two forms are accepted: exactly four arguments starting with -i, or exactly six
		// starting with -e, with the flag compared without regard to case. Anything else,
		// including no arguments at all, exits with status 1 before args[0] is read.
		if (args.length != 4 || !"-i".equalsIgnoreCase(args[0])) {
			if (args.length != 6 || !"-e".equalsIgnoreCase(args[0])) {
				usageExit(ErrorCode.ERROREDISINTASSI);
			}
		}
		
		boolean export = "-e".equalsIgnoreCase(args[0]);

		String utente = args[1];
		String password = args[2];

		MedicoUtente medicoCorrente = MedicoUtenteManager.get(utente, new String(password));
		// A null result means the credentials did not match, which gives status 2.
		if (medicoCorrente == null) {
			usageExit(ErrorCode.LOGINERROR);
		}

		String fileName = args[3];

		if (export) {
			Date daData = null;
			Date aData = null;

			try {
				daData = UtilitaDate.parse(args[4]);
				aData = UtilitaDate.parse(args[5]);
			} catch (ParseException e) {
				usageExit(ErrorCode.DATEERROR);
			}

			// A parse that returns null is treated the same as a format error, giving status 4.
			if ((daData == null) || (aData == null)) {
				usageExit(ErrorCode.DATEERROR);
			}

			try {
				new Synchronize.Esportatore(new NullExportOutput(), new File(fileName), daData, aData, medicoCorrente).esportaTutto();
			} catch (IOException ioe) {
				usageExit(ErrorCode.IOERROR);
			} catch (Exception e) {
				usageExit(ErrorCode.EXPORTERROR);
			}
		} else {
			try {
				ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente);

				// Whether all patients are imported comes from the doctor's settings, and defaults
				// to false when the doctor has none.
				new Synchronize.Importatore(new NullImportOutput(), new File(fileName),
						impostazioneMedico == null ? false : impostazioneMedico.isImportaTuttiPazienti())
						.importaTutto();
			} catch (IOException ioe) {
				usageExit(ErrorCode.IOERROR);
			} catch (Exception e) {
				usageExit(ErrorCode.IMPORTERROR);
			}
		}
		ErrorCode.OK.exit();
	}
}
