package com.calrafen.integratore.gui;

import java.io.File;

import org.eclipse.swt.widgets.Display;

/**
 * Gestisce l'applicazione principale.
 */
public class Main {

	/**
	 * Costruttore vuoto.
	 */
	public Main() {
		super();
	}
	
	/**
	 * Metodo principale di avvio dell'applicazione.
	 * @param args Argomenti passati dalla riga di comando.
	 */
	public static void main(String[] args) {
		// Controlla se e' stato chiesto di stampare una guida
		for (String arg : args) {
			// --help anywhere among the arguments prints the usage and exits before any window is
			// created.
			if (arg.equals("--help")) {
				System.out.println();
				System.out.println("Sintassi: configure [--help] [FILE]");
				System.out.println();
				System.out.println("  FILE  Percorso del file di configurazione");
				System.out.println("  --help  Mostra questa guida");
				System.out.println();
				return;
			}
		}
		// Percorso file di impostazioni
		if (args.length > 0) {
			// Only the first argument is used. It is passed on through the
			// integratore.settings.url system property.
			System.setProperty("integratore.settings.url",new File(args[0]).toURI().toString());
		}
		// Display
		Display display = Display.getDefault();
		// Form principale
		Form form = new Form();
		// Mostra la GUI
		form.show();
		// Ciclo di dispatch dei messaggi
		while (!form.closed()) {
			// Sleeps when no event is pending so the loop does not spin. The loop ends once the
			// form's shell is disposed.
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}
}
