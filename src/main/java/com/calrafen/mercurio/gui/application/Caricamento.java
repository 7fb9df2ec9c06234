/*
 * Loads the application settings on a background thread and lets other threads block until the
 * load is done. run holds the semaforo lock for the whole load. If no settings are stored it saves
 * the manager's default model, then puts one Impostazione into Sessione, sets caricato and wakes
 * any waiters. carica starts the thread and caricato waits for it.
 */
package com.calrafen.mercurio.gui.application;

import com.calrafen.mercurio.gui.Inizializzazione;
import com.calrafen.mercurio.manager.ImpostazioneManager;
import com.calrafen.mercurio.model.Impostazione;

import java.util.List;

public class Caricamento extends Thread {
	
	private static Object semaforo = new Object();
	
	private static boolean caricato = false;
	
	@Override
	public void run() {
		synchronized (semaforo) {
			Inizializzazione.start();
			
			ImpostazioneManager impostazioneManager = new ImpostazioneManager();
			
			List<Impostazione> impostazioni = impostazioneManager.getElenco();
			
			// When nothing is stored, the default model is saved first. If saving fails, the same
			// unsaved model is still set in the session.
			if (impostazioni == null || impostazioni.size() == 0) {
				try {
					impostazioneManager.salva();
					Sessione.setImpostazioni(impostazioneManager.getMODEL());
				} catch (Exception e) {
					Sessione.setImpostazioni(impostazioneManager.getMODEL());
				}
			} else {
				Sessione.setImpostazioni(impostazioni.get(0));
			}
			
			Inizializzazione.stop();
			
			caricato = true;
			semaforo.notifyAll();
		}
	}
	
	public static void carica() {
		new Caricamento().start();
	}
	
	public static void caricato() {
		synchronized (semaforo) {
			// A caller that arrives after the load returns at once, because the notifyAll has
			// already happened and waiting would block. An interrupted or failed wait also just
			// returns.
			if (!caricato) {
				try {
					semaforo.wait();
				} catch (Exception e) {
				}
			}
		}
	}
	
}
