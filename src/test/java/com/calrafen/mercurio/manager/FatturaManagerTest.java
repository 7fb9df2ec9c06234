/*
 * Sets up its own register, a zero-percent VAT rate and a service, each saved through its manager,
 * then a visit with that service given. The private helper builds an invoice manager with one line
 * for that service, and the test saves an invoice and then a credit note on the same register to
 * check their numbers.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Date;

import org.junit.Test;

/**
 * The invoicing screen's path: a service given in the visit is invoiced on a new register, a
 * line without VAT rate is refused with the screen's message, and the credit note that follows
 * takes the register's next number.
 */
public class FatturaManagerTest {

	@Test
	public void fatturaENotaDiAccreditoNumerateNelRegistro() throws Exception {
		// A timestamp suffix keeps codes and descriptions unique across runs, and the register is
		// new, so it holds no invoice and numbering starts from it.
		String codice = "T" + System.currentTimeMillis();
		RegistroManager registro = new RegistroManager();
		registro.getTO().setDescrizione("REGISTRO " + codice);
		registro.valida();
		registro.salva();
		AliquotaManager.UpdateManager aliquota = new AliquotaManager.UpdateManager();
		aliquota.getTO().setCodice(codice);
		aliquota.getTO().setDescrizione("ESENTE " + codice);
		aliquota.getTO().setPercentuale(0.0);
		aliquota.valida();
		aliquota.salva();
		PrestazioneManager prestazione = new PrestazioneManager();
		prestazione.getTO().setDescrizione("CERTIFICATO " + codice);
		prestazione.getTO().setPrezzo(50.0);
		prestazione.getTO().setOrdinamento(1);
		prestazione.valida();
		prestazione.salva();

		Visita visita = Dati.visita(Dati.medico(), UtilitaDate.getDate(new Date()));
		PrestazioneErogataManager erogata = new PrestazioneErogataManager(visita);
		erogata.getTO().setData(visita.getData());
		erogata.getTO().setPrestazione(prestazione.getMODEL());
		erogata.valida();
		erogata.salva();

		// Passing a null rate builds a line with no VAT rate, which valida refuses; the invoice
		// manager is then rebuilt with the rate rather than corrected.
		FatturaManager fattura = fattura(visita, TipoFattura.FATTURA, registro.getMODEL(), erogata.getMODEL(), null);
		try {
			fattura.valida();
			fail();
		}
		catch (Exception e) {
			assertEquals("Aliquota obbligatoria", e.getMessage());
		}
		fattura = fattura(visita, TipoFattura.FATTURA, registro.getMODEL(), erogata.getMODEL(), aliquota);
		fattura.valida();
		fattura.salva();
		FatturaManager nota = fattura(visita, TipoFattura.NOTADIACCREDITO, registro.getMODEL(), erogata.getMODEL(), aliquota);
		nota.valida();
		nota.salva();

		// On the new register the invoice takes 1 and the credit note 2, and the register's last
		// number follows the latest save, so both document types share one sequence.
		assertEquals(Integer.valueOf(1), fattura.getMODEL().getNumero());
		assertEquals(Integer.valueOf(2), nota.getMODEL().getNumero());
		assertEquals(Integer.valueOf(2), registro.getMODEL().getNumeroUltimaFattura());
	}

	// The invoice as Fatturazione builds it: one line per ticked service, priced from the service.
	private static FatturaManager fattura(Visita visita, TipoFattura tipo, Registro registro, PrestazioneErogata erogata, AliquotaManager.UpdateManager aliquota) {
		FatturaManager fattura = new FatturaManager(visita, tipo);
		fattura.getTO().setRegistro(registro);
		FatturaRigaPrestazioneErogataManager riga = new FatturaRigaPrestazioneErogataManager(fattura.getMODEL());
		riga.getTO().setPrestazioneErogata(erogata);
		riga.getTO().setAliquota(aliquota == null ? null : aliquota.getMODEL());
		// The unit price is copied from the service, 50.0 here, with quantity 1.0; the line is
		// added to the invoice only after its TO is filled.
		riga.getTO().setPrezzoUnitario(erogata.getPrestazione().getPrezzo());
		riga.getTO().setQuantita(1.0);
		riga.getTO().setNumero(0);
		fattura.addRiga(riga);
		return fattura;
	}
}
