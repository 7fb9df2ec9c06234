/*
 * Shared base for RicettaBianca prescriptions: a code, a header text, the patient's name, address,
 * postcode, city and province line and tax code as ready-made strings, the place and date, and a
 * barcode print switch. It is abstract and adds no behaviour, so instances come only from
 * subclasses such as the test and product variants, each of which adds a Visita.
 */
package com.calrafen.mercurio.to;

import java.util.Date;

public abstract class RicettaBiancaTO implements TO, TOWithGuid {

	private String codice;
	private String intestazione;
	private String cognomeNomePaziente;
	private String indirizzoPaziente;
	/**
	 * Postcode, city and province are held together as one preformatted string; nothing here
	 * splits or validates it.
	 */
	private String capCittaProvinciaPaziente;
	private String codiceFiscalePaziente;
	
	public String getCodice() {
		return codice;
	}
	
	public void setCodice(String codice) {
		this.codice = codice;
	}

	/**
	 * Defaults to true, so a new prescription prints its barcode unless
	 * setStampaCodiceBarre(false) is called. Declaring these fields after getCodice has no effect
	 * on initialisation order relative to the getters.
	 */
	private boolean stampaCodiceBarre = true;
	private String luogo;
	private Date data;

	public String getIntestazione() {
		return intestazione;
	}

	public void setIntestazione(String intestazione) {
		this.intestazione = intestazione;
	}

	public String getCapCittaProvinciaPaziente() {
		return capCittaProvinciaPaziente;
	}

	public void setCapCittaProvinciaPaziente(String capCittaProvinciaPaziente) {
		this.capCittaProvinciaPaziente = capCittaProvinciaPaziente;
	}

	public String getCognomeNomePaziente() {
		return cognomeNomePaziente;
	}

	public void setCognomeNomePaziente(String cognomeNomePaziente) {
		this.cognomeNomePaziente = cognomeNomePaziente;
	}

	public String getIndirizzoPaziente() {
		return indirizzoPaziente;
	}

	public void setIndirizzoPaziente(String indirizzoPaziente) {
		this.indirizzoPaziente = indirizzoPaziente;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getLuogo() {
		return luogo;
	}

	public void setLuogo(String luogo) {
		this.luogo = luogo;
	}

	public String getCodiceFiscalePaziente() {
		return codiceFiscalePaziente;
	}

	public void setCodiceFiscalePaziente(String codiceFiscalePaziente) {
		this.codiceFiscalePaziente = codiceFiscalePaziente;
	}

	public boolean isStampaCodiceBarre() {
		return stampaCodiceBarre;
	}

	public void setStampaCodiceBarre(boolean stampaCodiceBarre) {
		this.stampaCodiceBarre = stampaCodiceBarre;
	}
}
