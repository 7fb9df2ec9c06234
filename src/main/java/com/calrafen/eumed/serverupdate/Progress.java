/*
 * Receives progress either as text with a percent or as an array of levels holding titolo,
 * percentuale and indeterminata.
 */
package com.calrafen.eumed.serverupdate;

public interface Progress {

	void begin();

	void update(String text, int percent);

	void progress(Livello[] livelli);

	void end();

	public static class Livello {
		public String titolo;
		public int percentuale;
		public boolean indeterminata;
	}
}
