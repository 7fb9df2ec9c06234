package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.Impostazione;

import org.junit.Test;

/**
 * Dati > Impostazioni: the general settings are saved through ImpostazioneManager and read back as
 * the program reads them at start; the values found are put back afterwards.
 */
public class ImpostazioneModificaManagerTest {

	@Test
	public void salvaERilegge() throws Exception {
		Impostazione impostazione = new ImpostazioneManager().getElenco().get(0);
		Integer settimane = impostazione.getSettimaneChiusuraGravidanza();
		String percorso = impostazione.getPercorsoBackup();
		try {
			ImpostazioneManager manager = new ImpostazioneManager(impostazione);
			manager.getTO().setSettimaneChiusuraGravidanza(42);
			manager.getTO().setPercorsoBackup("/tmp/eumed_s13.sql");
			manager.salva();

			Impostazione riletta = new ImpostazioneManager().getElenco().get(0);
			assertEquals(Integer.valueOf(42), riletta.getSettimaneChiusuraGravidanza());
			assertEquals("/tmp/eumed_s13.sql", riletta.getPercorsoBackup());
		} finally {
			ImpostazioneManager ripristino = new ImpostazioneManager(impostazione);
			ripristino.getTO().setSettimaneChiusuraGravidanza(settimane);
			ripristino.getTO().setPercorsoBackup(percorso);
			ripristino.salva();
		}
	}
}
