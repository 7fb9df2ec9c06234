/*
 * Carries the catalogue data of one Accertamento: several codes, a description, price, weight,
 * active and ricovero flags, and a SchedaAccertamento. It implements only TO, although it has
 * getCodice and setCodice of its own. Its accessors just read or write fields.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.SchedaAccertamento;

public class AccertamentoTO implements TO {
	
	/**
	 * peso and prezzo are boxed, so null stays distinct from 0; unboxing a null one throws
	 * NullPointerException.
	 */
	private Integer peso;
	private String codice;
	private String codiceNT;
	private String codiceRegionale;
	private Double prezzo;
	private String codiceBarre;
	/**
	 * Initialised to true, so a new instance counts as active until setAttivo(false) is called;
	 * ricovero, by contrast, starts false.
	 */
	private boolean attivo = true;
	private String descrizione;
	private boolean ricovero;
	private SchedaAccertamento scheda;
	
	public SchedaAccertamento getScheda() {
		return this.scheda;
	}

	public void setScheda(SchedaAccertamento scheda) {
		this.scheda = scheda;
	}

	public boolean isAttivo() {
		return attivo;
	}
	
	public void setAttivo(boolean attivo) {
		this.attivo = attivo;
	}
	
	public String getCodiceBarre() {
		return codiceBarre;
	}
	
	public void setCodiceBarre(String codiceBarre) {
		this.codiceBarre = codiceBarre;
	}
	
	public String getCodiceNT() {
		return codiceNT;
	}
	
	public void setCodiceNT(String nt) {
		this.codiceNT = nt;
	}
	
	public String getCodiceRegionale() {
		return codiceRegionale;
	}
	
	public void setCodiceRegionale(String codiceRegionale) {
		this.codiceRegionale = codiceRegionale;
	}
	
	public String getDescrizione() {
		return descrizione;
	}
	
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
	
	public Integer getPeso() {
		return peso;
	}
	
	public void setPeso(Integer peso) {
		this.peso = peso;
	}
	
	public Double getPrezzo() {
		return prezzo;
	}
	
	public void setPrezzo(Double prezzo) {
		this.prezzo = prezzo;
	}
	
	public boolean isRicovero() {
		return ricovero;
	}

	public void setRicovero(boolean ricovero) {
		this.ricovero = ricovero;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

}
