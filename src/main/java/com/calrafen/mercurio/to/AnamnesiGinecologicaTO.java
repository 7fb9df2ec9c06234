package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

/**
 * Classe TO contenente i dati di anamnesi ginecologica di un paziente
 * 
 * 
 */
public class AnamnesiGinecologicaTO implements TO {

	/**
	 * The ages are boxed Integers, so null means not given. etaMenarca and etaMenopausa are not
	 * checked against each other or against tipoMenopausa.
	 */
	private	String		tipoMestruazione;
	/**
	 * tipoMestruazione, tipoDispareunia and tipoMenopausa are free Strings, with no fixed set of
	 * values.
	 */
	private String		tipoDispareunia;
	private	Integer	etaMenarca;
	private	Integer	etaMenopausa;
	private String	tipoMenopausa;

	/**
	 * paziente is held by reference. dataUltimaModifica is a mutable Date returned as stored, and
	 * the other setters never update it.
	 */
	private Paziente	paziente;
	private Date		dataUltimaModifica;

	/**
	 * recupera il dato relativo all'età relativa alla comparsa del primo sangue mestruale di una bambina.
	 *
	 * @return the etaMenarca
	 */
	public Integer getEtaMenarca() {
		return this.etaMenarca;
	}

	/**
	 * @param etaMenarca the etaMenarca to set
	 */
	public void setEtaMenarca(Integer etaMenarca) {
		this.etaMenarca = etaMenarca;
	}

	/**
	 *  recupera il dato relativo all'età di una donna relativo al cessare definitivamente dei suoi cicli mestruali.
	 *
	 * @return the etaMenopausa
	 */
	public Integer getEtaMenopausa() {
		return this.etaMenopausa;
	}

	/**
	 * @param etaMenopausa the etaMenopausa to set
	 */
	public void setEtaMenopausa(Integer etaMenopausa) {
		this.etaMenopausa = etaMenopausa;
	}
	
	/**
	 * @return the tipoDispareunia
	 */
	public String getTipoDispareunia() {
		return this.tipoDispareunia;
	}
	
	/**
	 * @param tipoDispareunia the tipoDispareunia to set
	 */
	public void setTipoDispareunia(String tipoDispareunia) {
		this.tipoDispareunia = tipoDispareunia;
	}
	
	
	public String getTipoMestruazione() {
		return this.tipoMestruazione;
	}

	/**
	 *  imposta una descrizione relativa al tipo di mestruazione
	 *
	 * @param tipoMestruazione the tipoMestruazione to set
	 */
	public void setTipoMestruazione(String tipoMestruazione) {
		this.tipoMestruazione = tipoMestruazione;
	}	

	/**
	 *  recupera una descrizione relativa al tipo di menopausa.
	 *
	 * @return the tipoMenopausa
	 */
	public String getTipoMenopausa() {
		return this.tipoMenopausa;
	}

	/**
	 * @param tipoMenopausa the tipoMenopausa to set
	 */
	public void setTipoMenopausa(String tipoMenopausa) {
		this.tipoMenopausa = tipoMenopausa;
	}

	/**
	 * @return the paziente
	 */
	public Paziente getPaziente() {
		return this.paziente;
	}

	/**
	 * @param paziente
	 *            the paziente to set
	 */
	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}

	/**
	 * @return the dataUltimaModifica
	 */
	public Date getDataUltimaModifica() {
		return this.dataUltimaModifica;
	}

	/**
	 * @param dataUltimaModifica
	 *            the dataUltimaModifica to set
	 */
	public void setDataUltimaModifica(Date dataUltimaModifica) {
		this.dataUltimaModifica = dataUltimaModifica;
	}

}
