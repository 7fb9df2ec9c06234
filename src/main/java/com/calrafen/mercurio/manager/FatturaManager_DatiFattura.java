/*
 * Turns an invoice into values ready for a report. The constructor makes one pass over the invoice
 * lines, building a row object for each. During that pass it adds up the taxable amount, VAT and
 * total, skipping null amounts, and groups the rows by VAT rate into a VAT summary map. The
 * getters then format these totals with the currency decimals from FatturaManager. They also walk
 * the visit, patient, doctor and register links, returning null wherever a link is missing.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Aliquota;
import com.calrafen.mercurio.model.Ambulatorio;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Estrae i dati di una {@link Fattura} da inserire in un report
 * 
 */
public class FatturaManager_DatiFattura {

	/**
	 * Running taxable amount and tax for one VAT rate; the rate must not be null.
	 */
	public class CastellettoIvaRiga {
		private final Aliquota aliquota;
		private double imponibile, imposta;

		public CastellettoIvaRiga(Aliquota aliquota) {
			if (aliquota == null) {
				throw new NullPointerException();
			}
			this.aliquota = aliquota;
			imponibile = 0;
			imposta = 0;
		}

		/**
		 * Aggiunge dati alla riga del castelletto IVA
		 * 
		 * @param datiFatturaRiga
		 *            fattura riga da considerare
		 * @throws IllegalArgumentException
		 *             se {@code datiFatturaRiga} non ha la stessa aliquota di
		 *             questo castelletto IVA
		 */
		public void add(DatiFatturaRiga datiFatturaRiga) {
			// A row matches when its rate code equals this rate's code, or when both codes are
			// null. A row with code "22" added to a summary for code "10" throws.
			if (datiFatturaRiga.getAliquota() == null ? aliquota.getCodice() != null : !datiFatturaRiga.getAliquota().equals(aliquota.getCodice())) {
				throw new IllegalArgumentException();
			}
			// Null amounts are skipped rather than counted as zero.
			if (datiFatturaRiga.getImponibile() != null) {
				imponibile += datiFatturaRiga.getImponibile();
			}
			if (datiFatturaRiga.getImposta() != null) {
				imposta += datiFatturaRiga.getImposta();
			}
		}

		public String getAliquota() {
			return aliquota.getCodice();
		}

		public String getPercentuale() {
			return UtilitaDouble.format(aliquota.getPercentuale(), FatturaManager.CIFREDECIMALIALIQUOTA);
		}

		public String getDescrizione() {
			return aliquota.getDescrizione();
		}

		public String getImponibile() {
			return UtilitaDouble.format(new Double(imponibile), FatturaManager.CIFREDECIMALIVALUTA);
		}

		public String getImposta() {
			return UtilitaDouble.format(new Double(imposta), FatturaManager.CIFREDECIMALIVALUTA);
		}
	}

	/**
	 * Takes a snapshot of one invoice line when it is built; later changes to the line are not
	 * reflected.
	 */
	public class DatiFatturaRiga {
		private final String descrizione;
		private final String aliquota;
		private final Double imponibile;
		private final Double imposta;
		private final Double totale;

		DatiFatturaRiga(FatturaRiga riga) {
			descrizione = riga.getDescrizione();
			// A line without a rate gets a null code, and a null percentage is passed to the tax
			// calculation.
			aliquota = riga.getAliquota() == null ? null : riga.getAliquota().getCodice();
			imponibile = FatturaRigaManager.imponibile(riga);
			imposta = FatturaRigaManager.imposta(imponibile, riga.getAliquota() == null ? null : riga.getAliquota().getPercentuale());
			totale = FatturaRigaManager.totale(imponibile, imposta);
		}

		public String getDescrizione() {
			return descrizione;
		}

		public String getAliquota() {
			return aliquota;
		}

		public Double getImponibile() {
			return imponibile;
		}

		public Double getImposta() {
			return imposta;
		}

		public Double getTotale() {
			return totale;
		}
	}

	private final Fattura fattura;
	private final ArrayList<DatiFatturaRiga> righe;
	private final HashMap<Aliquota, CastellettoIvaRiga> castellettoIva;
	private final double totaleImponibile;
	private final double totaleIva;
	private final double totaleFattura;

	/**
	 * Lines with a null rate make construction fail: the map lookup with a null key finds nothing,
	 * and CastellettoIvaRiga(null) throws NullPointerException. Rows are grouped by the Aliquota
	 * object as the map key. For example, two lines with the same rate and taxable amounts of 100
	 * and 50 give one summary row with 150.
	 */
	FatturaManager_DatiFattura(Fattura fattura) {
		if (fattura == null) {
			throw new NullPointerException();
		}

		double tmpTotaleImponibile = 0;
		double tmpTotaleIva = 0;
		double tmpTotaleFattura = 0;
		castellettoIva = new HashMap<Aliquota, CastellettoIvaRiga>();

		// With no lines, the row list is empty and all three totals stay 0.
		if (fattura.getRighe() == null) {
			righe = new ArrayList<DatiFatturaRiga>(0);
		} else {
			righe = new ArrayList<DatiFatturaRiga>(fattura.getRighe().size());
			for (FatturaRiga riga : fattura.getRighe()) {
				DatiFatturaRiga datiFatturaRiga = new DatiFatturaRiga(riga);
				righe.add(datiFatturaRiga);

				if (datiFatturaRiga.getImponibile() != null) {
					tmpTotaleImponibile += datiFatturaRiga.getImponibile();
				}
				if (datiFatturaRiga.getImposta() != null) {
					tmpTotaleIva += datiFatturaRiga.getImposta();
				}
				if (datiFatturaRiga.getTotale() != null) {
					tmpTotaleFattura += datiFatturaRiga.getTotale();
				}

				CastellettoIvaRiga castellettoIvaRiga = castellettoIva.get(riga.getAliquota());
				if (castellettoIvaRiga == null) {
					castellettoIvaRiga = new CastellettoIvaRiga(riga.getAliquota());
					castellettoIva.put(riga.getAliquota(), castellettoIvaRiga);
				}
				castellettoIvaRiga.add(datiFatturaRiga);
			}
		}

		// The running sums are assigned once after the loop, because the fields are final.
		totaleImponibile = tmpTotaleImponibile;
		totaleIva = tmpTotaleIva;
		totaleFattura = tmpTotaleFattura;

		this.fattura = fattura;
	}

	/**
	 * Returns null when the visit, the patient or the patient's tax code record is missing. The
	 * assignments inside the condition chain keep each step's value.
	 */
	public String getCodiceFiscaleCliente() {
		Visita visita = fattura.getVisita();
		Paziente paziente;
		PazienteCodiceFiscale pazienteCodiceFiscale;
		/* @formatter:off */
		return visita == null || 
				(paziente = visita.getPaziente()) == null ||
				(pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente)) == null ?
			null
			:
			pazienteCodiceFiscale.getCodice();
		/* @formatter:on */
	}

	public String getData() {
		return UtilitaDate.formatDataNormale(fattura.getData());
	}

	public String getDatiCliente() {
		Visita visita = fattura.getVisita();
		return PazienteManager.intestazioneConResidenza(visita == null ? null : visita.getPaziente());
	}

	public String getModalitaPagamento() {
		ModalitaPagamento modalitaPagamento = fattura.getModalitaPagamento();
		return modalitaPagamento == null ? null : modalitaPagamento.getDescrizione();
	}

	/**
	 * Formats "register description/number". For example, a register described "A" and number 12
	 * gives "A/12". Returns null if the register, its description or the number is missing.
	 */
	public String getNumeroFattura() {
		Registro registro = fattura.getRegistro();

		String descrizioneRegistro;
		Integer numeroFattura;
		/* @formatter:off */
		return registro == null || 
			(descrizioneRegistro = registro.getDescrizione()) == null || 
			(numeroFattura = fattura.getNumero()) == null ?
				null
				:
				(descrizioneRegistro + "/" + numeroFattura);
		/* @formatter:on */
	}

	public ArrayList<DatiFatturaRiga> getRighe() {
		return righe;
	}

	/**
	 * Finds the doctor user from the visit's doctor and decodes the clinic's invoice header bytes
	 * into an image; returns null if any link or the byte array is missing.
	 */
	public Image getTimbro() {
		Visita visita = fattura.getVisita();
		AnagraficaMedico anagraficaMedico;
		MedicoUtente medicoUtente = visita == null || (anagraficaMedico = visita.getMedico()) == null ? null : MedicoUtenteManager.getByAnagraficaMedico(anagraficaMedico);
		Ambulatorio ambulatorio;
		byte[] intestazioneFatturazione;
		/* @formatter:off */
		return medicoUtente == null || 
			(ambulatorio = medicoUtente.getAmbulatorio()) == null || 
			(intestazioneFatturazione = ambulatorio.getIntestazioneFatturazione()) == null ?
				null
				:
				new ImageIcon(intestazioneFatturazione).getImage();
		/* @formatter:on */
	}

	/**
	 * Follows the same visit-to-doctor-user lookup as getTimbro, but returns the doctor user's
	 * stamp text.
	 */
	public String getTimbroMedico() {
		Visita visita = fattura.getVisita();
		AnagraficaMedico anagraficaMedico;
		MedicoUtente medicoUtente = visita == null || (anagraficaMedico = visita.getMedico()) == null ? null : MedicoUtenteManager.getByAnagraficaMedico(anagraficaMedico);
		return medicoUtente == null ? null : medicoUtente.getTimbro();
	}

	public String getTotaleFattura() {
		return UtilitaDouble.format(new Double(totaleFattura), FatturaManager.CIFREDECIMALIVALUTA);
	}

	public String getTotaleImponibile() {
		return UtilitaDouble.format(new Double(totaleImponibile), FatturaManager.CIFREDECIMALIVALUTA);
	}

	public String getTotaleIva() {
		return UtilitaDouble.format(new Double(totaleIva), FatturaManager.CIFREDECIMALIVALUTA);
	}

	/**
	 * Returns the map held by this object, not a copy.
	 */
	public HashMap<Aliquota, CastellettoIvaRiga> getCastellettoIva() {
		return castellettoIva;
	}

	public String getNote() {
		return fattura.getNote();
	}

	/**
	 * Delegates to FatturaManager.descrizione, so an invoice with a null type throws here.
	 */
	public String getDescrizioneTipo() {
		return FatturaManager.descrizione(fattura);
	}
}
