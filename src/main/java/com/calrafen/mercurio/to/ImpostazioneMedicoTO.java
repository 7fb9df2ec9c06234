/*
 * Collects a physician's settings into one mutable bean. It has ten String slots, tasto0 to
 * tasto9, many boolean switches, a few month counts as Integer, printer names and other String
 * options, and references to a Banca, a ModalitaPagamento and a MedicoUtente. Each accessor only
 * reads or writes its own field, so no setting depends on another and no value is checked or
 * normalised. Unlike FatturaTO it implements TO alone, not TOWithGuid. Primitive booleans start
 * false and every object field starts null, so a freshly built instance reports every switch as
 * off.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.ModalitaPagamento;

/**
 * TO dedicato alla classe {@link ImpostazioneMedico}
 */
public class ImpostazioneMedicoTO implements TO {

	/**
	 * Primitive boolean, like every other switch in this class. It cannot hold null, so callers
	 * cannot tell an unset value from an explicit false.
	 */
	private boolean importaTuttiPazienti;

	/**
	 * tasto0 through tasto9 are ten separate String fields rather than an array, so there is no
	 * access by index. Code that walks them by number has to call each of the ten getters or
	 * setters by name, and adding an eleventh slot means adding a new field and accessor pair.
	 */
	private String tasto0;

	private String tasto1;

	private String tasto2;

	private String tasto3;

	private String tasto4;

	private String tasto5;

	private String tasto6;

	private String tasto7;

	private String tasto8;

	private String tasto9;

	/**
	 * Boxed Integer that stays null until set, so a caller doing arithmetic on it must check for
	 * null first; auto-unboxing a null throws NullPointerException. No range is enforced, so zero
	 * or negative months are stored as given.
	 */
	private Integer mesiInterazioni;

	private boolean notaProdottoVeloce;

	private boolean refertoEsitoVeloce;

	private boolean controlloProdottoContinuativi;

	private boolean controlloProdottoRiprescrizione;

	/**
	 * Printer choices are plain Strings, stored without any check that the named printer exists.
	 * Null means none was set.
	 */
	private String stampanteRicetteBianche;

	private String stampanteCertificatiLiberi;

	private boolean ricercaAliasPosologieIniziaPer;

	private boolean propostaProdottiEquivalentiMenoCostosi;

	/**
	 * Kept as a free String, not an enum, so any text, including an empty string, is accepted.
	 * Only the code that reads it decides which values mean something.
	 */
	private String adesionePrivacy;

	private boolean caricamentoUltimaPrescrizione;

	private boolean disabilitaGestionePrivacy;

	/**
	 * Same as mesiInterazioni: boxed, null when unset, and unbounded here. The same holds for
	 * mesiCaricamentoCertificatiLiberiPreferiti below.
	 */
	private Integer mesiCaricamentoPrescrizioni;

	private Integer mesiCaricamentoCertificatiLiberiPreferiti;

	/**
	 * Stored exactly as given, with no format check.
	 */
	private String dpc;

	/**
	 * A String rather than an enum type, so this class accepts any value and leaves its meaning to
	 * whatever reads the setting.
	 */
	private String comportamentoMotivazioneRiprescrizione;

	private boolean mantieniRicercaAperturaPaziente;

	/**
	 * ricettaDoppia and testoRicettaDoppia are independent. Setting the flag neither requires nor
	 * clears the text, and the text may be set while the flag is false.
	 */
	private boolean ricettaDoppia;

	private boolean stampaSempreProvinciaAsl;

	private String testoRicettaDoppia;

	/**
	 * bancaFatturaImmediata and modalitaPagamentoFatturaImmediata use the same model types as the
	 * banca and modalitaPagamento fields of FatturaTO. Both are held by reference with no copy, so
	 * a change made to the referenced object is also seen through these getters.
	 */
	private Banca bancaFatturaImmediata;

	private ModalitaPagamento modalitaPagamentoFatturaImmediata;

	/**
	 * stampaCodiciBarreRicetteBianche and stampaCodiciBarreRicetteSSN are two independent
	 * switches; turning one on has no effect on the other.
	 */
	private boolean stampaCodiciBarreRicetteBianche;

	private boolean stampaCodiciBarreRicetteSSN;

	private boolean oscuraDatiAnagraficiBiancheNonRipetibili;

	private boolean prodottiNonSostituibili;

	private boolean codiceSanitarioProspettoPrestazioni;

	private boolean chiediSempreCartaBianche;

	private boolean omettiCodiciNT;

	private boolean prospettoTuttePrestazioniMieiPazienti;

	/**
	 * Reference to the MedicoUtente model object, null until setMedico is called. Nothing here
	 * keeps it consistent with any other field.
	 */
	private MedicoUtente medico;

	/**
	 * Boolean getters use the is prefix, which JavaBeans introspection recognises for primitive
	 * boolean properties. Tools that bind by property name therefore see importaTuttiPazienti and
	 * the other switches.
	 */
	public boolean isImportaTuttiPazienti() {
		return this.importaTuttiPazienti;
	}

	public void setImportaTuttiPazienti(boolean importaTuttiPazienti) {
		this.importaTuttiPazienti = importaTuttiPazienti;
	}

	public String getTasto0() {
		return this.tasto0;
	}

	public void setTasto0(String tasto0) {
		this.tasto0 = tasto0;
	}

	public String getTasto1() {
		return this.tasto1;
	}

	public void setTasto1(String tasto1) {
		this.tasto1 = tasto1;
	}

	public String getTasto2() {
		return this.tasto2;
	}

	public void setTasto2(String tasto2) {
		this.tasto2 = tasto2;
	}

	public String getTasto3() {
		return this.tasto3;
	}

	public void setTasto3(String tasto3) {
		this.tasto3 = tasto3;
	}

	public String getTasto4() {
		return this.tasto4;
	}

	public void setTasto4(String tasto4) {
		this.tasto4 = tasto4;
	}

	public String getTasto5() {
		return this.tasto5;
	}

	public void setTasto5(String tasto5) {
		this.tasto5 = tasto5;
	}

	public String getTasto6() {
		return this.tasto6;
	}

	public void setTasto6(String tasto6) {
		this.tasto6 = tasto6;
	}

	public String getTasto7() {
		return this.tasto7;
	}

	public void setTasto7(String tasto7) {
		this.tasto7 = tasto7;
	}

	public String getTasto8() {
		return this.tasto8;
	}

	public void setTasto8(String tasto8) {
		this.tasto8 = tasto8;
	}

	public String getTasto9() {
		return this.tasto9;
	}

	public void setTasto9(String tasto9) {
		this.tasto9 = tasto9;
	}

	public Integer getMesiInterazioni() {
		return this.mesiInterazioni;
	}

	public void setMesiInterazioni(Integer mesiInterazioni) {
		this.mesiInterazioni = mesiInterazioni;
	}

	public boolean isNotaProdottoVeloce() {
		return this.notaProdottoVeloce;
	}

	public void setNotaProdottoVeloce(boolean notaProdottoVeloce) {
		this.notaProdottoVeloce = notaProdottoVeloce;
	}

	public boolean isRefertoEsitoVeloce() {
		return this.refertoEsitoVeloce;
	}

	public void setRefertoEsitoVeloce(boolean refertoEsitoVeloce) {
		this.refertoEsitoVeloce = refertoEsitoVeloce;
	}

	public boolean isControlloProdottoContinuativi() {
		return this.controlloProdottoContinuativi;
	}

	public void setControlloProdottoContinuativi(boolean controlloProdottoContinuativi) {
		this.controlloProdottoContinuativi = controlloProdottoContinuativi;
	}

	public boolean isControlloProdottoRiprescrizione() {
		return this.controlloProdottoRiprescrizione;
	}

	public void setControlloProdottoRiprescrizione(boolean controlloProdottoRiprescrizione) {
		this.controlloProdottoRiprescrizione = controlloProdottoRiprescrizione;
	}

	public String getStampanteRicetteBianche() {
		return this.stampanteRicetteBianche;
	}

	public void setStampanteRicetteBianche(String stampanteRicetteBianche) {
		this.stampanteRicetteBianche = stampanteRicetteBianche;
	}

	public String getStampanteCertificatiLiberi() {
		return this.stampanteCertificatiLiberi;
	}

	public void setStampanteCertificatiLiberi(String stampanteCertificatiLiberi) {
		this.stampanteCertificatiLiberi = stampanteCertificatiLiberi;
	}

	public boolean isRicercaAliasPosologieIniziaPer() {
		return this.ricercaAliasPosologieIniziaPer;
	}

	public void setRicercaAliasPosologieIniziaPer(boolean ricercaAliasPosologieIniziaPer) {
		this.ricercaAliasPosologieIniziaPer = ricercaAliasPosologieIniziaPer;
	}

	public boolean isPropostaProdottiEquivalentiMenoCostosi() {
		return this.propostaProdottiEquivalentiMenoCostosi;
	}

	public void setPropostaProdottiEquivalentiMenoCostosi(boolean propostaProdottiEquivalentiMenoCostosi) {
		this.propostaProdottiEquivalentiMenoCostosi = propostaProdottiEquivalentiMenoCostosi;
	}

	public String getAdesionePrivacy() {
		return this.adesionePrivacy;
	}

	public void setAdesionePrivacy(String adesionePrivacy) {
		this.adesionePrivacy = adesionePrivacy;
	}

	public boolean isCaricamentoUltimaPrescrizione() {
		return this.caricamentoUltimaPrescrizione;
	}

	public void setCaricamentoUltimaPrescrizione(boolean caricamentoUltimaPrescrizione) {
		this.caricamentoUltimaPrescrizione = caricamentoUltimaPrescrizione;
	}

	public boolean isDisabilitaGestionePrivacy() {
		return this.disabilitaGestionePrivacy;
	}

	public void setDisabilitaGestionePrivacy(boolean disabilitaGestionePrivacy) {
		this.disabilitaGestionePrivacy = disabilitaGestionePrivacy;
	}

	public Integer getMesiCaricamentoPrescrizioni() {
		return this.mesiCaricamentoPrescrizioni;
	}

	public void setMesiCaricamentoPrescrizioni(Integer mesiCaricamentoPrescrizioni) {
		this.mesiCaricamentoPrescrizioni = mesiCaricamentoPrescrizioni;
	}

	public Integer getMesiCaricamentoCertificatiLiberiPreferiti() {
		return this.mesiCaricamentoCertificatiLiberiPreferiti;
	}

	public void setMesiCaricamentoCertificatiLiberiPreferiti(Integer mesiCaricamentoCertificatiLiberiPreferiti) {
		this.mesiCaricamentoCertificatiLiberiPreferiti = mesiCaricamentoCertificatiLiberiPreferiti;
	}

	public String getDpc() {
		return this.dpc;
	}

	public void setDpc(String dpc) {
		this.dpc = dpc;
	}

	public String getComportamentoMotivazioneRiprescrizione() {
		return this.comportamentoMotivazioneRiprescrizione;
	}

	public void setComportamentoMotivazioneRiprescrizione(String comportamentoMotivazioneRiprescrizione) {
		this.comportamentoMotivazioneRiprescrizione = comportamentoMotivazioneRiprescrizione;
	}

	public boolean isMantieniRicercaAperturaPaziente() {
		return this.mantieniRicercaAperturaPaziente;
	}

	public void setMantieniRicercaAperturaPaziente(boolean mantieniRicercaAperturaPaziente) {
		this.mantieniRicercaAperturaPaziente = mantieniRicercaAperturaPaziente;
	}

	public boolean isRicettaDoppia() {
		return this.ricettaDoppia;
	}

	public void setRicettaDoppia(boolean ricettaDoppia) {
		this.ricettaDoppia = ricettaDoppia;
	}

	public boolean isStampaSempreProvinciaAsl() {
		return this.stampaSempreProvinciaAsl;
	}

	public void setStampaSempreProvinciaAsl(boolean stampaSempreProvinciaAsl) {
		this.stampaSempreProvinciaAsl = stampaSempreProvinciaAsl;
	}

	public String getTestoRicettaDoppia() {
		return this.testoRicettaDoppia;
	}

	public void setTestoRicettaDoppia(String testoRicettaDoppia) {
		this.testoRicettaDoppia = testoRicettaDoppia;
	}

	public Banca getBancaFatturaImmediata() {
		return this.bancaFatturaImmediata;
	}

	public void setBancaFatturaImmediata(Banca bancaFatturaImmediata) {
		this.bancaFatturaImmediata = bancaFatturaImmediata;
	}

	public ModalitaPagamento getModalitaPagamentoFatturaImmediata() {
		return this.modalitaPagamentoFatturaImmediata;
	}

	public void setModalitaPagamentoFatturaImmediata(ModalitaPagamento modalitaPagamentoFatturaImmediata) {
		this.modalitaPagamentoFatturaImmediata = modalitaPagamentoFatturaImmediata;
	}

	public boolean isStampaCodiciBarreRicetteBianche() {
		return this.stampaCodiciBarreRicetteBianche;
	}

	public void setStampaCodiciBarreRicetteBianche(boolean stampaCodiciBarreRicetteBianche) {
		this.stampaCodiciBarreRicetteBianche = stampaCodiciBarreRicetteBianche;
	}

	public boolean isStampaCodiciBarreRicetteSSN() {
		return this.stampaCodiciBarreRicetteSSN;
	}

	public void setStampaCodiciBarreRicetteSSN(boolean stampaCodiciBarreRicetteSSN) {
		this.stampaCodiciBarreRicetteSSN = stampaCodiciBarreRicetteSSN;
	}

	public boolean isOscuraDatiAnagraficiBiancheNonRipetibili() {
		return this.oscuraDatiAnagraficiBiancheNonRipetibili;
	}

	public void setOscuraDatiAnagraficiBiancheNonRipetibili(boolean oscuraDatiAnagraficiBiancheNonRipetibili) {
		this.oscuraDatiAnagraficiBiancheNonRipetibili = oscuraDatiAnagraficiBiancheNonRipetibili;
	}

	public boolean isProdottiNonSostituibili() {
		return this.prodottiNonSostituibili;
	}

	public void setProdottiNonSostituibili(boolean prodottiNonSostituibili) {
		this.prodottiNonSostituibili = prodottiNonSostituibili;
	}

	public boolean isCodiceSanitarioProspettoPrestazioni() {
		return this.codiceSanitarioProspettoPrestazioni;
	}

	public void setCodiceSanitarioProspettoPrestazioni(boolean codiceSanitarioProspettoPrestazioni) {
		this.codiceSanitarioProspettoPrestazioni = codiceSanitarioProspettoPrestazioni;
	}

	public boolean isChiediSempreCartaBianche() {
		return this.chiediSempreCartaBianche;
	}

	public void setChiediSempreCartaBianche(boolean chiediSempreCartaBianche) {
		this.chiediSempreCartaBianche = chiediSempreCartaBianche;
	}

	public boolean isOmettiCodiciNT() {
		return this.omettiCodiciNT;
	}

	public void setOmettiCodiciNT(boolean omettiCodiciNT) {
		this.omettiCodiciNT = omettiCodiciNT;
	}

	public boolean isProspettoTuttePrestazioniMieiPazienti() {
		return this.prospettoTuttePrestazioniMieiPazienti;
	}

	public void setProspettoTuttePrestazioniMieiPazienti(boolean prospettoTuttePrestazioniMieiPazienti) {
		this.prospettoTuttePrestazioniMieiPazienti = prospettoTuttePrestazioniMieiPazienti;
	}

	public MedicoUtente getMedico() {
		return this.medico;
	}

	public void setMedico(MedicoUtente medico) {
		this.medico = medico;
	}
}
