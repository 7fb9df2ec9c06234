package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.UnitaMisura;

import org.junit.Test;

/**
 * Dati > Unità di misura: the screen gives only descrizione and sigla; the codice of a new unit is
 * the manager's own, so it saves, is listed, changes and is deleted as the screens call it.
 */
public class UnitaMisuraManagerTest {

	@Test
	public void salvaModificaElimina() throws Exception {
		String descrizione = "S13 MILLIGRAMMI " + System.currentTimeMillis();
		UnitaMisuraManager manager = new UnitaMisuraManager();
		manager.getTO().setDescrizione(descrizione);
		manager.getTO().setSigla("mg");
		manager.salva();
		assertNotNull(manager.getMODEL().getCodice());

		UnitaMisura unitaMisura = trova(descrizione);
		assertNotNull(unitaMisura);
		UnitaMisuraManager modifica = new UnitaMisuraManager(unitaMisura);
		modifica.getTO().setSigla("mg/dL");
		modifica.salva();
		assertEquals("mg/dL", trova(descrizione).getSigla());

		new UnitaMisuraManager(trova(descrizione)).elimina();
		assertNull(trova(descrizione));
	}

	private UnitaMisura trova(String descrizione) {
		for (UnitaMisura unitaMisura : UnitaMisuraManager.staticManager.getElenco()) {
			if (descrizione.equals(unitaMisura.getDescrizione())) {
				return unitaMisura;
			}
		}
		return null;
	}
}
