package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.service.Services;

import java.util.List;

import org.junit.Test;

/**
 * A new macro accertamento gets its id from the service on its first save and is found again by
 * its description.
 */
public class MacroAccertamentoManagerTest {

	@Test
	public void salvaConUnNuovoId() throws Exception {
		Integer prossimo = Services.macroAccertamentoService.newId();
		String descrizione = "ESAMI T" + System.currentTimeMillis();
		MacroAccertamentoManager manager = new MacroAccertamentoManager();
		manager.getTO().setDescrizione(descrizione);
		manager.valida();
		manager.salva();
		assertEquals(prossimo, manager.getMODEL().getId());
		List<MacroAccertamento> trovati = manager.getByDescrizione(descrizione);
		assertEquals(1, trovati.size());
		assertEquals(prossimo, trovati.get(0).getId());
	}
}
