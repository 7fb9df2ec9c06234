package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.RischioCardiovascolare;

import org.junit.Test;

/**
 * The cardiovascular risk of a man of 50 with pressure 140: a cholesterol of 212.5 falls in the
 * same band as 212.
 */
public class RischioCardiovascolareManagerTest {

	static double rischio(double colesterolo) {
		RischioCardiovascolareManager manager = new RischioCardiovascolareManager(new RischioCardiovascolare());
		manager.getTO().setSesso(Sesso.MASCHIO);
		manager.getTO().setEta(50);
		manager.getTO().setPressione(140);
		manager.getTO().setColesterolo(colesterolo);
		return manager.getProbabilitaRischio();
	}

	@Test
	public void colesteroloConDecimaliNellaFasciaDellIntero() {
		assertEquals(rischio(212), rischio(212.5), 1e-9);
	}
}
