/*
 * Runs the certificate screen's calls in order: a manager on a visit, its TO filled, valida,
 * salva, then a cache flush and a second manager built from the entity found through the patient,
 * whose TO is compared field by field.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.eumed.commons.enums.TipoCertificatoInps;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.PersistenceManagerProvider;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * A first INPS certificate of a visit: refused without an end date, then saved and read back
 * from the database into its TO.
 */
public class CertificatoInpsManagerTest {

	@Test
	public void validaSalvaERicarica() throws Exception {
		Date oggi = UtilitaDate.getDate(new Date());
		Visita visita = Dati.visita(Dati.medico(), oggi);

		CertificatoInpsManager manager = new CertificatoInpsManager(visita);
		assertEquals(TipoCertificatoInps.INIZIO, manager.getTO().getTipo());
		manager.getTO().setGiorni(3);
		manager.getTO().setDiagnosi("SINDROME INFLUENZALE");
		try {
			// fail throws AssertionError, which is not an Exception, so the catch below cannot
			// swallow it if valida returns normally.
			manager.valida();
			fail();
		}
		catch (Exception e) {
			assertEquals("Data Fine obbligatoria", e.getMessage());
		}
		manager.getTO().setDataFine(UtilitaDate.add(oggi, Calendar.DAY_OF_MONTH, 2));
		manager.getTO().setTurni(true);
		manager.valida();
		manager.salva();
		String codice = manager.getTO().getCodice();

		// Evicting the JDO cache makes the list below come from the datastore, not from the
		// objects just saved.
		PersistenceManagerProvider.getInstance().evictAll();
		List<CertificatoInps> certificati = new PazienteManager(visita.getPaziente()).getCertificatiInps();
		assertEquals(1, certificati.size());
		CertificatoInpsManager ricaricato = new CertificatoInpsManager(certificati.get(0));
		assertEquals(codice, ricaricato.getTO().getCodice());
		assertEquals(Integer.valueOf(3), ricaricato.getTO().getGiorni());
		assertEquals("SINDROME INFLUENZALE", ricaricato.getTO().getDiagnosi());
		assertEquals(TipoCertificatoInps.INIZIO, ricaricato.getTO().getTipo());
		assertTrue(ricaricato.getTO().getTurni());
		// The start date is never set on the TO, so this equality shows that it is taken from the
		// visit date oggi.
		assertEquals(oggi, ricaricato.getTO().getDataInizio());
		assertEquals(UtilitaDate.add(oggi, Calendar.DAY_OF_MONTH, 2), ricaricato.getTO().getDataFine());
	}
}
