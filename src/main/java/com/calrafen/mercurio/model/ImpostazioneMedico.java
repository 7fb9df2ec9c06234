/*
 * Stores one record of 44 persistent values and lets a JDO state manager mediate every access to
 * them. The values are 16 Strings, 20 booleans, 3 Integers, 2 lists and 3 references to other
 * model objects. Public accessors call private static jdoGetX and jdoSetX helpers, which use
 * jdoStateManager and jdoFlags to choose between the raw field and a manager call keyed by field
 * number. The manager pushes and pulls values through jdoReplaceField, jdoProvideField and
 * jdoCopyField, all keyed by position in jdoFieldNames. Class loading registers the metadata
 * tables, and serialization carries a detached manager along with the field values.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/** A persistent class or interface. */
public class ImpostazioneMedico implements ModelRW, PersistenceCapable, VersantDetachable {
	/**
	 * All persistent state of this class sits in these fields. Public accessors never touch them
	 * directly; they go through the static jdoGetX and jdoSetX helpers so an attached state
	 * manager can mediate every read and write.
	 */
	private String tasto0;
	/**
	 * tasto1 to tasto9 follow tasto0 in jdoFieldNames, so their numbers run 34 to 42 in name
	 * order. All ten are Strings, so when mediated the manager receives them through
	 * getStringField and setStringField.
	 */
	private String tasto1;
	private String tasto2;
	private String tasto3;
	private String tasto4;
	private String tasto5;
	private String tasto6;
	private String tasto7;
	private String tasto8;
	/**
	 * tasto9 is number 42. Another name in this series, such as tasto10, would sort between tasto1
	 * and tasto2 and push every later number, up to testoRicettaDoppia, up by one.
	 */
	private String tasto9;

	/**
	 * Elements added through addParametroStampa point back to this object through
	 * setImpostazioneMedico.
	 */
	private List<ParametroStampa> parametriStampa;
	/**
	 * Number 32, the first field whose loaded and dirty bits live in the second word: bit 0 of
	 * jdoVersantLoaded1 and jdoVersantDirty1.
	 */
	private String stampanteRicetteBianche;
	/**
	 * Number 31, the last field kept in the first word of the versant bit sets.
	 */
	private String stampanteCertificatiLiberi;

	/**
	 * Number 15. Being an Integer, it goes through getObjectField and setObjectField when
	 * mediated, yet its accessors still take the jdoFlags shortcut like the primitive and String
	 * fields.
	 */
	private Integer mesiInterazioni;
	/**
	 * Number 18. It starts true.
	 */
	private boolean notaProdottoVeloce;
	/**
	 * Number 25. It starts true.
	 */
	private boolean refertoEsitoVeloce;
	/**
	 * Number 7, one above controlloProdottoContinuativi even though it is declared first, because
	 * numbering follows the alphabetical jdoFieldNames and not declaration order.
	 */
	private boolean controlloProdottoRiprescrizione;
	/**
	 * Number 6.
	 */
	private boolean controlloProdottoContinuativi;
	/**
	 * Number 26.
	 */
	private boolean ricercaAliasPosologieIniziaPer;
	/**
	 * Number 23.
	 */
	private boolean propostaProdottiEquivalentiMenoCostosi;
	/**
	 * Elements added through addMime point back to this object through setImpostazioneMedico.
	 */
	private List<Mime> mime;
	/**
	 * Number 0, the first name in jdoFieldNames. Its loaded and dirty state is bit 0 of the first
	 * word, value 1.
	 */
	private String adesionePrivacy;
	/**
	 * Number 2.
	 */
	private boolean caricamentoUltimaPrescrizione;
	/**
	 * Number 14. It is null until set.
	 */
	private Integer mesiCaricamentoPrescrizioni;
	/**
	 * Number 13. It sorts before mesiCaricamentoPrescrizioni, so it is numbered one lower even
	 * though it is declared later.
	 */
	private Integer mesiCaricamentoCertificatiLiberiPreferiti;
	/**
	 * Number 8.
	 */
	private boolean disabilitaGestionePrivacy;
	/**
	 * Number 10.
	 */
	private boolean importaTuttiPazienti;
	/**
	 * Number 9. It starts null.
	 */
	private String dpc;
	/**
	 * Number 5.
	 */
	private String comportamentoMotivazioneRiprescrizione;
	/**
	 * Number 11. It starts true.
	 */
	private boolean mantieniRicercaAperturaPaziente;
	/**
	 * Number 27.
	 */
	private boolean ricettaDoppia;
	/**
	 * Number 30.
	 */
	private boolean stampaSempreProvinciaAsl;
	/**
	 * Number 43, the highest. jdoGetManagedFieldCount reports 44, one more than this.
	 */
	private String testoRicettaDoppia;
	/**
	 * Number 17. It is a reference field, so its accessors skip the jdoFlags test, and
	 * jdoReplaceField casts the manager's answer to ModalitaPagamento.
	 */
	private ModalitaPagamento modalitaPagamentoFatturaImmediata;
	/**
	 * Number 1. It is a reference field with no jdoFlags shortcut on reads or writes.
	 */
	private Banca bancaFatturaImmediata;
	/**
	 * Number 29. It starts true.
	 */
	private boolean stampaCodiciBarreRicetteSSN;
	/**
	 * Number 28. It starts true.
	 */
	private boolean stampaCodiciBarreRicetteBianche;
	/**
	 * Number 20.
	 */
	private boolean oscuraDatiAnagraficiBiancheNonRipetibili;
	/**
	 * Number 22.
	 */
	private boolean prodottiNonSostituibili;
	/**
	 * Number 4.
	 */
	private boolean codiceSanitarioProspettoPrestazioni;
	/**
	 * Number 3.
	 */
	private boolean chiediSempreCartaBianche;
	/**
	 * Number 19.
	 */
	private boolean omettiCodiciNT;
	/**
	 * Number 24.
	 */
	private boolean prospettoTuttePrestazioniMieiPazienti;

	/**
	 * Number 12. It is a reference field, so with a manager attached every read asks isLoaded.
	 */
	private MedicoUtente medico;

	/**
	 * Defaults for a new record. Fields not assigned here keep Java defaults: the tasto strings,
	 * adesionePrivacy, dpc and testoRicettaDoppia start null, as do the three Integer month fields
	 * and every reference. The raw fields are assigned directly, which works because no state
	 * manager is attached yet. jdoNewInstance and the registration prototype both start from these
	 * values.
	 */
	public ImpostazioneMedico() {
		// Only three String fields get a starting value: this one, stampanteCertificatiLiberi and
		// comportamentoMotivazioneRiprescrizione.
		this.stampanteRicetteBianche = "4";
		this.stampanteCertificatiLiberi = "4";
		// Five booleans start true: notaProdottoVeloce, refertoEsitoVeloce,
		// mantieniRicercaAperturaPaziente and the two stampaCodiciBarre flags.
		this.notaProdottoVeloce = true;
		this.refertoEsitoVeloce = true;
		// The false assignments here and below match the Java default for boolean, so removing one
		// leaves the starting value unchanged.
		this.controlloProdottoRiprescrizione = false;
		this.controlloProdottoContinuativi = false;
		this.ricercaAliasPosologieIniziaPer = false;
		this.propostaProdottiEquivalentiMenoCostosi = false;
		this.caricamentoUltimaPrescrizione = false;
		this.disabilitaGestionePrivacy = false;
		this.importaTuttiPazienti = false;
		this.comportamentoMotivazioneRiprescrizione = "P";
		this.mantieniRicercaAperturaPaziente = true;
		this.ricettaDoppia = false;
		this.stampaSempreProvinciaAsl = false;
		this.stampaCodiciBarreRicetteSSN = true;
		this.stampaCodiciBarreRicetteBianche = true;
		this.oscuraDatiAnagraficiBiancheNonRipetibili = false;
		this.prodottiNonSostituibili = false;
		this.codiceSanitarioProspettoPrestazioni = false;
		this.chiediSempreCartaBianche = false;
		this.omettiCodiciNT = false;
		this.prospettoTuttePrestazioniMieiPazienti = false;
	}

	/**
	 * Backed by number 10. An unmanaged instance returns the raw value, false right after
	 * construction. A managed one with positive jdoFlags may ask the manager first.
	 */
	public boolean isImportaTuttiPazienti() {
		return jdoGetimportaTuttiPazienti(this);
	}

	/**
	 * With jdoFlags at 0 the boolean is assigned at once. With any other flags and a manager
	 * attached, the manager receives the old and new values under number 10 and decides what is
	 * stored.
	 */
	public void setImportaTuttiPazienti(boolean importaTuttiPazienti) {
		jdoSetimportaTuttiPazienti(this, importaTuttiPazienti);
	}

	/**
	 * May return null until a list is set or addParametroStampa creates one.
	 */
	public List<ParametroStampa> getParametriStampa() {
		// When the field is read directly, the stored list itself is returned. Adding to it
		// bypasses addParametroStampa and leaves the new element's back-reference unset.
		return jdoGetparametriStampa(this);
	}

	/**
	 * Replaces the whole list. Unlike addParametroStampa, it does not set the elements'
	 * back-references.
	 */
	public void setParametriStampa(List<ParametroStampa> parametriStampa) {
		// Without a manager, passing null stores null, and the next addParametroStampa then
		// creates a fresh ArrayList.
		jdoSetparametriStampa(this, parametriStampa);
	}

	public String getTasto0() {
		// Null on a new instance, because the constructor assigns no tasto field.
		return jdoGettasto0(this);
	}

	public void setTasto0(String tasto0) {
		// No check is made on the value. Null or any text goes straight to the helper under number
		// 33.
		jdoSettasto0(this, tasto0);
	}

	public String getTasto1() {
		return jdoGettasto1(this);
	}

	public void setTasto1(String tasto1) {
		jdoSettasto1(this, tasto1);
	}

	public String getTasto2() {
		return jdoGettasto2(this);
	}

	public void setTasto2(String tasto2) {
		jdoSettasto2(this, tasto2);
	}

	public String getTasto3() {
		return jdoGettasto3(this);
	}

	public void setTasto3(String tasto3) {
		jdoSettasto3(this, tasto3);
	}

	public String getTasto4() {
		return jdoGettasto4(this);
	}

	public void setTasto4(String tasto4) {
		jdoSettasto4(this, tasto4);
	}

	public String getTasto5() {
		return jdoGettasto5(this);
	}

	public void setTasto5(String tasto5) {
		jdoSettasto5(this, tasto5);
	}

	public String getTasto6() {
		return jdoGettasto6(this);
	}

	public void setTasto6(String tasto6) {
		jdoSettasto6(this, tasto6);
	}

	public String getTasto7() {
		return jdoGettasto7(this);
	}

	public void setTasto7(String tasto7) {
		jdoSettasto7(this, tasto7);
	}

	public String getTasto8() {
		return jdoGettasto8(this);
	}

	public void setTasto8(String tasto8) {
		jdoSettasto8(this, tasto8);
	}

	public String getTasto9() {
		return jdoGettasto9(this);
	}

	public void setTasto9(String tasto9) {
		// Writes number 42, the last of the tasto group.
		jdoSettasto9(this, tasto9);
	}

	/**
	 * May be null. A caller that unboxes the result to int gets a NullPointerException on a new
	 * instance.
	 */
	public Integer getMesiInterazioni() {
		return jdoGetmesiInterazioni(this);
	}

	/**
	 * Null is accepted and clears the value. When the write is mediated, number 15 goes to
	 * setObjectField.
	 */
	public void setMesiInterazioni(Integer mesiInterazioni) {
		jdoSetmesiInterazioni(this, mesiInterazioni);
	}

	/**
	 * Returns true on an unmanaged new instance, the constructor default.
	 */
	public boolean isNotaProdottoVeloce() {
		return jdoGetnotaProdottoVeloce(this);
	}

	public void setNotaProdottoVeloce(boolean notaProdottoVeloce) {
		jdoSetnotaProdottoVeloce(this, notaProdottoVeloce);
	}

	/**
	 * Backed by number 25. It starts true.
	 */
	public boolean isRefertoEsitoVeloce() {
		return jdoGetrefertoEsitoVeloce(this);
	}

	public void setRefertoEsitoVeloce(boolean refertoEsitoVeloce) {
		jdoSetrefertoEsitoVeloce(this, refertoEsitoVeloce);
	}

	/**
	 * Number 6. These accessors come before those of controlloProdottoRiprescrizione, number 7,
	 * matching the numbering though the fields are declared the other way round.
	 */
	public boolean isControlloProdottoContinuativi() {
		return jdoGetcontrolloProdottoContinuativi(this);
	}

	public void setControlloProdottoContinuativi(boolean controlloProdottoContinuativi) {
		jdoSetcontrolloProdottoContinuativi(this, controlloProdottoContinuativi);
	}

	public boolean isControlloProdottoRiprescrizione() {
		return jdoGetcontrolloProdottoRiprescrizione(this);
	}

	public void setControlloProdottoRiprescrizione(boolean controlloProdottoRiprescrizione) {
		jdoSetcontrolloProdottoRiprescrizione(this, controlloProdottoRiprescrizione);
	}

	/**
	 * May return null until a list is set or addMime creates one.
	 */
	public List<Mime> getMime() {
		// Without a manager, or once the field is reported loaded, this is the stored list itself.
		// Adding to it bypasses addMime and leaves the element's back-reference unset.
		return jdoGetmime(this);
	}

	/**
	 * Replaces the whole list. Unlike addMime, it does not set the elements' back-references.
	 */
	public void setMime(List<Mime> mime) {
		// Without a manager, null stores null, and the next addMime creates a fresh ArrayList.
		jdoSetmime(this, mime);
	}

	/**
	 * Number 32. It holds the constructor's starting String until replaced.
	 */
	public String getStampanteRicetteBianche() {
		return jdoGetstampanteRicetteBianche(this);
	}

	public void setStampanteRicetteBianche(String stampanteRicetteBianche) {
		jdoSetstampanteRicetteBianche(this, stampanteRicetteBianche);
	}

	/**
	 * Number 31. It holds the constructor's starting String until replaced.
	 */
	public String getStampanteCertificatiLiberi() {
		return jdoGetstampanteCertificatiLiberi(this);
	}

	public void setStampanteCertificatiLiberi(String stampanteCertificatiLiberi) {
		jdoSetstampanteCertificatiLiberi(this, stampanteCertificatiLiberi);
	}

	public boolean isRicercaAliasPosologieIniziaPer() {
		return jdoGetricercaAliasPosologieIniziaPer(this);
	}

	public void setRicercaAliasPosologieIniziaPer(boolean ricercaAliasPosologieIniziaPer) {
		jdoSetricercaAliasPosologieIniziaPer(this, ricercaAliasPosologieIniziaPer);
	}

	public boolean isPropostaProdottiEquivalentiMenoCostosi() {
		return jdoGetpropostaProdottiEquivalentiMenoCostosi(this);
	}

	public void setPropostaProdottiEquivalentiMenoCostosi(boolean propostaProdottiEquivalentiMenoCostosi) {
		jdoSetpropostaProdottiEquivalentiMenoCostosi(this, propostaProdottiEquivalentiMenoCostosi);
	}

	/**
	 * Number 0. It is null until set.
	 */
	public String getAdesionePrivacy() {
		return jdoGetadesionePrivacy(this);
	}

	public void setAdesionePrivacy(String adesionePrivacy) {
		jdoSetadesionePrivacy(this, adesionePrivacy);
	}

	/**
	 * Number 2. It is false by default.
	 */
	public boolean isCaricamentoUltimaPrescrizione() {
		return jdoGetcaricamentoUltimaPrescrizione(this);
	}

	public void setCaricamentoUltimaPrescrizione(boolean caricamentoUltimaPrescrizione) {
		jdoSetcaricamentoUltimaPrescrizione(this, caricamentoUltimaPrescrizione);
	}

	/**
	 * Number 8. It is false by default.
	 */
	public boolean isDisabilitaGestionePrivacy() {
		return jdoGetdisabilitaGestionePrivacy(this);
	}

	public void setDisabilitaGestionePrivacy(boolean disabilitaGestionePrivacy) {
		jdoSetdisabilitaGestionePrivacy(this, disabilitaGestionePrivacy);
	}

	/**
	 * Number 14. The Integer is null until set.
	 */
	public Integer getMesiCaricamentoPrescrizioni() {
		return jdoGetmesiCaricamentoPrescrizioni(this);
	}

	public void setMesiCaricamentoPrescrizioni(Integer mesiCaricamentoPrescrizioni) {
		jdoSetmesiCaricamentoPrescrizioni(this, mesiCaricamentoPrescrizioni);
	}

	/**
	 * Number 13. The Integer is null until set.
	 */
	public Integer getMesiCaricamentoCertificatiLiberiPreferiti() {
		return jdoGetmesiCaricamentoCertificatiLiberiPreferiti(this);
	}

	public void setMesiCaricamentoCertificatiLiberiPreferiti(Integer mesiCaricamentoCertificatiLiberiPreferiti) {
		jdoSetmesiCaricamentoCertificatiLiberiPreferiti(this, mesiCaricamentoCertificatiLiberiPreferiti);
	}

	/**
	 * Number 9. It is null until set.
	 */
	public String getDpc() {
		return jdoGetdpc(this);
	}

	public void setDpc(String dpc) {
		jdoSetdpc(this, dpc);
	}

	/**
	 * Number 5. The value set by the constructor stays until the setter replaces it with any
	 * String, null included.
	 */
	public String getComportamentoMotivazioneRiprescrizione() {
		return jdoGetcomportamentoMotivazioneRiprescrizione(this);
	}

	public void setComportamentoMotivazioneRiprescrizione(String comportamentoMotivazioneRiprescrizione) {
		jdoSetcomportamentoMotivazioneRiprescrizione(this, comportamentoMotivazioneRiprescrizione);
	}

	/**
	 * Number 11. It starts true.
	 */
	public boolean isMantieniRicercaAperturaPaziente() {
		return jdoGetmantieniRicercaAperturaPaziente(this);
	}

	public void setMantieniRicercaAperturaPaziente(boolean mantieniRicercaAperturaPaziente) {
		jdoSetmantieniRicercaAperturaPaziente(this, mantieniRicercaAperturaPaziente);
	}

	/**
	 * Number 27.
	 */
	public boolean isRicettaDoppia() {
		return jdoGetricettaDoppia(this);
	}

	public void setRicettaDoppia(boolean ricettaDoppia) {
		jdoSetricettaDoppia(this, ricettaDoppia);
	}

	/**
	 * Number 30.
	 */
	public boolean isStampaSempreProvinciaAsl() {
		return jdoGetstampaSempreProvinciaAsl(this);
	}

	public void setStampaSempreProvinciaAsl(boolean stampaSempreProvinciaAsl) {
		jdoSetstampaSempreProvinciaAsl(this, stampaSempreProvinciaAsl);
	}

	/**
	 * Number 43, the last field number.
	 */
	public String getTestoRicettaDoppia() {
		return jdoGettestoRicettaDoppia(this);
	}

	public void setTestoRicettaDoppia(String testoRicettaDoppia) {
		jdoSettestoRicettaDoppia(this, testoRicettaDoppia);
	}

	/**
	 * Without a manager, this returns exactly the object last passed to setBancaFatturaImmediata,
	 * null if none was.
	 */
	public Banca getBancaFatturaImmediata() {
		return jdoGetbancaFatturaImmediata(this);
	}

	/**
	 * Only the reference changes. The Banca object stored before is not modified.
	 */
	public void setBancaFatturaImmediata(Banca bancaFatturaImmediata) {
		jdoSetbancaFatturaImmediata(this, bancaFatturaImmediata);
	}

	/**
	 * Number 17. Reads go to the manager whenever one is attached.
	 */
	public ModalitaPagamento getModalitaPagamentoFatturaImmediata() {
		return jdoGetmodalitaPagamentoFatturaImmediata(this);
	}

	/**
	 * Without a manager the reference is stored as given, null included.
	 */
	public void setModalitaPagamentoFatturaImmediata(ModalitaPagamento modalitaPagamentoFatturaImmediata) {
		jdoSetmodalitaPagamentoFatturaImmediata(this, modalitaPagamentoFatturaImmediata);
	}

	/**
	 * Number 28. It starts true.
	 */
	public boolean isStampaCodiciBarreRicetteBianche() {
		return jdoGetstampaCodiciBarreRicetteBianche(this);
	}

	public void setStampaCodiciBarreRicetteBianche(boolean stampaCodiciBarreRicetteBianche) {
		jdoSetstampaCodiciBarreRicetteBianche(this, stampaCodiciBarreRicetteBianche);
	}

	/**
	 * Number 29. It starts true.
	 */
	public boolean isStampaCodiciBarreRicetteSSN() {
		return jdoGetstampaCodiciBarreRicetteSSN(this);
	}

	public void setStampaCodiciBarreRicetteSSN(boolean stampaCodiciBarreRicetteSSN) {
		jdoSetstampaCodiciBarreRicetteSSN(this, stampaCodiciBarreRicetteSSN);
	}

	/**
	 * Number 20. It is false by default.
	 */
	public boolean isOscuraDatiAnagraficiBiancheNonRipetibili() {
		return jdoGetoscuraDatiAnagraficiBiancheNonRipetibili(this);
	}

	public void setOscuraDatiAnagraficiBiancheNonRipetibili(boolean oscuraDatiAnagraficiBiancheRipetibili) {
		jdoSetoscuraDatiAnagraficiBiancheNonRipetibili(this, oscuraDatiAnagraficiBiancheRipetibili);
	}

	/**
	 * Number 22.
	 */
	public boolean isProdottiNonSostituibili() {
		return jdoGetprodottiNonSostituibili(this);
	}

	public void setProdottiNonSostituibili(boolean prodottiNonSostituibili) {
		jdoSetprodottiNonSostituibili(this, prodottiNonSostituibili);
	}

	/**
	 * Number 4.
	 */
	public boolean isCodiceSanitarioProspettoPrestazioni() {
		return jdoGetcodiceSanitarioProspettoPrestazioni(this);
	}

	public void setCodiceSanitarioProspettoPrestazioni(boolean codiceSanitarioProspettoPrestazioni) {
		jdoSetcodiceSanitarioProspettoPrestazioni(this, codiceSanitarioProspettoPrestazioni);
	}

	/**
	 * Number 3.
	 */
	public boolean isChiediSempreCartaBianche() {
		return jdoGetchiediSempreCartaBianche(this);
	}

	public void setChiediSempreCartaBianche(boolean chiediSempreCartaBianche) {
		jdoSetchiediSempreCartaBianche(this, chiediSempreCartaBianche);
	}

	/**
	 * Number 19.
	 */
	public boolean isOmettiCodiciNT() {
		return jdoGetomettiCodiciNT(this);
	}

	public void setOmettiCodiciNT(boolean omettiCodiciNT) {
		jdoSetomettiCodiciNT(this, omettiCodiciNT);
	}

	/**
	 * Number 24.
	 */
	public boolean isProspettoTuttePrestazioniMieiPazienti() {
		return jdoGetprospettoTuttePrestazioniMieiPazienti(this);
	}

	public void setProspettoTuttePrestazioniMieiPazienti(boolean prospettoTuttePrestazioniMieiPazienti) {
		jdoSetprospettoTuttePrestazioniMieiPazienti(this, prospettoTuttePrestazioniMieiPazienti);
	}

	/**
	 * Number 12. Without a manager, this returns the very object last stored.
	 */
	public MedicoUtente getMedico() {
		return jdoGetmedico(this);
	}

	/**
	 * Replaces the reference only. No back-reference on the MedicoUtente is set here, unlike the
	 * two add methods.
	 */
	public void setMedico(MedicoUtente medico) {
		jdoSetmedico(this, medico);
	}

	/**
	 * Adds a print parameter and links it back to this object. Null is refused with false and
	 * nothing changes. There is no duplicate check, so the same object added twice appears twice.
	 * The result is whatever List.add returns, which is true for the ArrayList created here.
	 */
	public boolean addParametroStampa(final ParametroStampa o) {
		if (o == null) {
			return false;
		}
		// Tested through the mediated getter, not the raw field, so a list the state manager has
		// not loaded yet is asked for before it is judged missing.
		if (jdoGetparametriStampa(this) == null) {
			// The new list is stored through the mediated setter so an attached state manager
			// receives it.
			jdoSetparametriStampa(this, new ArrayList<>());
		}
		// The back-reference is set before the element joins the list.
		o.setImpostazioneMedico(this);
		// Read back through the getter, so the element goes into whatever list the setter ended up
		// storing.
		return jdoGetparametriStampa(this).add(o);
	}

	/**
	 * Same rules as addParametroStampa, applied to the mime list.
	 */
	public boolean addMime(final Mime o) {
		// Null is refused before any list is created, so a refused call leaves mime exactly as it
		// was, null included.
		if (o == null) {
			return false;
		}
		// Example: on a new unmanaged instance mime is null. The first addMime stores an empty
		// ArrayList, links o and returns true with size 1. A second call reuses that list.
		if (jdoGetmime(this) == null) {
			jdoSetmime(this, new ArrayList<>());
		}
		// If setImpostazioneMedico throws, the list created just above stays stored but o is not
		// added to it.
		o.setImpostazioneMedico(this);
		// For a list supplied through setMime, the result is whatever that list's add returns. An
		// unmodifiable list throws UnsupportedOperationException, after the back-reference is
		// already set.
		return jdoGetmime(this).add(o);
	}
	/**
	 * A stream written with a different serialVersionUID is rejected with InvalidClassException.
	 */
	private static final long serialVersionUID = 1773637942522380523L;

    /**
     * Persistent field names in alphabetical order, 44 in all. A name's position is its relative
     * field number: tasto0 is 33 and testoRicettaDoppia is 43. jdoFieldTypes and jdoFieldFlags are
     * indexed the same way. The same number is hard-coded in every jdoGetX and jdoSetX helper, in
     * the switches of jdoReplaceField, jdoProvideField and jdoCopyField, in
     * versantMakeDirty(String), and as the 44 in jdoGetManagedFieldCount. Inserting a name shifts
     * every later number, so all of these must change together.
     */
    private static String[] jdoFieldNames = {
        "adesionePrivacy",
        "bancaFatturaImmediata",
        "caricamentoUltimaPrescrizione",
        "chiediSempreCartaBianche",
        "codiceSanitarioProspettoPrestazioni",
        "comportamentoMotivazioneRiprescrizione",
        "controlloProdottoContinuativi",
        "controlloProdottoRiprescrizione",
        "disabilitaGestionePrivacy",
        "dpc",
        "importaTuttiPazienti",
        "mantieniRicercaAperturaPaziente",
        "medico",
        "mesiCaricamentoCertificatiLiberiPreferiti",
        "mesiCaricamentoPrescrizioni",
        "mesiInterazioni",
        "mime",
        "modalitaPagamentoFatturaImmediata",
        "notaProdottoVeloce",
        "omettiCodiciNT",
        "oscuraDatiAnagraficiBiancheNonRipetibili",
        "parametriStampa",
        "prodottiNonSostituibili",
        "propostaProdottiEquivalentiMenoCostosi",
        "prospettoTuttePrestazioniMieiPazienti",
        "refertoEsitoVeloce",
        "ricercaAliasPosologieIniziaPer",
        "ricettaDoppia",
        "stampaCodiciBarreRicetteBianche",
        "stampaCodiciBarreRicetteSSN",
        "stampaSempreProvinciaAsl",
        "stampanteCertificatiLiberi",
        "stampanteRicetteBianche",
        "tasto0",
        "tasto1",
        "tasto2",
        "tasto3",
        "tasto4",
        "tasto5",
        "tasto6",
        "tasto7",
        "tasto8",
        "tasto9",
        "testoRicettaDoppia"
    };
    /**
     * One type per name in jdoFieldNames, in the same order. Object types are resolved once
     * through classForName and cached in the static Class fields; the ternary reuses the cached
     * value for later entries of the same type. Primitive boolean fields use Boolean.TYPE. Static
     * initializers run in textual order, so this array is built before the static block that
     * registers it.
     */
    private static Class[] jdoFieldTypes = {
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.bancaClass == null ? (ImpostazioneMedico.bancaClass = ImpostazioneMedico.classForName("com.calrafen.mercurio.model.Banca")) : ImpostazioneMedico.bancaClass,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        Boolean.TYPE,
        Boolean.TYPE,
        ImpostazioneMedico.medicoUtenteClass == null ? (ImpostazioneMedico.medicoUtenteClass = ImpostazioneMedico.classForName("com.calrafen.mercurio.model.MedicoUtente")) : ImpostazioneMedico.medicoUtenteClass,
        ImpostazioneMedico.integerClass == null ? (ImpostazioneMedico.integerClass = ImpostazioneMedico.classForName("java.lang.Integer")) : ImpostazioneMedico.integerClass,
        ImpostazioneMedico.integerClass == null ? (ImpostazioneMedico.integerClass = ImpostazioneMedico.classForName("java.lang.Integer")) : ImpostazioneMedico.integerClass,
        ImpostazioneMedico.integerClass == null ? (ImpostazioneMedico.integerClass = ImpostazioneMedico.classForName("java.lang.Integer")) : ImpostazioneMedico.integerClass,
        ImpostazioneMedico.listClass == null ? (ImpostazioneMedico.listClass = ImpostazioneMedico.classForName("java.util.List")) : ImpostazioneMedico.listClass,
        ImpostazioneMedico.modalitaPagamentoClass == null ? (ImpostazioneMedico.modalitaPagamentoClass = ImpostazioneMedico.classForName("com.calrafen.mercurio.model.ModalitaPagamento")) : ImpostazioneMedico.modalitaPagamentoClass,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        ImpostazioneMedico.listClass == null ? (ImpostazioneMedico.listClass = ImpostazioneMedico.classForName("java.util.List")) : ImpostazioneMedico.listClass,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass,
        ImpostazioneMedico.stringClass == null ? (ImpostazioneMedico.stringClass = ImpostazioneMedico.classForName("java.lang.String")) : ImpostazioneMedico.stringClass
    };
    /**
     * One entry per field, 44 in all, in the order of jdoFieldNames. The entries that differ from
     * the rest sit at indexes 1, 12, 16, 17 and 21. These are the fields whose accessors always
     * consult an attached state manager instead of first checking jdoFlags.
     */
    private static byte[] jdoFieldFlags = {
        5, 10, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 10, 5, 5, 5, 10, 10, 5, 5, 5, 10, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5
    };
    /**
     * Left null, so the class is registered without a persistent superclass.
     */
    private static Class jdoPersistenceCapableSuperclass;
    /**
     * Caches for the Class objects looked up by the static initializers. Each stays null until
     * first needed, then holds the resolved class.
     */
    static Class stringClass;
    /**
     * The tables above reach these fields through the class name, and that qualified form is what
     * allows an initializer to use a static field declared further down. Having no initializer,
     * these fields are not reset when their turn comes, so values stored while jdoFieldTypes was
     * being built survive.
     */
    static Class bancaClass;
    /**
     * Filled by the jdoFieldTypes entry at index 12, medico.
     */
    static Class medicoUtenteClass;
    /**
     * First filled at index 13, then reused at 14 and 15.
     */
    static Class integerClass;
    /**
     * First filled at index 16, mime, then reused at 21, parametriStampa.
     */
    static Class listClass;
    /**
     * Filled by the jdoFieldTypes entry at index 17.
     */
    static Class modalitaPagamentoClass;
    /**
     * Filled only by the static block, for the class argument of registerClass.
     */
    static Class impostazioneMedicoClass;

    /**
     * Loaded and dirty bit sets, one bit per relative field number. Word 0 holds fields 0 to 31
     * and word 1 holds 32 to 63. These fields are not transient, so default serialization carries
     * them.
     */
    private int jdoVersantLoaded0;
    /**
     * First word of the dirty set. Example: marking dpc, number 9, sets bit 9, value 512.
     */
    private int jdoVersantDirty0;
    /**
     * Example: versantSetLoaded(38) for tasto5 sets bit 6 of this word, value 64.
     */
    private int jdoVersantLoaded1;
    /**
     * Example: stampanteRicetteBianche, 32, sets bit 0, value 1, and tasto9, 42, sets bit 10,
     * value 1024.
     */
    private int jdoVersantDirty1;
    /**
     * Version and object id kept on the instance for versantGetVersion and versantGetOID.
     * jdoGetVersion and jdoGetObjectId do not read them.
     */
    private Object jdoVersantVersion;
    /**
     * Not transient, so default serialization writes the stored id along with the other fields.
     */
    private Object jdoVersantOID;

    static {
        // Registers the names, types, flags and a prototype instance with JDOImplHelper when the
        // class initializes. It must stay below the three array initializers: textual order makes
        // them run first, and moved above them it would register null arrays. The prototype comes
        // from the no-argument constructor, which therefore must not need a state manager. A class
        // that cannot be resolved here makes class initialization fail.
        JDOImplHelper.registerClass(ImpostazioneMedico.impostazioneMedicoClass == null ? (ImpostazioneMedico.impostazioneMedicoClass = ImpostazioneMedico.classForName("com.calrafen.mercurio.model.ImpostazioneMedico")) : ImpostazioneMedico.impostazioneMedicoClass, ImpostazioneMedico.jdoFieldNames, ImpostazioneMedico.jdoFieldTypes, ImpostazioneMedico.jdoFieldFlags, ImpostazioneMedico.jdoPersistenceCapableSuperclass, new ImpostazioneMedico());
    }

    /**
     * Transient, so default serialization never writes the state manager or jdoFlags. writeObject
     * and readObject carry them by hand, and only when the manager is a detached one. An instance
     * without a state manager reads and writes its fields directly.
     */
    protected transient StateManager jdoStateManager = null;
    /**
     * Zero means every access goes straight to the fields. jdoNewInstance sets 1, which sends
     * reads of plain-valued fields to the state manager. After that only jdoReplaceFlags and
     * readObject change it.
     */
    protected transient byte jdoFlags = 0;
    /**
     * Not assigned anywhere in this class, so it keeps its default 0 and relative field numbers
     * equal absolute ones.
     */
    private static int jdoInheritedFieldCount;

    /**
     * Resolves a class by name for the static tables. A missing class is rethrown as
     * NoClassDefFoundError. Being an Error, it leaves static initialization unwrapped and the
     * class fails to initialize.
     */
    static Class classForName(String s) {
        // Class.forName(String) uses the loader of the calling class, so every name must be
        // visible to the loader that loaded this class.
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            // Only the message is carried over. The ClassNotFoundException is not attached as the
            // cause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * 44 is the length of jdoFieldNames. It must match the three arrays and the highest switch
     * case, 43.
     */
    protected static int jdoGetManagedFieldCount() {
        // With jdoInheritedFieldCount at 0 this returns 44, so valid absolute numbers run from 0
        // to 43.
        return 44 + ImpostazioneMedico.jdoInheritedFieldCount;
    }

    /**
     * Without a state manager the instance is unmanaged. These status queries then answer false
     * and no persistence manager is returned.
     */
    public boolean jdoIsPersistent() {
        // The answer is whatever the attached manager reports for this instance. No local field is
        // consulted.
        return (this.jdoStateManager == null)?false:this.jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional() {
        return (this.jdoStateManager == null)?false:this.jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew() {
        return (this.jdoStateManager == null)?false:this.jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty() {
        // Asks the manager only and never reads the versant dirty words, so this and
        // versantIsDirty() can give different answers.
        return (this.jdoStateManager == null)?false:this.jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted() {
        return (this.jdoStateManager == null)?false:this.jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager() {
        // Null both when unmanaged and whenever the manager itself returns null.
        return (this.jdoStateManager == null)?null:this.jdoStateManager.getPersistenceManager(this);
    }

    /**
     * With no state manager there is nothing to mark, so the call is ignored. The name goes to the
     * manager unchanged; this method does not touch the versant dirty bits.
     */
    public void jdoMakeDirty(final String fieldName) {
        if (this.jdoStateManager == null) {
            return;
        }
        this.jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Answers false regardless of state. A detached state manager, if there is one, is reached
     * through versantGetDetachedStateManager.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    /**
     * Always null. The stored version is read through versantGetVersion.
     */
    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetadesionePrivacy(final ImpostazioneMedico o) {
        // A jdoFlags of zero or less reads the raw field with no state manager call. That covers a
        // fresh or transient instance, whose flags start at 0, and any flags value the state
        // manager later sets to zero or below through jdoReplaceFlags.
        if (o.jdoFlags <= 0) {
            return o.adesionePrivacy;
        }
        final StateManager sm = o.jdoStateManager;
        // A positive jdoFlags with no state manager also falls back to the raw field.
        if (sm != null) {
            // The number passed is jdoInheritedFieldCount plus this field's index in jdoFieldNames
            // (0 for adesionePrivacy). If it does not match that position, the manager checks or
            // supplies a different field. A field already reported as loaded is read directly.
            // Otherwise the manager is given the current value and its answer is returned.
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 0)) {
                return o.adesionePrivacy;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 0, o.adesionePrivacy);
        }
        return o.adesionePrivacy;
    }

    private static Banca jdoGetbancaFatturaImmediata(final ImpostazioneMedico o) {
        // Unlike the getters for plain-valued fields, this one has no jdoFlags shortcut. Whenever
        // a state manager is attached, every read asks it whether the reference is loaded. The
        // same holds for medico, mime, modalitaPagamentoFatturaImmediata and parametriStampa.
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 1)) {
                return o.bancaFatturaImmediata;
            }
            return (Banca) sm.getObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 1, o.bancaFatturaImmediata);
        }
        return o.bancaFatturaImmediata;
    }

    /**
     * Trace with jdoFlags 1 and a manager that reports number 2 not loaded: isLoaded is false, so
     * getBooleanField(o, 2, current) is called and its result returned, which may differ from the
     * raw field.
     */
    private static boolean jdoGetcaricamentoUltimaPrescrizione(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.caricamentoUltimaPrescrizione;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 2)) {
                return o.caricamentoUltimaPrescrizione;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 2, o.caricamentoUltimaPrescrizione);
        }
        return o.caricamentoUltimaPrescrizione;
    }

    private static boolean jdoGetchiediSempreCartaBianche(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.chiediSempreCartaBianche;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 3)) {
                return o.chiediSempreCartaBianche;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 3, o.chiediSempreCartaBianche);
        }
        return o.chiediSempreCartaBianche;
    }

    private static boolean jdoGetcodiceSanitarioProspettoPrestazioni(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.codiceSanitarioProspettoPrestazioni;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 4)) {
                return o.codiceSanitarioProspettoPrestazioni;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 4, o.codiceSanitarioProspettoPrestazioni);
        }
        return o.codiceSanitarioProspettoPrestazioni;
    }

    /**
     * Same path as the other String fields. On an unmanaged new instance it returns the
     * constructor's value.
     */
    private static String jdoGetcomportamentoMotivazioneRiprescrizione(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.comportamentoMotivazioneRiprescrizione;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 5)) {
                return o.comportamentoMotivazioneRiprescrizione;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 5, o.comportamentoMotivazioneRiprescrizione);
        }
        return o.comportamentoMotivazioneRiprescrizione;
    }

    private static boolean jdoGetcontrolloProdottoContinuativi(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.controlloProdottoContinuativi;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 6)) {
                return o.controlloProdottoContinuativi;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 6, o.controlloProdottoContinuativi);
        }
        return o.controlloProdottoContinuativi;
    }

    private static boolean jdoGetcontrolloProdottoRiprescrizione(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.controlloProdottoRiprescrizione;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 7)) {
                return o.controlloProdottoRiprescrizione;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 7, o.controlloProdottoRiprescrizione);
        }
        return o.controlloProdottoRiprescrizione;
    }

    private static boolean jdoGetdisabilitaGestionePrivacy(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.disabilitaGestionePrivacy;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 8)) {
                return o.disabilitaGestionePrivacy;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 8, o.disabilitaGestionePrivacy);
        }
        return o.disabilitaGestionePrivacy;
    }

    /**
     * Unmanaged with jdoFlags 0, the first test returns the raw dpc, null on a new instance.
     */
    private static String jdoGetdpc(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.dpc;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 9)) {
                return o.dpc;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 9, o.dpc);
        }
        return o.dpc;
    }

    private static boolean jdoGetimportaTuttiPazienti(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.importaTuttiPazienti;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 10)) {
                return o.importaTuttiPazienti;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 10, o.importaTuttiPazienti);
        }
        return o.importaTuttiPazienti;
    }

    private static boolean jdoGetmantieniRicercaAperturaPaziente(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.mantieniRicercaAperturaPaziente;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 11)) {
                return o.mantieniRicercaAperturaPaziente;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 11, o.mantieniRicercaAperturaPaziente);
        }
        return o.mantieniRicercaAperturaPaziente;
    }

    /**
     * Checks only for a manager, not jdoFlags. The untyped answer of getObjectField is cast to
     * MedicoUtente.
     */
    private static MedicoUtente jdoGetmedico(final ImpostazioneMedico o) {
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 12)) {
                return o.medico;
            }
            return (MedicoUtente) sm.getObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 12, o.medico);
        }
        return o.medico;
    }

    /**
     * The manager's Object answer is cast to Integer. Any other type throws ClassCastException
     * here.
     */
    private static Integer jdoGetmesiCaricamentoCertificatiLiberiPreferiti(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.mesiCaricamentoCertificatiLiberiPreferiti;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 13)) {
                return o.mesiCaricamentoCertificatiLiberiPreferiti;
            }
            return (Integer) sm.getObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 13, o.mesiCaricamentoCertificatiLiberiPreferiti);
        }
        return o.mesiCaricamentoCertificatiLiberiPreferiti;
    }

    /**
     * Same shape as the other Integer getters, under number 14.
     */
    private static Integer jdoGetmesiCaricamentoPrescrizioni(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.mesiCaricamentoPrescrizioni;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 14)) {
                return o.mesiCaricamentoPrescrizioni;
            }
            return (Integer) sm.getObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 14, o.mesiCaricamentoPrescrizioni);
        }
        return o.mesiCaricamentoPrescrizioni;
    }

    /**
     * Same shape as the other Integer getters, under number 15.
     */
    private static Integer jdoGetmesiInterazioni(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.mesiInterazioni;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 15)) {
                return o.mesiInterazioni;
            }
            return (Integer) sm.getObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 15, o.mesiInterazioni);
        }
        return o.mesiInterazioni;
    }

    /**
     * Returned raw and unchecked. The public getter exposes it as List<Mime> without verifying the
     * element types.
     */
    private static List jdoGetmime(final ImpostazioneMedico o) {
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 16)) {
                return o.mime;
            }
            return (List) sm.getObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 16, o.mime);
        }
        return o.mime;
    }

    /**
     * The answer from getObjectField is cast to ModalitaPagamento. A wrong type fails here with
     * ClassCastException.
     */
    private static ModalitaPagamento jdoGetmodalitaPagamentoFatturaImmediata(final ImpostazioneMedico o) {
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 17)) {
                return o.modalitaPagamentoFatturaImmediata;
            }
            return (ModalitaPagamento) sm.getObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 17,
                    o.modalitaPagamentoFatturaImmediata);
        }
        return o.modalitaPagamentoFatturaImmediata;
    }

    /**
     * On an unmanaged new instance this returns true, the constructor default.
     */
    private static boolean jdoGetnotaProdottoVeloce(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.notaProdottoVeloce;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 18)) {
                return o.notaProdottoVeloce;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 18, o.notaProdottoVeloce);
        }
        return o.notaProdottoVeloce;
    }

    private static boolean jdoGetomettiCodiciNT(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.omettiCodiciNT;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 19)) {
                return o.omettiCodiciNT;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 19, o.omettiCodiciNT);
        }
        return o.omettiCodiciNT;
    }

    private static boolean jdoGetoscuraDatiAnagraficiBiancheNonRipetibili(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.oscuraDatiAnagraficiBiancheNonRipetibili;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 20)) {
                return o.oscuraDatiAnagraficiBiancheNonRipetibili;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 20, o.oscuraDatiAnagraficiBiancheNonRipetibili);
        }
        return o.oscuraDatiAnagraficiBiancheNonRipetibili;
    }

    /**
     * Returned raw and unchecked. The public getter exposes it as List<ParametroStampa> without
     * verifying the element types.
     */
    private static List jdoGetparametriStampa(final ImpostazioneMedico o) {
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 21)) {
                return o.parametriStampa;
            }
            return (List) sm.getObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 21, o.parametriStampa);
        }
        return o.parametriStampa;
    }

    private static boolean jdoGetprodottiNonSostituibili(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.prodottiNonSostituibili;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 22)) {
                return o.prodottiNonSostituibili;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 22, o.prodottiNonSostituibili);
        }
        return o.prodottiNonSostituibili;
    }

    private static boolean jdoGetpropostaProdottiEquivalentiMenoCostosi(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.propostaProdottiEquivalentiMenoCostosi;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 23)) {
                return o.propostaProdottiEquivalentiMenoCostosi;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 23, o.propostaProdottiEquivalentiMenoCostosi);
        }
        return o.propostaProdottiEquivalentiMenoCostosi;
    }

    /**
     * Number 24. When delegating, it passes the raw value as the current value argument.
     */
    private static boolean jdoGetprospettoTuttePrestazioniMieiPazienti(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.prospettoTuttePrestazioniMieiPazienti;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 24)) {
                return o.prospettoTuttePrestazioniMieiPazienti;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 24, o.prospettoTuttePrestazioniMieiPazienti);
        }
        return o.prospettoTuttePrestazioniMieiPazienti;
    }

    private static boolean jdoGetrefertoEsitoVeloce(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.refertoEsitoVeloce;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 25)) {
                return o.refertoEsitoVeloce;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 25, o.refertoEsitoVeloce);
        }
        return o.refertoEsitoVeloce;
    }

    private static boolean jdoGetricercaAliasPosologieIniziaPer(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.ricercaAliasPosologieIniziaPer;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 26)) {
                return o.ricercaAliasPosologieIniziaPer;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 26, o.ricercaAliasPosologieIniziaPer);
        }
        return o.ricercaAliasPosologieIniziaPer;
    }

    private static boolean jdoGetricettaDoppia(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.ricettaDoppia;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 27)) {
                return o.ricettaDoppia;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 27, o.ricettaDoppia);
        }
        return o.ricettaDoppia;
    }

    private static boolean jdoGetstampaCodiciBarreRicetteBianche(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.stampaCodiciBarreRicetteBianche;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 28)) {
                return o.stampaCodiciBarreRicetteBianche;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 28, o.stampaCodiciBarreRicetteBianche);
        }
        return o.stampaCodiciBarreRicetteBianche;
    }

    private static boolean jdoGetstampaCodiciBarreRicetteSSN(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.stampaCodiciBarreRicetteSSN;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 29)) {
                return o.stampaCodiciBarreRicetteSSN;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 29, o.stampaCodiciBarreRicetteSSN);
        }
        return o.stampaCodiciBarreRicetteSSN;
    }

    private static boolean jdoGetstampaSempreProvinciaAsl(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.stampaSempreProvinciaAsl;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 30)) {
                return o.stampaSempreProvinciaAsl;
            }
            return sm.getBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 30, o.stampaSempreProvinciaAsl);
        }
        return o.stampaSempreProvinciaAsl;
    }

    /**
     * Number 31. Its loaded bit is the top bit of the first word.
     */
    private static String jdoGetstampanteCertificatiLiberi(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.stampanteCertificatiLiberi;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 31)) {
                return o.stampanteCertificatiLiberi;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 31, o.stampanteCertificatiLiberi);
        }
        return o.stampanteCertificatiLiberi;
    }

    /**
     * Number 32, the first number that versantSetLoaded places in the second word.
     */
    private static String jdoGetstampanteRicetteBianche(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.stampanteRicetteBianche;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 32)) {
                return o.stampanteRicetteBianche;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 32, o.stampanteRicetteBianche);
        }
        return o.stampanteRicetteBianche;
    }

    /**
     * Index 33: the tasto names sort after stampanteRicetteBianche (32), so tasto0 to tasto9 take
     * 33 to 42 and testoRicettaDoppia takes 43.
     */
    private static String jdoGettasto0(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto0;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 33)) {
                return o.tasto0;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 33, o.tasto0);
        }
        return o.tasto0;
    }

    private static String jdoGettasto1(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto1;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 34)) {
                return o.tasto1;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 34, o.tasto1);
        }
        return o.tasto1;
    }

    private static String jdoGettasto2(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto2;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 35)) {
                return o.tasto2;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 35, o.tasto2);
        }
        return o.tasto2;
    }

    private static String jdoGettasto3(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto3;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 36)) {
                return o.tasto3;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 36, o.tasto3);
        }
        return o.tasto3;
    }

    private static String jdoGettasto4(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto4;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 37)) {
                return o.tasto4;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 37, o.tasto4);
        }
        return o.tasto4;
    }

    private static String jdoGettasto5(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto5;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 38)) {
                return o.tasto5;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 38, o.tasto5);
        }
        return o.tasto5;
    }

    private static String jdoGettasto6(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto6;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 39)) {
                return o.tasto6;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 39, o.tasto6);
        }
        return o.tasto6;
    }

    private static String jdoGettasto7(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto7;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 40)) {
                return o.tasto7;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 40, o.tasto7);
        }
        return o.tasto7;
    }

    private static String jdoGettasto8(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto8;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 41)) {
                return o.tasto8;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 41, o.tasto8);
        }
        return o.tasto8;
    }

    private static String jdoGettasto9(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.tasto9;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 42)) {
                return o.tasto9;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 42, o.tasto9);
        }
        return o.tasto9;
    }

    /**
     * Number 43, the top of the range accepted by the three switches.
     */
    private static String jdoGettestoRicettaDoppia(final ImpostazioneMedico o) {
        if (o.jdoFlags <= 0) {
            return o.testoRicettaDoppia;
        }
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(o, ImpostazioneMedico.jdoInheritedFieldCount + 43)) {
                return o.testoRicettaDoppia;
            }
            return sm.getStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 43, o.testoRicettaDoppia);
        }
        return o.testoRicettaDoppia;
    }

    private static void jdoSetadesionePrivacy(final ImpostazioneMedico o, final String newValue) {
        // Writes test jdoFlags == 0, while reads test <= 0. A negative flag therefore lets reads
        // bypass the state manager but still sends writes to it.
        if (o.jdoFlags == 0) {
            o.adesionePrivacy = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                // With a state manager the field is not assigned here. The manager receives the
                // old and the new value and decides what ends up stored.
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 0, o.adesionePrivacy, newValue);
            } else {
                // A non-zero jdoFlags without any state manager falls back to a plain assignment.
                o.adesionePrivacy = newValue;
            }
        }
    }

    private static void jdoSetbancaFatturaImmediata(final ImpostazioneMedico o, final Banca newValue) {
        // Reference and collection fields skip the jdoFlags test for writes too. With a state
        // manager attached, every write goes to it whatever the flags hold.
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 1, o.bancaFatturaImmediata, newValue);
        } else {
            o.bancaFatturaImmediata = newValue;
        }
    }

    /**
     * Trace with jdoFlags 1, a manager attached, the field false and newValue true:
     * setBooleanField(o, 2, false, true) is called, and this method leaves the field false; any
     * change comes from the manager.
     */
    private static void jdoSetcaricamentoUltimaPrescrizione(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.caricamentoUltimaPrescrizione = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                // Argument order follows StateManager.setBooleanField: instance, field number,
                // current value, new value.
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 2, o.caricamentoUltimaPrescrizione, newValue);
            } else {
                o.caricamentoUltimaPrescrizione = newValue;
            }
        }
    }

    private static void jdoSetchiediSempreCartaBianche(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.chiediSempreCartaBianche = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 3, o.chiediSempreCartaBianche, newValue);
            } else {
                o.chiediSempreCartaBianche = newValue;
            }
        }
    }

    private static void jdoSetcodiceSanitarioProspettoPrestazioni(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.codiceSanitarioProspettoPrestazioni = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 4, o.codiceSanitarioProspettoPrestazioni, newValue);
            } else {
                o.codiceSanitarioProspettoPrestazioni = newValue;
            }
        }
    }

    /**
     * A null newValue is passed on or stored like any other String. No check is made here.
     */
    private static void jdoSetcomportamentoMotivazioneRiprescrizione(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.comportamentoMotivazioneRiprescrizione = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 5, o.comportamentoMotivazioneRiprescrizione, newValue);
            } else {
                o.comportamentoMotivazioneRiprescrizione = newValue;
            }
        }
    }

    private static void jdoSetcontrolloProdottoContinuativi(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.controlloProdottoContinuativi = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 6, o.controlloProdottoContinuativi, newValue);
            } else {
                o.controlloProdottoContinuativi = newValue;
            }
        }
    }

    private static void jdoSetcontrolloProdottoRiprescrizione(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.controlloProdottoRiprescrizione = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 7, o.controlloProdottoRiprescrizione, newValue);
            } else {
                o.controlloProdottoRiprescrizione = newValue;
            }
        }
    }

    private static void jdoSetdisabilitaGestionePrivacy(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.disabilitaGestionePrivacy = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 8, o.disabilitaGestionePrivacy, newValue);
            } else {
                o.disabilitaGestionePrivacy = newValue;
            }
        }
    }

    /**
     * With jdoFlags 0 the assignment is immediate even when a manager is attached, so that manager
     * does not see the change.
     */
    private static void jdoSetdpc(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.dpc = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 9, o.dpc, newValue);
            } else {
                o.dpc = newValue;
            }
        }
    }

    private static void jdoSetimportaTuttiPazienti(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.importaTuttiPazienti = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 10, o.importaTuttiPazienti, newValue);
            } else {
                o.importaTuttiPazienti = newValue;
            }
        }
    }

    private static void jdoSetmantieniRicercaAperturaPaziente(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.mantieniRicercaAperturaPaziente = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 11, o.mantieniRicercaAperturaPaziente, newValue);
            } else {
                o.mantieniRicercaAperturaPaziente = newValue;
            }
        }
    }

    /**
     * Unmanaged, the reference is stored as given, null included.
     */
    private static void jdoSetmedico(final ImpostazioneMedico o, final MedicoUtente newValue) {
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 12, o.medico, newValue);
        } else {
            o.medico = newValue;
        }
    }

    /**
     * Uses setObjectField because Integer is an object type, yet still honours jdoFlags like the
     * primitive and String fields.
     */
    private static void jdoSetmesiCaricamentoCertificatiLiberiPreferiti(final ImpostazioneMedico o, final Integer newValue) {
        if (o.jdoFlags == 0) {
            o.mesiCaricamentoCertificatiLiberiPreferiti = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 13, o.mesiCaricamentoCertificatiLiberiPreferiti, newValue);
            } else {
                o.mesiCaricamentoCertificatiLiberiPreferiti = newValue;
            }
        }
    }

    private static void jdoSetmesiCaricamentoPrescrizioni(final ImpostazioneMedico o, final Integer newValue) {
        if (o.jdoFlags == 0) {
            o.mesiCaricamentoPrescrizioni = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 14, o.mesiCaricamentoPrescrizioni, newValue);
            } else {
                o.mesiCaricamentoPrescrizioni = newValue;
            }
        }
    }

    /**
     * Number 15. Its write path matches the other two Integer setters.
     */
    private static void jdoSetmesiInterazioni(final ImpostazioneMedico o, final Integer newValue) {
        if (o.jdoFlags == 0) {
            o.mesiInterazioni = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 15, o.mesiInterazioni, newValue);
            } else {
                o.mesiInterazioni = newValue;
            }
        }
    }

    /**
     * Passes the old list and the new one. Without a manager the old list is dropped, and its
     * elements' back-references are not touched.
     */
    private static void jdoSetmime(final ImpostazioneMedico o, final List newValue) {
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 16, o.mime, newValue);
        } else {
            o.mime = newValue;
        }
    }

    /**
     * No jdoFlags test. Any attached manager handles the write.
     */
    private static void jdoSetmodalitaPagamentoFatturaImmediata(final ImpostazioneMedico o, final ModalitaPagamento newValue) {
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 17, o.modalitaPagamentoFatturaImmediata, newValue);
        } else {
            o.modalitaPagamentoFatturaImmediata = newValue;
        }
    }

    private static void jdoSetnotaProdottoVeloce(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.notaProdottoVeloce = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 18, o.notaProdottoVeloce, newValue);
            } else {
                o.notaProdottoVeloce = newValue;
            }
        }
    }

    private static void jdoSetomettiCodiciNT(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.omettiCodiciNT = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 19, o.omettiCodiciNT, newValue);
            } else {
                o.omettiCodiciNT = newValue;
            }
        }
    }

    private static void jdoSetoscuraDatiAnagraficiBiancheNonRipetibili(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.oscuraDatiAnagraficiBiancheNonRipetibili = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 20, o.oscuraDatiAnagraficiBiancheNonRipetibili, newValue);
            } else {
                o.oscuraDatiAnagraficiBiancheNonRipetibili = newValue;
            }
        }
    }

    /**
     * Called by addParametroStampa to store a new ArrayList, so with a manager attached that list
     * reaches the manager first.
     */
    private static void jdoSetparametriStampa(final ImpostazioneMedico o, final List newValue) {
        final StateManager sm = o.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(o, ImpostazioneMedico.jdoInheritedFieldCount + 21, o.parametriStampa, newValue);
        } else {
            o.parametriStampa = newValue;
        }
    }

    private static void jdoSetprodottiNonSostituibili(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.prodottiNonSostituibili = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 22, o.prodottiNonSostituibili, newValue);
            } else {
                o.prodottiNonSostituibili = newValue;
            }
        }
    }

    private static void jdoSetpropostaProdottiEquivalentiMenoCostosi(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.propostaProdottiEquivalentiMenoCostosi = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 23, o.propostaProdottiEquivalentiMenoCostosi, newValue);
            } else {
                o.propostaProdottiEquivalentiMenoCostosi = newValue;
            }
        }
    }

    private static void jdoSetprospettoTuttePrestazioniMieiPazienti(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.prospettoTuttePrestazioniMieiPazienti = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 24, o.prospettoTuttePrestazioniMieiPazienti, newValue);
            } else {
                o.prospettoTuttePrestazioniMieiPazienti = newValue;
            }
        }
    }

    private static void jdoSetrefertoEsitoVeloce(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.refertoEsitoVeloce = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 25, o.refertoEsitoVeloce, newValue);
            } else {
                o.refertoEsitoVeloce = newValue;
            }
        }
    }

    private static void jdoSetricercaAliasPosologieIniziaPer(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.ricercaAliasPosologieIniziaPer = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 26, o.ricercaAliasPosologieIniziaPer, newValue);
            } else {
                o.ricercaAliasPosologieIniziaPer = newValue;
            }
        }
    }

    private static void jdoSetricettaDoppia(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.ricettaDoppia = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 27, o.ricettaDoppia, newValue);
            } else {
                o.ricettaDoppia = newValue;
            }
        }
    }

    private static void jdoSetstampaCodiciBarreRicetteBianche(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.stampaCodiciBarreRicetteBianche = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 28, o.stampaCodiciBarreRicetteBianche, newValue);
            } else {
                o.stampaCodiciBarreRicetteBianche = newValue;
            }
        }
    }

    private static void jdoSetstampaCodiciBarreRicetteSSN(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.stampaCodiciBarreRicetteSSN = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 29, o.stampaCodiciBarreRicetteSSN, newValue);
            } else {
                o.stampaCodiciBarreRicetteSSN = newValue;
            }
        }
    }

    private static void jdoSetstampaSempreProvinciaAsl(final ImpostazioneMedico o, final boolean newValue) {
        if (o.jdoFlags == 0) {
            o.stampaSempreProvinciaAsl = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setBooleanField(o, ImpostazioneMedico.jdoInheritedFieldCount + 30, o.stampaSempreProvinciaAsl, newValue);
            } else {
                o.stampaSempreProvinciaAsl = newValue;
            }
        }
    }

    private static void jdoSetstampanteCertificatiLiberi(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.stampanteCertificatiLiberi = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 31, o.stampanteCertificatiLiberi, newValue);
            } else {
                o.stampanteCertificatiLiberi = newValue;
            }
        }
    }

    /**
     * Number 32. The raw field changes here only when jdoFlags is 0 or no manager is attached.
     */
    private static void jdoSetstampanteRicetteBianche(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.stampanteRicetteBianche = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 32, o.stampanteRicetteBianche, newValue);
            } else {
                o.stampanteRicetteBianche = newValue;
            }
        }
    }

    private static void jdoSettasto0(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto0 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 33, o.tasto0, newValue);
            } else {
                o.tasto0 = newValue;
            }
        }
    }

    private static void jdoSettasto1(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto1 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 34, o.tasto1, newValue);
            } else {
                o.tasto1 = newValue;
            }
        }
    }

    private static void jdoSettasto2(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto2 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 35, o.tasto2, newValue);
            } else {
                o.tasto2 = newValue;
            }
        }
    }

    private static void jdoSettasto3(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto3 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 36, o.tasto3, newValue);
            } else {
                o.tasto3 = newValue;
            }
        }
    }

    private static void jdoSettasto4(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto4 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 37, o.tasto4, newValue);
            } else {
                o.tasto4 = newValue;
            }
        }
    }

    private static void jdoSettasto5(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto5 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 38, o.tasto5, newValue);
            } else {
                o.tasto5 = newValue;
            }
        }
    }

    private static void jdoSettasto6(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto6 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 39, o.tasto6, newValue);
            } else {
                o.tasto6 = newValue;
            }
        }
    }

    private static void jdoSettasto7(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto7 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 40, o.tasto7, newValue);
            } else {
                o.tasto7 = newValue;
            }
        }
    }

    private static void jdoSettasto8(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto8 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 41, o.tasto8, newValue);
            } else {
                o.tasto8 = newValue;
            }
        }
    }

    private static void jdoSettasto9(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.tasto9 = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 42, o.tasto9, newValue);
            } else {
                o.tasto9 = newValue;
            }
        }
    }

    /**
     * Number 43, the last mediated setter.
     */
    private static void jdoSettestoRicettaDoppia(final ImpostazioneMedico o, final String newValue) {
        if (o.jdoFlags == 0) {
            o.testoRicettaDoppia = newValue;
        } else {
            final StateManager sm = o.jdoStateManager;
            if (sm != null) {
                sm.setStringField(o, ImpostazioneMedico.jdoInheritedFieldCount + 43, o.testoRicettaDoppia, newValue);
            } else {
                o.testoRicettaDoppia = newValue;
            }
        }
    }

    /**
     * Called by the state manager to store one field's value. The number is absolute; minus
     * jdoInheritedFieldCount it is the index in jdoFieldNames. A valid number needs an attached
     * state manager, and a number outside 0 to 43 throws IllegalArgumentException. The value is
     * assigned raw, bypassing the mediated setters.
     */
    public void jdoReplaceField(final int fieldNumber) {
        // Example: fieldNumber 9 gives relativeField 9 and takes the dpc case.
        final int relativeField = fieldNumber - ImpostazioneMedico.jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            this.adesionePrivacy = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            // Object values come back untyped and are cast. A value of the wrong type fails here
            // with ClassCastException.
            this.bancaFatturaImmediata = (Banca) this.jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            this.caricamentoUltimaPrescrizione = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 3:
            this.chiediSempreCartaBianche = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 4:
            this.codiceSanitarioProspettoPrestazioni = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 5:
            this.comportamentoMotivazioneRiprescrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 6:
            this.controlloProdottoContinuativi = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 7:
            this.controlloProdottoRiprescrizione = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 8:
            this.disabilitaGestionePrivacy = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 9:
            this.dpc = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 10:
            this.importaTuttiPazienti = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 11:
            this.mantieniRicercaAperturaPaziente = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 12:
            this.medico = (MedicoUtente) this.jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 13:
            this.mesiCaricamentoCertificatiLiberiPreferiti = (Integer) this.jdoStateManager.replacingObjectField(this,
                    fieldNumber);
            break;
        case 14:
            this.mesiCaricamentoPrescrizioni = (Integer) this.jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 15:
            this.mesiInterazioni = (Integer) this.jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 16:
            // The cast is to raw List, so element types are not checked here. A wrong element
            // shows up only when it is later read as a Mime.
            this.mime = (List) this.jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 17:
            this.modalitaPagamentoFatturaImmediata = (ModalitaPagamento) this.jdoStateManager.replacingObjectField(this,
                    fieldNumber);
            break;
        case 18:
            this.notaProdottoVeloce = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 19:
            this.omettiCodiciNT = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 20:
            this.oscuraDatiAnagraficiBiancheNonRipetibili = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 21:
            this.parametriStampa = (List) this.jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 22:
            this.prodottiNonSostituibili = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 23:
            this.propostaProdottiEquivalentiMenoCostosi = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 24:
            this.prospettoTuttePrestazioniMieiPazienti = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 25:
            this.refertoEsitoVeloce = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 26:
            this.ricercaAliasPosologieIniziaPer = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 27:
            this.ricettaDoppia = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 28:
            this.stampaCodiciBarreRicetteBianche = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 29:
            this.stampaCodiciBarreRicetteSSN = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 30:
            this.stampaSempreProvinciaAsl = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 31:
            this.stampanteCertificatiLiberi = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 32:
            this.stampanteRicetteBianche = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 33:
            this.tasto0 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 34:
            this.tasto1 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 35:
            this.tasto2 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 36:
            this.tasto3 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 37:
            this.tasto4 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 38:
            this.tasto5 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 39:
            this.tasto6 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 40:
            this.tasto7 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 41:
            this.tasto8 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 42:
            this.tasto9 = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 43:
            this.testoRicettaDoppia = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            // The message is only the word fieldNumber, without the value. jdoProvideField's
            // message includes the number.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Handles the numbers in array order. An invalid number throws after the earlier fields have
     * already been replaced. An empty array does nothing and a null array throws
     * NullPointerException.
     */
    public void jdoReplaceFields(final int[] fieldNumbers) {
        // Example: the array {9, 44} replaces dpc, then throws IllegalArgumentException for 44.
        for (int i = 0; i < fieldNumbers.length; i++) {
            final int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * Hands the current raw value of one field to the state manager, without going through the
     * mediated getters. Numbering and range rules are the same as in jdoReplaceField.
     */
    public void jdoProvideField(final int fieldNumber) {
        // Same arithmetic as jdoReplaceField. Example: 43 gives testoRicettaDoppia.
        final int relativeField = fieldNumber - ImpostazioneMedico.jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.adesionePrivacy);
            break;
        case 1:
            // References are handed over as the stored object. This method makes no copy.
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.bancaFatturaImmediata);
            break;
        case 2:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.caricamentoUltimaPrescrizione);
            break;
        case 3:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.chiediSempreCartaBianche);
            break;
        case 4:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.codiceSanitarioProspettoPrestazioni);
            break;
        case 5:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.comportamentoMotivazioneRiprescrizione);
            break;
        case 6:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.controlloProdottoContinuativi);
            break;
        case 7:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.controlloProdottoRiprescrizione);
            break;
        case 8:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.disabilitaGestionePrivacy);
            break;
        case 9:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.dpc);
            break;
        case 10:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.importaTuttiPazienti);
            break;
        case 11:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.mantieniRicercaAperturaPaziente);
            break;
        case 12:
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.medico);
            break;
        case 13:
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.mesiCaricamentoCertificatiLiberiPreferiti);
            break;
        case 14:
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.mesiCaricamentoPrescrizioni);
            break;
        case 15:
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.mesiInterazioni);
            break;
        case 16:
            // Hands over the stored mime list itself.
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.mime);
            break;
        case 17:
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.modalitaPagamentoFatturaImmediata);
            break;
        case 18:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.notaProdottoVeloce);
            break;
        case 19:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.omettiCodiciNT);
            break;
        case 20:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.oscuraDatiAnagraficiBiancheNonRipetibili);
            break;
        case 21:
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.parametriStampa);
            break;
        case 22:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.prodottiNonSostituibili);
            break;
        case 23:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.propostaProdottiEquivalentiMenoCostosi);
            break;
        case 24:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.prospettoTuttePrestazioniMieiPazienti);
            break;
        case 25:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.refertoEsitoVeloce);
            break;
        case 26:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.ricercaAliasPosologieIniziaPer);
            break;
        case 27:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.ricettaDoppia);
            break;
        case 28:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.stampaCodiciBarreRicetteBianche);
            break;
        case 29:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.stampaCodiciBarreRicetteSSN);
            break;
        case 30:
            this.jdoStateManager.providedBooleanField(this, fieldNumber, this.stampaSempreProvinciaAsl);
            break;
        case 31:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.stampanteCertificatiLiberi);
            break;
        case 32:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.stampanteRicetteBianche);
            break;
        case 33:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto0);
            break;
        case 34:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto1);
            break;
        case 35:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto2);
            break;
        case 36:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto3);
            break;
        case 37:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto4);
            break;
        case 38:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto5);
            break;
        case 39:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto6);
            break;
        case 40:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto7);
            break;
        case 41:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto8);
            break;
        case 42:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.tasto9);
            break;
        case 43:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.testoRicettaDoppia);
            break;
        default:
            // The switch runs before any manager call, so an out-of-range number throws here even
            // on an unmanaged instance. A valid number on an unmanaged instance throws
            // NullPointerException instead.
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ImpostazioneMedico called with invalid fieldNumber = " + fieldNumber);
        }
    }

    /**
     * Same order and partial-failure rule as jdoReplaceFields.
     */
    public void jdoProvideFields(final int[] fieldNumbers) {
        // A null array throws NullPointerException before any field is provided.
        for (int i = 0; i < fieldNumbers.length; i++) {
            final int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Copies raw field values from another instance of this class. Any other type fails the cast
     * with ClassCastException. Both instances must share the same non-null state manager. The
     * mismatch test comes first, so two unmanaged instances pass it and fail on the null test.
     */
    public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
        // A null pc passes this cast and then fails on other.jdoStateManager with
        // NullPointerException.
        final ImpostazioneMedico other = (ImpostazioneMedico) pc;
        // Compares references, not equals, so two distinct manager objects count as a mismatch.
        if (other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        // Reached only when both managers are the same reference, so a null here means both
        // instances are unmanaged.
        if (this.jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            // An invalid number stops the loop after the earlier fields are already copied.
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Plain assignment, so references end up shared. After copying mime or parametriStampa, both
     * instances hold the same List object, and medico, bancaFatturaImmediata and
     * modalitaPagamentoFatturaImmediata point to the same objects. Called directly, this method
     * skips the state manager checks made in jdoCopyFields.
     */
    public void jdoCopyField(final ImpostazioneMedico other, final int fieldNumber) {
        // Example: copying number 16 leaves both instances holding one mime list, so an addMime on
        // either instance shows in both.
        final int relativeField = fieldNumber - ImpostazioneMedico.jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            this.adesionePrivacy = other.adesionePrivacy;
            break;
        case 1:
            this.bancaFatturaImmediata = other.bancaFatturaImmediata;
            break;
        case 2:
            this.caricamentoUltimaPrescrizione = other.caricamentoUltimaPrescrizione;
            break;
        case 3:
            this.chiediSempreCartaBianche = other.chiediSempreCartaBianche;
            break;
        case 4:
            this.codiceSanitarioProspettoPrestazioni = other.codiceSanitarioProspettoPrestazioni;
            break;
        case 5:
            this.comportamentoMotivazioneRiprescrizione = other.comportamentoMotivazioneRiprescrizione;
            break;
        case 6:
            this.controlloProdottoContinuativi = other.controlloProdottoContinuativi;
            break;
        case 7:
            this.controlloProdottoRiprescrizione = other.controlloProdottoRiprescrizione;
            break;
        case 8:
            this.disabilitaGestionePrivacy = other.disabilitaGestionePrivacy;
            break;
        case 9:
            this.dpc = other.dpc;
            break;
        case 10:
            this.importaTuttiPazienti = other.importaTuttiPazienti;
            break;
        case 11:
            this.mantieniRicercaAperturaPaziente = other.mantieniRicercaAperturaPaziente;
            break;
        case 12:
            this.medico = other.medico;
            break;
        case 13:
            this.mesiCaricamentoCertificatiLiberiPreferiti = other.mesiCaricamentoCertificatiLiberiPreferiti;
            break;
        case 14:
            this.mesiCaricamentoPrescrizioni = other.mesiCaricamentoPrescrizioni;
            break;
        case 15:
            this.mesiInterazioni = other.mesiInterazioni;
            break;
        case 16:
            this.mime = other.mime;
            break;
        case 17:
            this.modalitaPagamentoFatturaImmediata = other.modalitaPagamentoFatturaImmediata;
            break;
        case 18:
            this.notaProdottoVeloce = other.notaProdottoVeloce;
            break;
        case 19:
            this.omettiCodiciNT = other.omettiCodiciNT;
            break;
        case 20:
            this.oscuraDatiAnagraficiBiancheNonRipetibili = other.oscuraDatiAnagraficiBiancheNonRipetibili;
            break;
        case 21:
            this.parametriStampa = other.parametriStampa;
            break;
        case 22:
            this.prodottiNonSostituibili = other.prodottiNonSostituibili;
            break;
        case 23:
            this.propostaProdottiEquivalentiMenoCostosi = other.propostaProdottiEquivalentiMenoCostosi;
            break;
        case 24:
            this.prospettoTuttePrestazioniMieiPazienti = other.prospettoTuttePrestazioniMieiPazienti;
            break;
        case 25:
            this.refertoEsitoVeloce = other.refertoEsitoVeloce;
            break;
        case 26:
            this.ricercaAliasPosologieIniziaPer = other.ricercaAliasPosologieIniziaPer;
            break;
        case 27:
            this.ricettaDoppia = other.ricettaDoppia;
            break;
        case 28:
            this.stampaCodiciBarreRicetteBianche = other.stampaCodiciBarreRicetteBianche;
            break;
        case 29:
            this.stampaCodiciBarreRicetteSSN = other.stampaCodiciBarreRicetteSSN;
            break;
        case 30:
            this.stampaSempreProvinciaAsl = other.stampaSempreProvinciaAsl;
            break;
        case 31:
            this.stampanteCertificatiLiberi = other.stampanteCertificatiLiberi;
            break;
        case 32:
            this.stampanteRicetteBianche = other.stampanteRicetteBianche;
            break;
        case 33:
            this.tasto0 = other.tasto0;
            break;
        case 34:
            this.tasto1 = other.tasto1;
            break;
        case 35:
            this.tasto2 = other.tasto2;
            break;
        case 36:
            this.tasto3 = other.tasto3;
            break;
        case 37:
            this.tasto4 = other.tasto4;
            break;
        case 38:
            this.tasto5 = other.tasto5;
            break;
        case 39:
            this.tasto6 = other.tasto6;
            break;
        case 40:
            this.tasto7 = other.tasto7;
            break;
        case 41:
            this.tasto8 = other.tasto8;
            break;
        case 42:
            this.tasto9 = other.tasto9;
            break;
        case 43:
            this.testoRicettaDoppia = other.testoRicettaDoppia;
            break;
        default:
            // Reached for any number outside 0 to 43, after earlier cases in a jdoCopyFields loop
            // have already run.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    // <editor-fold defaultstate="collapsed" desc="pre serialize support">
    private void jdoPreSerialize() {
        // Lets the state manager prepare the instance before its fields are written. Skipped when
        // no manager is attached.
        if (this.jdoStateManager != null) {
            // Receives this instance, so the manager can act on it before defaultWriteObject reads
            // its fields.
            this.jdoStateManager.preSerialize(this);
        }
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="custom serialization support">
    private void writeObject(ObjectOutputStream out) throws IOException {
        // jdoPreSerialize runs before defaultWriteObject, so whatever the state manager does in
        // preSerialize is reflected in the fields that get written.
        jdoPreSerialize();
        // Writes every non-static, non-transient field: the 44 persistent values plus the four bit
        // words, jdoVersantVersion and jdoVersantOID. Each referenced object, such as medico or
        // the lists, must be serializable at that point, or NotSerializableException is thrown.
        out.defaultWriteObject();
        // Stream layout after the default fields: a boolean, then, only when it is true, the
        // detached state manager and the flags byte. readObject reads the same items in the same
        // order, so the two sides must always change together.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            // The marker comes first, so readObject knows whether two more items follow.
            out.writeBoolean(true);
            // Written separately because jdoStateManager is transient and defaultWriteObject skips
            // it.
            out.writeObject(jdoStateManager);
            // writeByte takes an int but writes its low eight bits, which is all a byte holds, so
            // readObject gets the same value back.
            out.writeByte(jdoFlags);
        } else {
            // Any other state manager, or none, is dropped. The deserialized copy comes back
            // unmanaged.
            out.writeBoolean(false);
        }
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    	// Transient fields come back as null and 0, because deserialization does not run this
    	// class's field initializers or constructor. Without the marker the copy has no state
    	// manager and jdoFlags 0, so it reads and writes its fields directly.
    	in.defaultReadObject();
        // Reads the marker writeObject wrote last. A stream without it fails here with an
        // IOException.
        if (in.readBoolean()) {
            // The cast requires the detached state manager type that writeObject wrote. Any other
            // object in that slot throws ClassCastException.
            jdoStateManager = (VersantDetachedStateManager)in.readObject();
            // Restores the flags as written, so a detached copy regains the same read and write
            // paths that its manager and flags gave it before writing.
            jdoFlags = in.readByte();
        }
    }    
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="primary key support">
    public PersistenceCapable jdoNewInstance(final StateManager sm) {
        // Builds a fresh instance for the state manager. The constructor sets the field defaults
        // first, and the manager then overwrites fields as it fills them. jdoFlags = 1 is
        // positive, so reads of plain-valued fields stop taking the direct path.
        final ImpostazioneMedico result = new ImpostazioneMedico();
        // Assigned directly, without the permission check in jdoReplaceStateManager.
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    /**
     * oid is not read; the instance is built exactly as in the one-argument form.
     */
    public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
        // Identical to the one-argument form. No key field is taken from oid.
        final ImpostazioneMedico result = new ImpostazioneMedico();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    /**
     * All three forms return null whatever the argument, so no object id instance is produced from
     * here.
     */
    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String keyString) {
        return null;
    }

    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    /**
     * Identity comes only from the state manager; without one the result is null.
     */
    public Object jdoGetObjectId() {
        return (this.jdoStateManager == null)?null:this.jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        // Same shape as jdoGetObjectId, using the manager's transactional id.
        return (this.jdoStateManager == null)?null:this.jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * There are no key fields, so these four methods leave their arguments untouched.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fm, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fm, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="state manager set supports">
    public synchronized void jdoReplaceStateManager(final StateManager replacingStateManager) {
        // Synchronized so two replacements cannot interleave. An existing manager is asked to
        // approve the change, and its answer, which may differ from the argument, becomes the new
        // manager.
        if (this.jdoStateManager != null) {
            // The caller's argument is not stored directly here. Only the value returned by
            // replacingStateManager becomes jdoStateManager.
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, replacingStateManager);
        } else {
            // Only the first assignment of a manager is permission-checked. Under a
            // SecurityManager that refuses JDOPermission.SET_STATE_MANAGER, a SecurityException is
            // thrown before the field changes.
            final SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            this.jdoStateManager = replacingStateManager;
        }
    }

    /**
     * Refreshes jdoFlags from the state manager. With no manager the flags keep their current
     * value.
     */
    public void jdoReplaceFlags() {
        if (this.jdoStateManager != null) {
            // Example: a returned 0 sends every primitive, String and Integer access straight to
            // its field again, while reference and list fields keep going to the manager.
            this.jdoFlags = this.jdoStateManager.replacingFlags(this);
        }
    }

    @Override
    public void versantSetLoaded(int fieldNo) {
        // Loaded bits are split over two ints. Numbers 0 to 31 go to jdoVersantLoaded0, 32 to 63
        // go to jdoVersantLoaded1, and 64 or more is silently ignored. A negative number takes the
        // first branch, and Java then uses only its low five bits as the shift count.
        if (fieldNo < 32) {
            // Example: fieldNo 5, comportamentoMotivazioneRiprescrizione, ORs in 32.
            this.jdoVersantLoaded0 |= 1 << fieldNo;
        } else if (fieldNo < 64) {
            // Java uses only the low five bits of an int shift count, so 1 << fieldNo here equals
            // 1 << (fieldNo - 32). Field 33 (tasto0) sets bit 1 and field 43 (testoRicettaDoppia)
            // sets bit 11, so with 44 fields only bits 0 to 11 of this word are used.
            this.jdoVersantLoaded1 |= 1 << fieldNo;
        }
    }

    @Override
    public boolean versantIsLoaded(int fieldNo) {
        // Reads the same layout versantSetLoaded writes. A number of 64 or more is reported as not
        // loaded instead of being rejected.
        if (fieldNo < 32) {
            // Example: fieldNo 12, medico, tests the mask 4096.
            return (this.jdoVersantLoaded0 & (1 << fieldNo)) != 0;
        } else if (fieldNo < 64) {
            // Example: fieldNo 40, tasto7, tests bit 8, mask 256.
            return (this.jdoVersantLoaded1 & (1 << fieldNo)) != 0;
        } else {
            return false;
        }
    }

    @Override
    public boolean versantIsDirty() {
        // True when any bit in either dirty word is set. Nothing in this class clears these bits,
        // so once set they stay set.
        return !(this.jdoVersantDirty0 == 0 && this.jdoVersantDirty1 == 0);
    }

    @Override
	public void versantMakeDirty(int fieldNo) {
        // Same two-word split as versantSetLoaded. Field 31 (stampanteCertificatiLiberi) sets bit
        // 31 of jdoVersantDirty0, its sign bit. The word turns negative but stays non-zero, so
        // versantIsDirty() still reports it.
        if (fieldNo < 32) {
            // Example: dpc, 9, ORs in 512, and a second call leaves the word unchanged.
            this.jdoVersantDirty0 |= 1 << fieldNo;
        } else if (fieldNo < 64) {
            // Example: tasto2, 35, sets bit 3, value 8.
            this.jdoVersantDirty1 |= 1 << fieldNo;
        }
    }

    @Override
    public boolean versantIsDirty(int fieldNo) {
        // Mirrors versantMakeDirty(int). A number of 64 or more always gives false.
        if (fieldNo < 32) {
            // A negative fieldNo takes this branch too, and its low five bits select the bit
            // tested.
            return (this.jdoVersantDirty0 & (1 << fieldNo)) != 0;
        } else if (fieldNo < 64) {
            // Uses the same shift as versantMakeDirty(int), so 42 tests bit 10.
            return (this.jdoVersantDirty1 & (1 << fieldNo)) != 0;
        } else {
            return false;
        }
    }
    // </editor-fold>

    @Override
    public void versantSetOID(Object oid) {
        // Overwrites any earlier id. Null is stored as given.
        this.jdoVersantOID = oid;
    }

    @Override
    public Object versantGetOID() {
        // Returns the last value given to versantSetOID, or null if there was none.
        return this.jdoVersantOID;
    }

    @Override
    public Object versantGetVersion() {
        // Returns the last value given to versantSetVersion, or null if there was none.
        return this.jdoVersantVersion;
    }

    @Override
    public void versantSetVersion(Object version) {
        // Overwrites the stored version. Nothing in this class compares or checks it.
        this.jdoVersantVersion = version;
    }

    /**
     * Returns the manager only when it is the detached kind. A live manager, or none, gives null.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // instanceof is false for null, so an unmanaged instance also returns null.
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) this.jdoStateManager;
        }
        return null;
    }

    /**
     * Maps a field name to its index in jdoFieldNames and sets that dirty bit. Matching is exact
     * and case-sensitive. An unknown name, or null, matches no branch and is ignored without
     * error. These indexes must move together with jdoFieldNames whenever a field is added,
     * removed or renamed, or the wrong bit gets set.
     */
    public void versantMakeDirty(String fieldName) {
        // Example: "tasto0" fails 33 comparisons before it reaches versantMakeDirty(33), which
        // sets bit 1 of jdoVersantDirty1.
        if ("adesionePrivacy".equals(fieldName)) {
            this.versantMakeDirty(0);
        } else if ("bancaFatturaImmediata".equals(fieldName)) {
            this.versantMakeDirty(1);
        } else if ("caricamentoUltimaPrescrizione".equals(fieldName)) {
            this.versantMakeDirty(2);
        } else if ("chiediSempreCartaBianche".equals(fieldName)) {
            this.versantMakeDirty(3);
        } else if ("codiceSanitarioProspettoPrestazioni".equals(fieldName)) {
            this.versantMakeDirty(4);
        } else if ("comportamentoMotivazioneRiprescrizione".equals(fieldName)) {
            this.versantMakeDirty(5);
        } else if ("controlloProdottoContinuativi".equals(fieldName)) {
            this.versantMakeDirty(6);
        } else if ("controlloProdottoRiprescrizione".equals(fieldName)) {
            this.versantMakeDirty(7);
        } else if ("disabilitaGestionePrivacy".equals(fieldName)) {
            this.versantMakeDirty(8);
        } else if ("dpc".equals(fieldName)) {
            this.versantMakeDirty(9);
        } else if ("importaTuttiPazienti".equals(fieldName)) {
            this.versantMakeDirty(10);
        } else if ("mantieniRicercaAperturaPaziente".equals(fieldName)) {
            this.versantMakeDirty(11);
        } else if ("medico".equals(fieldName)) {
            this.versantMakeDirty(12);
        } else if ("mesiCaricamentoCertificatiLiberiPreferiti".equals(fieldName)) {
            this.versantMakeDirty(13);
        } else if ("mesiCaricamentoPrescrizioni".equals(fieldName)) {
            this.versantMakeDirty(14);
        } else if ("mesiInterazioni".equals(fieldName)) {
            this.versantMakeDirty(15);
        } else if ("mime".equals(fieldName)) {
            this.versantMakeDirty(16);
        } else if ("modalitaPagamentoFatturaImmediata".equals(fieldName)) {
            this.versantMakeDirty(17);
        } else if ("notaProdottoVeloce".equals(fieldName)) {
            this.versantMakeDirty(18);
        } else if ("omettiCodiciNT".equals(fieldName)) {
            this.versantMakeDirty(19);
        } else if ("oscuraDatiAnagraficiBiancheNonRipetibili".equals(fieldName)) {
            this.versantMakeDirty(20);
        } else if ("parametriStampa".equals(fieldName)) {
            this.versantMakeDirty(21);
        } else if ("prodottiNonSostituibili".equals(fieldName)) {
            this.versantMakeDirty(22);
        } else if ("propostaProdottiEquivalentiMenoCostosi".equals(fieldName)) {
            this.versantMakeDirty(23);
        } else if ("prospettoTuttePrestazioniMieiPazienti".equals(fieldName)) {
            this.versantMakeDirty(24);
        } else if ("refertoEsitoVeloce".equals(fieldName)) {
            this.versantMakeDirty(25);
        } else if ("ricercaAliasPosologieIniziaPer".equals(fieldName)) {
            this.versantMakeDirty(26);
        } else if ("ricettaDoppia".equals(fieldName)) {
            this.versantMakeDirty(27);
        } else if ("stampaCodiciBarreRicetteBianche".equals(fieldName)) {
            this.versantMakeDirty(28);
        } else if ("stampaCodiciBarreRicetteSSN".equals(fieldName)) {
            this.versantMakeDirty(29);
        } else if ("stampaSempreProvinciaAsl".equals(fieldName)) {
            this.versantMakeDirty(30);
        } else if ("stampanteCertificatiLiberi".equals(fieldName)) {
            this.versantMakeDirty(31);
        } else if ("stampanteRicetteBianche".equals(fieldName)) {
            // 32 is the first name whose bit lands in the second word, bit 0 of jdoVersantDirty1.
            this.versantMakeDirty(32);
        } else if ("tasto0".equals(fieldName)) {
            this.versantMakeDirty(33);
        } else if ("tasto1".equals(fieldName)) {
            this.versantMakeDirty(34);
        } else if ("tasto2".equals(fieldName)) {
            this.versantMakeDirty(35);
        } else if ("tasto3".equals(fieldName)) {
            this.versantMakeDirty(36);
        } else if ("tasto4".equals(fieldName)) {
            this.versantMakeDirty(37);
        } else if ("tasto5".equals(fieldName)) {
            this.versantMakeDirty(38);
        } else if ("tasto6".equals(fieldName)) {
            this.versantMakeDirty(39);
        } else if ("tasto7".equals(fieldName)) {
            this.versantMakeDirty(40);
        } else if ("tasto8".equals(fieldName)) {
            this.versantMakeDirty(41);
        } else if ("tasto9".equals(fieldName)) {
            this.versantMakeDirty(42);
        } else if ("testoRicettaDoppia".equals(fieldName)) {
            // 43 is the last number. A name placed after testoRicettaDoppia in jdoFieldNames would
            // need its own branch here.
            this.versantMakeDirty(43);
        }
    }
}
