package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Aliquota;
import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Read-only print view of one invoice. Rows, the per-rate VAT summary and the totals are computed
 * once in the constructor, while header fields are read from the invoice on every call.
 */
public class FatturaManager_DatiFattura {

	private final Fattura fattura;
	private final ArrayList<DatiFatturaRiga> righe;
	private final HashMap<Aliquota, CastellettoIvaRiga> castellettoIva;
	private final double totaleImponibile;
	private final double totaleIva;
	private final double totaleFattura;

	public class DatiFatturaRiga {

		private final String descrizione;
		private final String aliquota;
		private final Double imponibile;
		private final Double imposta;
		private final Double totale;

		/**
		 * Amounts may be null. Imposta is derived from imponibile and totale from both, so this
		 * order is required.
		 */
		DatiFatturaRiga(FatturaRiga fatturaRiga) {
			this.descrizione = fatturaRiga.getDescrizione();
			this.aliquota = fatturaRiga.getAliquota() == null ? null : fatturaRiga.getAliquota().getCodice();
			this.imponibile = FatturaRigaManager.imponibile(fatturaRiga);
			this.imposta = FatturaRigaManager.imposta(this.imponibile, fatturaRiga.getAliquota() == null ? null : fatturaRiga.getAliquota().getPercentuale());
			this.totale = FatturaRigaManager.totale(this.imponibile, this.imposta);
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

	/**
	 * One line of the VAT summary, accumulating imponibile and imposta over every row that shares
	 * this rate.
	 */
	public class CastellettoIvaRiga {

		private final Aliquota aliquota;
		private double imponibile;
		private double imposta;

		public CastellettoIvaRiga(Aliquota aliquota) {
			if (aliquota == null)
				throw new NullPointerException();
			this.aliquota = aliquota;
			this.imponibile = 0;
			this.imposta = 0;
		}

		public void add(DatiFatturaRiga datiFatturaRiga) {
			// Only rows whose rate code equals this line's code are accepted, with two null codes
			// counting as equal. Any other row throws IllegalArgumentException.
			if (datiFatturaRiga.getAliquota() == null ? this.aliquota.getCodice() != null : !datiFatturaRiga.getAliquota().equals(this.aliquota.getCodice()))
				throw new IllegalArgumentException();
			// Null amounts are skipped, so they count as zero in the sums.
			if (datiFatturaRiga.getImponibile() != null)
				this.imponibile += datiFatturaRiga.getImponibile();
			if (datiFatturaRiga.getImposta() != null)
				this.imposta += datiFatturaRiga.getImposta();
		}

		public String getAliquota() {
			return aliquota.getCodice();
		}

		public String getPercentuale() {
			return UtilitaDouble.format(aliquota.getPercentuale(), 0);
		}

		public String getDescrizione() {
			return aliquota.getDescrizione();
		}

		public String getImponibile() {
			return UtilitaDouble.format(new Double(this.imponibile), 2);
		}

		public String getImposta() {
			return UtilitaDouble.format(new Double(this.imposta), 2);
		}
	}

	/**
	 * A null invoice throws NullPointerException. A null row list gives no rows and all totals
	 * zero.
	 */
	FatturaManager_DatiFattura(Fattura fattura) {
		if (fattura == null)
			throw new NullPointerException();
		double tmpTotaleImponibile = 0;
		double tmpTotaleIva = 0;
		double tmpTotaleFattura = 0;
		this.castellettoIva = new HashMap<Aliquota, CastellettoIvaRiga>();
		if (fattura.getRighe() == null)
			this.righe = new ArrayList<DatiFatturaRiga>(0);
		else {
			this.righe = new ArrayList<DatiFatturaRiga>(fattura.getRighe().size());
			// The invoice total adds the row totals rather than recomputing imponibile plus IVA.
			for (FatturaRiga riga : fattura.getRighe()) {
				DatiFatturaRiga datiFatturaRiga = new DatiFatturaRiga(riga);
				this.righe.add(datiFatturaRiga);
				if (datiFatturaRiga.getImponibile() != null)
					tmpTotaleImponibile += datiFatturaRiga.getImponibile();
				if (datiFatturaRiga.getImposta() != null)
					tmpTotaleIva += datiFatturaRiga.getImposta();
				if (datiFatturaRiga.getTotale() != null)
					tmpTotaleFattura += datiFatturaRiga.getTotale();
				// Rows share a summary line only when their Aliquota keys match under equals and
				// hashCode. A row with no aliquota makes CastellettoIvaRiga throw
				// NullPointerException, which aborts the whole constructor.
				CastellettoIvaRiga castellettoIvaRiga = castellettoIva.get(riga.getAliquota());
				if (castellettoIvaRiga == null) {
					castellettoIvaRiga = new CastellettoIvaRiga(riga.getAliquota());
					castellettoIva.put(riga.getAliquota(), castellettoIvaRiga);
				}
				castellettoIvaRiga.add(datiFatturaRiga);
			}
		}
		// The final fields are assigned once, from the running sums, after all rows are read.
		this.totaleImponibile = tmpTotaleImponibile;
		this.totaleIva = tmpTotaleIva;
		this.totaleFattura = tmpTotaleFattura;
		this.fattura = fattura;
	}

	public String getCodiceFiscaleCliente() {
		return fattura.getVisita() == null || fattura.getVisita().getPaziente() == null || PazienteManager.getCodiceFiscale(fattura.getVisita().getPaziente()) == null ? null
				: PazienteManager.getCodiceFiscale(fattura.getVisita().getPaziente()).getCodice();
	}

	public String getData() {
		return UtilitaDate.formatDataNormale(fattura.getData());
	}

	public String getDatiCliente() {
		return PazienteManager.intestazioneConResidenza(fattura.getVisita() == null ? null : fattura.getVisita().getPaziente());
	}

	public String getModalitaPagamento() {
		return fattura.getModalitaPagamento() == null ? null : fattura.getModalitaPagamento().getDescrizione();
	}

	public String getNumeroFattura() {
		// Registro description "A" and numero 15 give "A/15". The result is null if any part is
		// missing.
		return fattura.getRegistro() == null || fattura.getRegistro().getDescrizione() == null || fattura.getNumero() == null ? null : fattura.getRegistro().getDescrizione() + "/" + fattura.getNumero();
	}

	/**
	 * Returns the internal list, so changes made by a caller are seen by this object.
	 */
	public ArrayList<DatiFatturaRiga> getRighe() {
		return righe;
	}

	public Image getTimbro() {
		// Looks up the doctor's user on every call. Returns null when the visit, doctor,
		// ambulatorio or header image is absent.
		MedicoUtente medicoUtente = fattura.getVisita() == null || fattura.getVisita().getMedico() == null ? null : MedicoUtenteManager.getByAnagraficaMedico(fattura.getVisita().getMedico());
		return medicoUtente == null || medicoUtente.getAmbulatorio() == null || medicoUtente.getAmbulatorio().getIntestazioneFatturazione() == null ? null : new ImageIcon(medicoUtente.getAmbulatorio()
				.getIntestazioneFatturazione()).getImage();
	}

	public String getTimbroMedico() {
		MedicoUtente medicoUtente = fattura.getVisita() == null || fattura.getVisita().getMedico() == null ? null : MedicoUtenteManager.getByAnagraficaMedico(fattura.getVisita().getMedico());
		return medicoUtente == null ? null : medicoUtente.getTimbro();
	}

	public String getTotaleFattura() {
		return UtilitaDouble.format(new Double(this.totaleFattura), 2);
	}

	public String getTotaleImponibile() {
		return UtilitaDouble.format(new Double(this.totaleImponibile), 2);
	}

	public String getTotaleIva() {
		return UtilitaDouble.format(new Double(this.totaleIva), 2);
	}

	/**
	 * Returns the internal map, shared with the caller.
	 */
	public HashMap<Aliquota, CastellettoIvaRiga> getCastellettoIva() {
		return castellettoIva;
	}

	public String getNote() {
		return fattura.getNote();
	}

	public String getDescrizioneTipo() {
		return FatturaManager.descrizione(fattura);
	}

}
