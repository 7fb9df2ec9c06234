package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

/**
 * Classe contente i dati riguardanti l'anamnesi fisiologica di un paziente.
 * 
 * 
 */
public class AnamnesiFisiologicaTO implements TO {

	/**
	 * Every tipo* field is a free String. Nothing here limits it to a fixed set of values, and
	 * null is allowed.
	 */
	private String	tipoGravidanza;

	private String	tipoParto;

	/**
	 * pesoNascita is a boxed Double, so null means unset. No unit or range is checked here.
	 */
	private Double	pesoNascita;

	/**
	 * mesiAllattamento accepts any Integer, including null or a negative value.
	 */
	private Integer	mesiAllattamento;

	private String	tipoAlvo;

	private String	tipoDiuresi;

	private String	tipoStupefacente;

	private String	tipoMangiatore;

	private String	tipoRitmoSonnoVeglia;

	private String	tipoAttivitaMotoria;

	private String	notaNascita;

	/**
	 * fumatore is a String, not a boolean, so callers must compare its text. quantitaSigarette and
	 * the two smoking ages are set independently of it.
	 */
	private String	fumatore;

	private Integer	quantitaSigarette;

	/**
	 * etaInizioFumatore and etaFineFumatore are not checked against each other. Either may be
	 * null, and the end age may be lower than the start age.
	 */
	private Integer	etaInizioFumatore;

	private Integer	etaFineFumatore;

	/**
	 * The bevitore* flags are primitives that start false, while the matching quantita* values are
	 * boxed and start null. Each flag and its quantity are set independently, so a true flag with
	 * a null quantity, or a false flag with a quantity, can both occur.
	 */
	private boolean	bevitoreVino;

	private boolean	bevitoreBirra;

	private boolean	bevitoreSuperAlcolici;

	private boolean	bevitoreCaffe;

	private Double	quantitaVino;

	private Double	quantitaBirra;

	private Double	quantitaSuperAlcolici;

	private Double	quantitaCaffe;

	/**
	 * digestione is free text, with no fixed set of values.
	 */
	private String	digestione;

	/**
	 * The three dieta* flags are independent booleans, so more than one may be true at once.
	 * dietaCalorica is separate free text and is not derived from them.
	 */
	private boolean	dietaEquilibrata;

	private boolean	dietaIperlipidica;

	private boolean	dietaIperglucidica;

	private String	dietaCalorica;

	/**
	 * paziente is held by reference; no patient data is copied into this TO.
	 */
	private Paziente	paziente;

	/**
	 * dataUltimaModifica is a mutable Date stored and returned by reference. No setter in this
	 * class updates it, so it changes only when set explicitly.
	 */
	private Date		dataUltimaModifica;

	/**
	 * @return the bevitoreBirra
	 */
	public boolean isBevitoreBirra() {
		return this.bevitoreBirra;
	}

	/**
	 * @param bevitoreBirra
	 *            the bevitoreBirra to set
	 */
	public void setBevitoreBirra(boolean bevitoreBirra) {
		this.bevitoreBirra = bevitoreBirra;
	}

	/**
	 * @return the bevitoreCaffe
	 */
	public boolean isBevitoreCaffe() {
		return this.bevitoreCaffe;
	}

	/**
	 * @param bevitoreCaffe
	 *            the bevitoreCaffe to set
	 */
	public void setBevitoreCaffe(boolean bevitoreCaffe) {
		this.bevitoreCaffe = bevitoreCaffe;
	}

	/**
	 * @return the bevitoreSuperAlcolici
	 */
	public boolean isBevitoreSuperAlcolici() {
		return this.bevitoreSuperAlcolici;
	}

	/**
	 * @param bevitoreSuperAlcolici
	 *            the bevitoreSuperAlcolici to set
	 */
	public void setBevitoreSuperAlcolici(boolean bevitoreSuperAlcolici) {
		this.bevitoreSuperAlcolici = bevitoreSuperAlcolici;
	}

	/**
	 * @return the bevitoreVino
	 */
	public boolean isBevitoreVino() {
		return this.bevitoreVino;
	}

	/**
	 * @param bevitoreVino
	 *            the bevitoreVino to set
	 */
	public void setBevitoreVino(boolean bevitoreVino) {
		this.bevitoreVino = bevitoreVino;
	}

	/**
	 * @return the dietaCalorica
	 */
	public String getDietaCalorica() {
		return this.dietaCalorica;
	}

	/**
	 * @param dietaCalorica
	 *            the dietaCalorica to set
	 */
	public void setDietaCalorica(String dietaCalorica) {
		this.dietaCalorica = dietaCalorica;
	}

	/**
	 * @return the dietaEquilibrata
	 */
	public boolean isDietaEquilibrata() {
		return this.dietaEquilibrata;
	}

	/**
	 * @param dietaEquilibrata
	 *            the dietaEquilibrata to set
	 */
	public void setDietaEquilibrata(boolean dietaEquilibrata) {
		this.dietaEquilibrata = dietaEquilibrata;
	}

	/**
	 * @return the dietaIperglucidica
	 */
	public boolean isDietaIperglucidica() {
		return this.dietaIperglucidica;
	}

	/**
	 * @param dietaIperglucidica
	 *            the dietaIperglucidica to set
	 */
	public void setDietaIperglucidica(boolean dietaIperglucidica) {
		this.dietaIperglucidica = dietaIperglucidica;
	}

	/**
	 * @return the dietaIperlipidica
	 */
	public boolean isDietaIperlipidica() {
		return this.dietaIperlipidica;
	}

	/**
	 * @param dietaIperlipidica
	 *            the dietaIperlipidica to set
	 */
	public void setDietaIperlipidica(boolean dietaIperlipidica) {
		this.dietaIperlipidica = dietaIperlipidica;
	}

	/**
	 * @return the digestione
	 */
	public String getDigestione() {
		return this.digestione;
	}

	/**
	 * @param digestione
	 *            the digestione to set
	 */
	public void setDigestione(String digestione) {
		this.digestione = digestione;
	}

	/**
	 * @return the etaFineFumatore
	 */
	public Integer getEtaFineFumatore() {
		return this.etaFineFumatore;
	}

	/**
	 * @param etaFineFumatore
	 *            the etaFineFumatore to set
	 */
	public void setEtaFineFumatore(Integer etaFineFumatore) {
		this.etaFineFumatore = etaFineFumatore;
	}

	/**
	 * @return the etaInizioFumatore
	 */
	public Integer getEtaInizioFumatore() {
		return this.etaInizioFumatore;
	}

	/**
	 * @param etaInizioFumatore
	 *            the etaInizioFumatore to set
	 */
	public void setEtaInizioFumatore(Integer etaInizioFumatore) {
		this.etaInizioFumatore = etaInizioFumatore;
	}

	/**
	 * @return the fumatore
	 */
	public String getFumatore() {
		return this.fumatore;
	}

	/**
	 * @param fumatore
	 *            the fumatore to set
	 */
	public void setFumatore(String fumatore) {
		this.fumatore = fumatore;
	}

	/**
	 * @return the mesiAllattamento
	 */
	public Integer getMesiAllattamento() {
		return this.mesiAllattamento;
	}

	/**
	 * @param mesiAllattamento
	 *            the mesiAllattamento to set
	 */
	public void setMesiAllattamento(Integer mesiAllattamento) {
		this.mesiAllattamento = mesiAllattamento;
	}

	/**
	 * @return the notaNascita
	 */
	public String getNotaNascita() {
		return this.notaNascita;
	}

	/**
	 * @param notaNascita
	 *            the notaNascita to set
	 */
	public void setNotaNascita(String notaNascita) {
		this.notaNascita = notaNascita;
	}

	/**
	 * @return the pesoNascita
	 */
	public Double getPesoNascita() {
		return this.pesoNascita;
	}

	/**
	 * @param pesoNascita
	 *            the pesoNascita to set
	 */
	public void setPesoNascita(Double pesoNascita) {
		this.pesoNascita = pesoNascita;
	}

	/**
	 * @return the quantitaBirra
	 */
	public Double getQuantitaBirra() {
		return this.quantitaBirra;
	}

	/**
	 * @param quantitaBirra
	 *            the quantitaBirra to set
	 */
	public void setQuantitaBirra(Double quantitaBirra) {
		this.quantitaBirra = quantitaBirra;
	}

	/**
	 * @return the quantitaCaffe
	 */
	public Double getQuantitaCaffe() {
		return this.quantitaCaffe;
	}

	/**
	 * @param quantitaCaffe
	 *            the quantitaCaffe to set
	 */
	public void setQuantitaCaffe(Double quantitaCaffe) {
		this.quantitaCaffe = quantitaCaffe;
	}

	/**
	 * @return the quantitaSigarette
	 */
	public Integer getQuantitaSigarette() {
		return this.quantitaSigarette;
	}

	/**
	 * @param quantitaSigarette
	 *            the quantitaSigarette to set
	 */
	public void setQuantitaSigarette(Integer quantitaSigarette) {
		this.quantitaSigarette = quantitaSigarette;
	}

	/**
	 * @return the quantitaSuperAlcolici
	 */
	public Double getQuantitaSuperAlcolici() {
		return this.quantitaSuperAlcolici;
	}

	/**
	 * @param quantitaSuperAlcolici
	 *            the quantitaSuperAlcolici to set
	 */
	public void setQuantitaSuperAlcolici(Double quantitaSuperAlcolici) {
		this.quantitaSuperAlcolici = quantitaSuperAlcolici;
	}

	/**
	 * @return the quantitaVino
	 */
	public Double getQuantitaVino() {
		return this.quantitaVino;
	}

	/**
	 * @param quantitaVino
	 *            the quantitaVino to set
	 */
	public void setQuantitaVino(Double quantitaVino) {
		this.quantitaVino = quantitaVino;
	}

	/**
	 * @return the tipoAlvo
	 */
	public String getTipoAlvo() {
		return this.tipoAlvo;
	}

	/**
	 * @param tipoAlvo
	 *            the tipoAlvo to set
	 */
	public void setTipoAlvo(String tipoAlvo) {
		this.tipoAlvo = tipoAlvo;
	}

	/**
	 * @return the tipoAttivitaMotoria
	 */
	public String getTipoAttivitaMotoria() {
		return this.tipoAttivitaMotoria;
	}

	/**
	 * @param tipoAttivitaMotoria
	 *            the tipoAttivitaMotoria to set
	 */
	public void setTipoAttivitaMotoria(String tipoAttivitaMotoria) {
		this.tipoAttivitaMotoria = tipoAttivitaMotoria;
	}

	/**
	 * @return the tipoDiuresi
	 */
	public String getTipoDiuresi() {
		return this.tipoDiuresi;
	}

	/**
	 * @param tipoDiuresi
	 *            the tipoDiuresi to set
	 */
	public void setTipoDiuresi(String tipoDiuresi) {
		this.tipoDiuresi = tipoDiuresi;
	}

	/**
	 * @return the tipoGravidanza
	 */
	public String getTipoGravidanza() {
		return this.tipoGravidanza;
	}

	/**
	 * @param tipoGravidanza
	 *            the tipoGravidanza to set
	 */
	public void setTipoGravidanza(String tipoGravidanza) {
		this.tipoGravidanza = tipoGravidanza;
	}

	/**
	 * @return the tipoMangiatore
	 */
	public String getTipoMangiatore() {
		return this.tipoMangiatore;
	}

	/**
	 * @param tipoMangiatore
	 *            the tipoMangiatore to set
	 */
	public void setTipoMangiatore(String tipoMangiatore) {
		this.tipoMangiatore = tipoMangiatore;
	}

	/**
	 * @return the tipoParto
	 */
	public String getTipoParto() {
		return this.tipoParto;
	}

	/**
	 * @param tipoParto
	 *            the tipoParto to set
	 */
	public void setTipoParto(String tipoParto) {
		this.tipoParto = tipoParto;
	}

	/**
	 * @return the tipoRitmoSonnoVeglia
	 */
	public String getTipoRitmoSonnoVeglia() {
		return this.tipoRitmoSonnoVeglia;
	}

	/**
	 * @param tipoRitmoSonnoVeglia
	 *            the tipoRitmoSonnoVeglia to set
	 */
	public void setTipoRitmoSonnoVeglia(String tipoRitmoSonnoVeglia) {
		this.tipoRitmoSonnoVeglia = tipoRitmoSonnoVeglia;
	}

	/**
	 * @return the tipoStupefacente
	 */
	public String getTipoStupefacente() {
		return this.tipoStupefacente;
	}

	/**
	 * @param tipoStupefacente
	 *            the tipoStupefacente to set
	 */
	public void setTipoStupefacente(String tipoStupefacente) {
		this.tipoStupefacente = tipoStupefacente;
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
