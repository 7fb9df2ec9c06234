/*
 * Holds sixteen boolean ...Stampa switches and ten Integer ...DaGiorni values, paired by section
 * name, plus a reference to an ImpostazioneMedico model object. Six switches have no DaGiorni
 * partner: allergieStampa, the three anamnesi flags, prodottiContinuativiStampa and
 * vaccinazioniStampa. Each accessor reads or writes one field, and nothing links a switch to its
 * day count, so a count may be set while its switch is false. Like ImpostazioneMedicoTO, it
 * implements TO but not TOWithGuid.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.ImpostazioneMedico;

/**
 * TO dedicato alla classe {@link ImpostazioneRelazioneClinica}
 */
public class ImpostazioneRelazioneClinicaTO implements TO {

	/**
	 * The DaGiorni values are boxed Integer and stay null until set. They are never range-checked,
	 * so zero or negative day counts are kept as given, and a reader must null-check before
	 * unboxing.
	 */
	private Integer accertamentiPrescrittiDaGiorni;

	/**
	 * Each Stampa flag is a primitive boolean that starts false, so a new instance has every
	 * section switched off until its setter is called.
	 */
	private boolean accertamentiPrescrittiStampa;

	/**
	 * allergieStampa and the three anamnesi flags that follow have no matching DaGiorni field, so
	 * only on or off can be set for them.
	 */
	private boolean allergieStampa;

	private boolean anamnesiFamiliareStampa;

	private boolean anamnesiFisiologicaStampa;

	private boolean anamnesiGinecologicaStampa;

	/**
	 * Pair example: setAnnotazioniDaGiorni(30) followed by setAnnotazioniStampa(false) stores both
	 * values, because neither setter reads or clears the other field.
	 */
	private Integer annotazioniDaGiorni;

	private boolean annotazioniStampa;

	private Integer bmiDaGiorni;

	private boolean bmiStampa;

	private Integer certificatiLiberiEmessiDaGiorni;

	private boolean certificatiLiberiEmessiStampa;

	private Integer patologieDaGiorni;

	private boolean patologieStampa;

	private Integer pressioniDaGiorni;

	private boolean pressioniStampa;

	private Integer prestazioniDaGiorni;

	private boolean prestazioniStampa;

	private Integer problemiDaGiorni;

	private boolean problemiStampa;

	/**
	 * prodottiContinuativiStampa has no DaGiorni partner, unlike prodottiPrescrittiStampa below,
	 * which pairs with prodottiPrescrittiDaGiorni.
	 */
	private boolean prodottiContinuativiStampa;

	private Integer prodottiPrescrittiDaGiorni;

	private boolean prodottiPrescrittiStampa;

	private Integer storiaClinicaDaGiorni;

	private boolean storiaClinicaStampa;

	/**
	 * vaccinazioniStampa is another switch with no DaGiorni partner.
	 */
	private boolean vaccinazioniStampa;

	/**
	 * Refers to the ImpostazioneMedico model object, not to an ImpostazioneMedicoTO. It is null
	 * until set, and nothing here sets a back-reference on that object.
	 */
	private ImpostazioneMedico impostazioneMedico;

	public Integer getAccertamentiPrescrittiDaGiorni() {
		return this.accertamentiPrescrittiDaGiorni;
	}

	/**
	 * Accepts null, which clears a count set earlier.
	 */
	public void setAccertamentiPrescrittiDaGiorni(Integer accertamentiPrescrittiDaGiorni) {
		this.accertamentiPrescrittiDaGiorni = accertamentiPrescrittiDaGiorni;
	}

	public boolean isAccertamentiPrescrittiStampa() {
		return this.accertamentiPrescrittiStampa;
	}

	public void setAccertamentiPrescrittiStampa(boolean accertamentiPrescrittiStampa) {
		this.accertamentiPrescrittiStampa = accertamentiPrescrittiStampa;
	}

	public boolean isAllergieStampa() {
		return this.allergieStampa;
	}

	public void setAllergieStampa(boolean allergieStampa) {
		this.allergieStampa = allergieStampa;
	}

	public boolean isAnamnesiFamiliareStampa() {
		return this.anamnesiFamiliareStampa;
	}

	public void setAnamnesiFamiliareStampa(boolean anamnesiFamiliareStampa) {
		this.anamnesiFamiliareStampa = anamnesiFamiliareStampa;
	}

	public boolean isAnamnesiFisiologicaStampa() {
		return this.anamnesiFisiologicaStampa;
	}

	public void setAnamnesiFisiologicaStampa(boolean anamnesiFisiologicaStampa) {
		this.anamnesiFisiologicaStampa = anamnesiFisiologicaStampa;
	}

	public boolean isAnamnesiGinecologicaStampa() {
		return this.anamnesiGinecologicaStampa;
	}

	public void setAnamnesiGinecologicaStampa(boolean anamnesiGinecologicaStampa) {
		this.anamnesiGinecologicaStampa = anamnesiGinecologicaStampa;
	}

	public Integer getAnnotazioniDaGiorni() {
		return this.annotazioniDaGiorni;
	}

	public void setAnnotazioniDaGiorni(Integer annotazioniDaGiorni) {
		this.annotazioniDaGiorni = annotazioniDaGiorni;
	}

	public boolean isAnnotazioniStampa() {
		return this.annotazioniStampa;
	}

	public void setAnnotazioniStampa(boolean annotazioniStampa) {
		this.annotazioniStampa = annotazioniStampa;
	}

	public Integer getBmiDaGiorni() {
		return this.bmiDaGiorni;
	}

	public void setBmiDaGiorni(Integer bmiDaGiorni) {
		this.bmiDaGiorni = bmiDaGiorni;
	}

	public boolean isBmiStampa() {
		return this.bmiStampa;
	}

	public void setBmiStampa(boolean bmiStampa) {
		this.bmiStampa = bmiStampa;
	}

	public Integer getCertificatiLiberiEmessiDaGiorni() {
		return this.certificatiLiberiEmessiDaGiorni;
	}

	public void setCertificatiLiberiEmessiDaGiorni(Integer certificatiLiberiEmessiDaGiorni) {
		this.certificatiLiberiEmessiDaGiorni = certificatiLiberiEmessiDaGiorni;
	}

	public boolean isCertificatiLiberiEmessiStampa() {
		return this.certificatiLiberiEmessiStampa;
	}

	public void setCertificatiLiberiEmessiStampa(boolean certificatiLiberiEmessiStampa) {
		this.certificatiLiberiEmessiStampa = certificatiLiberiEmessiStampa;
	}

	public Integer getPatologieDaGiorni() {
		return this.patologieDaGiorni;
	}

	public void setPatologieDaGiorni(Integer patologieDaGiorni) {
		this.patologieDaGiorni = patologieDaGiorni;
	}

	public boolean isPatologieStampa() {
		return this.patologieStampa;
	}

	public void setPatologieStampa(boolean patologieStampa) {
		this.patologieStampa = patologieStampa;
	}

	public Integer getPressioniDaGiorni() {
		return this.pressioniDaGiorni;
	}

	public void setPressioniDaGiorni(Integer pressioniDaGiorni) {
		this.pressioniDaGiorni = pressioniDaGiorni;
	}

	public boolean isPressioniStampa() {
		return this.pressioniStampa;
	}

	public void setPressioniStampa(boolean pressioniStampa) {
		this.pressioniStampa = pressioniStampa;
	}

	public Integer getPrestazioniDaGiorni() {
		return this.prestazioniDaGiorni;
	}

	public void setPrestazioniDaGiorni(Integer prestazioniDaGiorni) {
		this.prestazioniDaGiorni = prestazioniDaGiorni;
	}

	public boolean isPrestazioniStampa() {
		return this.prestazioniStampa;
	}

	public void setPrestazioniStampa(boolean prestazioniStampa) {
		this.prestazioniStampa = prestazioniStampa;
	}

	public Integer getProblemiDaGiorni() {
		return this.problemiDaGiorni;
	}

	public void setProblemiDaGiorni(Integer problemiDaGiorni) {
		this.problemiDaGiorni = problemiDaGiorni;
	}

	public boolean isProblemiStampa() {
		return this.problemiStampa;
	}

	public void setProblemiStampa(boolean problemiStampa) {
		this.problemiStampa = problemiStampa;
	}

	public boolean isProdottiContinuativiStampa() {
		return this.prodottiContinuativiStampa;
	}

	public void setProdottiContinuativiStampa(boolean prodottiContinuativiStampa) {
		this.prodottiContinuativiStampa = prodottiContinuativiStampa;
	}

	public Integer getProdottiPrescrittiDaGiorni() {
		return this.prodottiPrescrittiDaGiorni;
	}

	public void setProdottiPrescrittiDaGiorni(Integer prodottiPrescrittiDaGiorni) {
		this.prodottiPrescrittiDaGiorni = prodottiPrescrittiDaGiorni;
	}

	public boolean isProdottiPrescrittiStampa() {
		return this.prodottiPrescrittiStampa;
	}

	public void setProdottiPrescrittiStampa(boolean prodottiPrescrittiStampa) {
		this.prodottiPrescrittiStampa = prodottiPrescrittiStampa;
	}

	public Integer getStoriaClinicaDaGiorni() {
		return this.storiaClinicaDaGiorni;
	}

	public void setStoriaClinicaDaGiorni(Integer storiaClinicaDaGiorni) {
		this.storiaClinicaDaGiorni = storiaClinicaDaGiorni;
	}

	public boolean isStoriaClinicaStampa() {
		return this.storiaClinicaStampa;
	}

	public void setStoriaClinicaStampa(boolean storiaClinicaStampa) {
		this.storiaClinicaStampa = storiaClinicaStampa;
	}

	public boolean isVaccinazioniStampa() {
		return this.vaccinazioniStampa;
	}

	public void setVaccinazioniStampa(boolean vaccinazioniStampa) {
		this.vaccinazioniStampa = vaccinazioniStampa;
	}

	/**
	 * Returns the stored reference directly, so changes made through it affect the shared model
	 * object.
	 */
	public ImpostazioneMedico getImpostazioneMedico() {
		return this.impostazioneMedico;
	}

	public void setImpostazioneMedico(ImpostazioneMedico impostazioneMedico) {
		this.impostazioneMedico = impostazioneMedico;
	}
}
