/*
 * Abstract base for a Prodotto transfer object. It stores only attivo, codice, descrizione and
 * prezzo, and declares read-only abstract accessors for everything else: scheda, gravidanza card,
 * ATC, company, class, monograph, note, flags and piano terapeutico limits. Since it cannot be
 * instantiated, callers work through a subclass that supplies those accessors. Code that needs
 * those values calls the abstract getters, and this class provides no setters for them.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.ClasseProdotto;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.model.Monografia;
import com.calrafen.mercurio.model.NotaAifa;
import com.calrafen.mercurio.model.Prescrivibilita;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.SchedaGravidanza;
import com.calrafen.mercurio.model.SchedaProdottoBase;

/**
 * TO dedicato alla classe {@link Prodotto}
 */
public abstract class ProdottoTO implements TO {

	/**
	 * A primitive boolean, so it reads false until setAttivo(true) is called.
	 */
	private boolean attivo;

	private String codice;

	private String descrizione;

	/**
	 * A Double that is null until set, so it is not the same as a zero price. It is separate from
	 * the abstract getPrezzoSSN value.
	 */
	private Double prezzo;

	public boolean isAttivo() {
		return this.attivo;
	}

	public void setAttivo(boolean attivo) {
		this.attivo = attivo;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Double getPrezzo() {
		return this.prezzo;
	}

	public void setPrezzo(Double prezzo) {
		this.prezzo = prezzo;
	}

	/**
	 * From here on every accessor is abstract and has no setter in this class, so each subclass
	 * decides how these values are stored or computed.
	 */
	public abstract SchedaGravidanza getSchedaGravidanza();

	public abstract SchedaProdottoBase getScheda();

	/**
	 * isMutuabile, isStampabile, isDpc and isRicettaDoppia return primitives, so an implementation
	 * has to produce a definite true or false.
	 */
	public abstract boolean isMutuabile();

	public abstract Atc getAtc();

	public abstract AziendaFarmaceutica getAziendaFarmaceutica();

	public abstract ClasseProdotto getClasse();

	public abstract Monografia getMonografia();

	public abstract NotaAifa getNotaAifa();

	public abstract Prescrivibilita getPrescrivibilita();

	public abstract PrincipioAttivo getPrincipioAttivo();

	public abstract boolean isStampabile();

	public abstract Double getPrezzoSSN();

	public abstract String getNota();

	public abstract boolean isDpc();

	public abstract boolean isRicettaDoppia();

	/**
	 * Both piano terapeutico getters return Integer, so an implementation may return null for a
	 * missing limit, and callers must check before unboxing.
	 */
	public abstract Integer getDurataPianoTerapeutico();

	public abstract Integer getRinnoviPianoTerapeutico();
}
