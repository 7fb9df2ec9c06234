/*
 * Holds one visit as a persistent record: its code, date, note, last-change date, two privacy
 * consents, the doctor, the patient, and many lists of linked items such as prescriptions,
 * certificates, test results and measurements. Every read and write of these fields goes through a
 * private static jdoGet/jdoSet helper. When a JDO StateManager is attached, the helper asks it by
 * field number whether the field is loaded and routes the access through it; otherwise it touches
 * the field directly. The field numbers 0–26 tie together the helpers, jdoReplaceField,
 * jdoProvideField, jdoCopyField, versantMakeDirty and the three metadata arrays registered in the
 * static block, so all of them must keep the same order. Custom serialization appends the detached
 * state manager and flags after the default fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.model.integratore.MedicoProvider;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;
import com.calrafen.mercurio.service.Services;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Implements PersistenceCapable so a JDO StateManager can load, track and store its fields, and
 * VersantDetachable so the object can carry loaded/dirty bitmasks, an OID and a version while
 * detached.
 */
public class Visita implements NodoCrucialeRW, ModelWithGuid, MedicoProvider, PersistenceCapable, VersantDetachable {

	/**
	 * Reads the code through the tracked getter rather than the raw field, so a managed instance
	 * whose code is not loaded yet gets it from the state manager.
	 */
	@Override
	public String id() {
		return jdoGetcodice(this);
	}

	/**
	 * The visit is its own provider; callers reach the doctor through medico() on the returned
	 * object.
	 */
	@Override
	public Visita medicoProvider() {
		return this;
	}

	/**
	 * A fixed constant, the same for every visit regardless of its contents.
	 */
	@Override
	public DocumentTypeRW documentType() {
		return DocumentTypeRW.visita;
	}

	/**
	 * Deletes each linked test result whose eliminabile() is true. The loop walks a HashSet copy
	 * rather than the list itself, so the list can change while the deletions run without breaking
	 * the iteration. Because it is a set, an entry that appears twice in the list is deleted only
	 * once.
	 */
	@Override
	public void beforeCommit() {
		// A visit with no result list (null) has nothing to delete, so the method does nothing.
		if (jdoGetaccertamentiPrescrittiEsiti(this) != null) {
			for (AccertamentoPrescrittoEsito esito : new HashSet<AccertamentoPrescrittoEsito>(jdoGetaccertamentiPrescrittiEsiti(this))) {
				if (esito.eliminabile()) {
					Services.accertamentoPrescrittoEsitoService.delete(esito);
				}
			}
		}
	}

	/**
	 * Uses the tracked getter, so it triggers loading of field 14 on a managed instance.
	 */
	@Override
	public AnagraficaMedico medico() {
		return jdoGetmedico(this);
	}

	/**
	 * Field number 6. It is also the value returned by id().
	 */
	private String codice;
	/**
	 * Set to the moment of construction by the constructor, so a new visit is never without a date
	 * unless a caller sets null.
	 */
	private Date data;
	private String nota;
	/**
	 * Field number 19; created lazily, so it stays null until the first add or until a setter or
	 * proxy installs a list.
	 */
	private List<PrestazioneErogata> prestazioniErogate;
	/**
	 * Built once in the constructor. It holds no data of its own and reaches the list only through
	 * the tracked getter and setter, so it always sees the current field value even after the list
	 * is replaced.
	 */
	public final transient ListProxy<PrestazioneErogata, Visita> prestazioniErogateProxy;
	private List<CertificatoLiberoEmesso> certificatiLiberi;
	public final transient ListProxy<CertificatoLiberoEmesso, Visita> certificatiLiberiProxy;
	private List<ProdottoPrescritto> prodottiPrescritti;
	public final transient ListProxy<ProdottoPrescritto, Visita> prodottiPrescrittiProxy;
	/**
	 * Field number 13. Unlike most lists here it has no proxy, so it can only be changed through
	 * its setter or addMacroAccertamentoPrescritto.
	 */
	private List<MacroAccertamentoPrescritto> macroAccertamentiPrescritti;
	private List<AccertamentoPrescritto> accertamentiPrescritti;
	public final transient ListProxy<AccertamentoPrescritto, Visita> accertamentiPrescrittiProxy;
	/**
	 * Field number 14, a single reference read with getObjectField rather than a typed getter.
	 */
	private AnagraficaMedico medico;
	private List<RicettaSsnProdotto> ricetteSsnProdotto;
	public final transient ListProxy<RicettaSsnProdotto, Visita> ricetteSsnProdottoProxy;
	private List<RicettaSsnAccertamento> ricetteSsnAccertamento;
	public final transient ListProxy<RicettaSsnAccertamento, Visita> ricetteSsnAccertamentoProxy;
	/**
	 * Field numbers 25, 23 and 22 for these three lists; none of them has a proxy.
	 */
	private List<RicettaSsnCertificato> ricetteSsnCertificato;
	private List<RicettaBiancaProdotto> ricetteBiancheProdotto;
	private List<RicettaBiancaAccertamento> ricetteBiancheAccertamento;
	private Paziente paziente;
	/**
	 * Field number 4, also without a proxy.
	 */
	private List<CertificatoSsnEmesso> certificatiSsn;
	/**
	 * Field number 11. It is only stored here; nothing in this class updates it automatically on
	 * change.
	 */
	private Date dataUltimaModifica;
	/**
	 * Field numbers 8 and 7, read and written with the boolean-typed state manager calls; the
	 * constructor starts both at false.
	 */
	private boolean consensoPrivacyGruppo;
	private boolean consensoPrivacyAsl;
	private List<CertificatoInps> certificatiInps;
	public final transient ListProxy<CertificatoInps, Visita> certificatiInpsProxy;
	private List<Counselling> counselling;
	public final transient ListProxy<Counselling, Visita> counsellingProxy;
	/**
	 * Field number 1; beforeCommit scans this list to delete removable entries.
	 */
	private List<AccertamentoPrescrittoEsito> accertamentiPrescrittiEsiti;
	public final transient ListProxy<AccertamentoPrescrittoEsito, Visita> accertamentiPrescrittiEsitiProxy;
	private List<CirconferenzaAddominale> circonferenzeAddominali;
	public final transient ListProxy<CirconferenzaAddominale, Visita> circonferenzeAddominaliProxy;
	private List<Diapason> diapason;
	public final transient ListProxy<Diapason, Visita> diapasonProxy;
	private List<Retinopatia> retinopatie;
	public final transient ListProxy<Retinopatia, Visita> retinopatieProxy;
	private List<PolsoPeriferico> polsiPeriferici;
	public final transient ListProxy<PolsoPeriferico, Visita> polsiPerifericiProxy;
	private List<Pressione> pressioni;
	public final transient ListProxy<Pressione, Visita> pressioniProxy;

	/**
	 * Each public getter delegates to its static tracked helper, so a managed object loads the
	 * field on first read instead of returning a stale or empty value.
	 */
	public String getCodice() {
		return jdoGetcodice(this);
	}

	/**
	 * Each public setter goes through the tracked helper so that a state manager, when present,
	 * sees the old and new value and can mark the field dirty.
	 */
	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	public Date getDataUltimaModifica() {
		return jdoGetdataUltimaModifica(this);
	}

	public void setDataUltimaModifica(Date dataUltimaModifica) {
		jdoSetdataUltimaModifica(this, dataUltimaModifica);
	}

	/**
	 * Returns the list that the tracked getter yields; no copy is made here, so changes made
	 * through the returned list act on what the visit holds.
	 */
	public List<AccertamentoPrescritto> getAccertamentiPrescritti() {
		return jdoGetaccertamentiPrescritti(this);
	}

	/**
	 * Replaces the whole list. Unlike addAccertamentoPrescritto, it does not call setVisita on the
	 * items, so their back-reference must already point to this visit.
	 */
	public void setAccertamentiPrescritti(List<AccertamentoPrescritto> accertamentiPrescritti) {
		jdoSetaccertamentiPrescritti(this, accertamentiPrescritti);
	}

	public List<CertificatoLiberoEmesso> getCertificatiLiberi() {
		return jdoGetcertificatiLiberi(this);
	}

	public void setCertificatiLiberi(List<CertificatoLiberoEmesso> certificatiLiberi) {
		jdoSetcertificatiLiberi(this, certificatiLiberi);
	}

	public Date getData() {
		return jdoGetdata(this);
	}

	public void setData(Date data) {
		jdoSetdata(this, data);
	}

	public List<MacroAccertamentoPrescritto> getMacroAccertamentiPrescritti() {
		return jdoGetmacroAccertamentiPrescritti(this);
	}

	public void setMacroAccertamentiPrescritti(List<MacroAccertamentoPrescritto> macroAccertamentiPrescritti) {
		jdoSetmacroAccertamentiPrescritti(this, macroAccertamentiPrescritti);
	}

	public String getNota() {
		return jdoGetnota(this);
	}

	public void setNota(String nota) {
		jdoSetnota(this, nota);
	}

	public List<PrestazioneErogata> getPrestazioniErogate() {
		return jdoGetprestazioniErogate(this);
	}

	public void setPrestazioniErogate(List<PrestazioneErogata> prestazioniErogate) {
		jdoSetprestazioniErogate(this, prestazioniErogate);
	}

	public List<ProdottoPrescritto> getProdottiPrescritti() {
		return jdoGetprodottiPrescritti(this);
	}

	public void setProdottiPrescritti(List<ProdottoPrescritto> prodottiPrescritti) {
		jdoSetprodottiPrescritti(this, prodottiPrescritti);
	}

	public AnagraficaMedico getMedico() {
		return jdoGetmedico(this);
	}

	public void setMedico(AnagraficaMedico medico) {
		jdoSetmedico(this, medico);
	}

	/**
	 * Both consent flags default to false from the constructor until set.
	 */
	public boolean isConsensoPrivacyAsl() {
		return jdoGetconsensoPrivacyAsl(this);
	}

	public void setConsensoPrivacyAsl(boolean consensoPrivacyAsl) {
		jdoSetconsensoPrivacyAsl(this, consensoPrivacyAsl);
	}

	public boolean isConsensoPrivacyGruppo() {
		return jdoGetconsensoPrivacyGruppo(this);
	}

	public void setConsensoPrivacyGruppo(boolean consensoPrivacyGruppo) {
		jdoSetconsensoPrivacyGruppo(this, consensoPrivacyGruppo);
	}

	public List<RicettaSsnAccertamento> getRicetteSsnAccertamento() {
		return jdoGetricetteSsnAccertamento(this);
	}

	public void setRicetteSsnAccertamento(List<RicettaSsnAccertamento> ricetteAccertamentiSsn) {
		jdoSetricetteSsnAccertamento(this, ricetteAccertamentiSsn);
	}

	public List<RicettaSsnProdotto> getRicetteSsnProdotto() {
		return jdoGetricetteSsnProdotto(this);
	}

	public void setRicetteSsnProdotto(List<RicettaSsnProdotto> ricetteProdottiSsn) {
		jdoSetricetteSsnProdotto(this, ricetteProdottiSsn);
	}

	public List<RicettaSsnCertificato> getRicetteSsnCertificato() {
		return jdoGetricetteSsnCertificato(this);
	}

	public void setRicetteSsnCertificato(List<RicettaSsnCertificato> ricetteSsnCertificato) {
		jdoSetricetteSsnCertificato(this, ricetteSsnCertificato);
	}

	public List<RicettaBiancaProdotto> getRicetteBiancheProdotto() {
		return jdoGetricetteBiancheProdotto(this);
	}

	public void setRicetteBiancheProdotto(List<RicettaBiancaProdotto> ricetteBiancheProdotto) {
		jdoSetricetteBiancheProdotto(this, ricetteBiancheProdotto);
	}

	/**
	 * Field number 16, loaded through getObjectField on a managed instance.
	 */
	public Paziente getPaziente() {
		return jdoGetpaziente(this);
	}

	public void setPaziente(Paziente paziente) {
		jdoSetpaziente(this, paziente);
	}

	public List<CertificatoSsnEmesso> getCertificatiSsn() {
		return jdoGetcertificatiSsn(this);
	}

	public void setCertificatiSsn(List<CertificatoSsnEmesso> certificatiSsn) {
		jdoSetcertificatiSsn(this, certificatiSsn);
	}

	public List<Counselling> getCounselling() {
		return jdoGetcounselling(this);
	}

	public void setCounselling(List<Counselling> counselling) {
		jdoSetcounselling(this, counselling);
	}

	public List<CertificatoInps> getCertificatiInps() {
		return jdoGetcertificatiInps(this);
	}

	public void setCertificatiInps(List<CertificatoInps> certificatiInps) {
		jdoSetcertificatiInps(this, certificatiInps);
	}

	public List<RicettaBiancaAccertamento> getRicetteBiancheAccertamento() {
		return jdoGetricetteBiancheAccertamento(this);
	}

	public void setRicetteBiancheAccertamento(List<RicettaBiancaAccertamento> ricetteBiancheAccertamento) {
		jdoSetricetteBiancheAccertamento(this, ricetteBiancheAccertamento);
	}

	/**
	 * beforeCommit uses the same helper, so this getter and that method see the same list.
	 */
	public List<AccertamentoPrescrittoEsito> getAccertamentiPrescrittiEsiti() {
		return jdoGetaccertamentiPrescrittiEsiti(this);
	}

	public void setAccertamentiPrescrittiEsiti(List<AccertamentoPrescrittoEsito> accertamentiPrescrittiEsiti) {
		jdoSetaccertamentiPrescrittiEsiti(this, accertamentiPrescrittiEsiti);
	}

	public List<CirconferenzaAddominale> getCirconferenzeAddominali() {
		return jdoGetcirconferenzeAddominali(this);
	}

	public void setCirconferenzeAddominali(List<CirconferenzaAddominale> circonferenzeAddominali) {
		jdoSetcirconferenzeAddominali(this, circonferenzeAddominali);
	}

	public List<Diapason> getDiapason() {
		return jdoGetdiapason(this);
	}

	public void setDiapason(List<Diapason> diapason) {
		jdoSetdiapason(this, diapason);
	}

	public List<Retinopatia> getRetinopatie() {
		return jdoGetretinopatie(this);
	}

	public void setRetinopatie(List<Retinopatia> retinopatie) {
		jdoSetretinopatie(this, retinopatie);
	}

	public List<PolsoPeriferico> getPolsiPeriferici() {
		return jdoGetpolsiPeriferici(this);
	}

	public void setPolsiPeriferici(List<PolsoPeriferico> polsiPeriferici) {
		jdoSetpolsiPeriferici(this, polsiPeriferici);
	}

	public List<Pressione> getPressioni() {
		return jdoGetpressioni(this);
	}

	public void setPressioni(List<Pressione> pressioni) {
		jdoSetpressioni(this, pressioni);
	}

	/**
	 * Associa un accertamento prescritto a questa visita<br>
	 * Imposta la visita all'accertamento
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addAccertamentoPrescritto(AccertamentoPrescritto o) {
		// A null item is refused with false, and the list is left untouched, so no empty list is
		// created for it.
		if (o == null) {
			return false;
		} else {
			// The list is created on first use. With a state manager attached, the new ArrayList
			// goes through setObjectField so the change is tracked.
			if (this.jdoGetaccertamentiPrescritti(this) == null) {
				this.jdoSetaccertamentiPrescritti(this, new ArrayList<AccertamentoPrescritto>());
			}
			// The back-reference is set before the add, so the item already points to this visit
			// when it enters the list. The list is read again rather than kept in a local, so the
			// add goes to whatever list the getter now returns. An item already present is added a
			// second time, because nothing checks for duplicates.
			o.setVisita(this);
			return this.jdoGetaccertamentiPrescritti(this).add(o);
		}
	}

	/**
	 * Associa un CertificatoInps a questa Visita<br>
	 * Imposta la visita al certificato
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addCertificatoInps(CertificatoInps o) {
		if (o == null) {
			return false;
		} else {
			// Same lazy-create, back-reference, then add sequence as the other add methods, here
			// on field number 2.
			if (this.jdoGetcertificatiInps(this) == null) {
				this.jdoSetcertificatiInps(this, new ArrayList<CertificatoInps>());
			}
			o.setVisita(this);
			return this.jdoGetcertificatiInps(this).add(o);
		}
	}

	/**
	 * Associa un certificato di tipo libero a questa visita<br>
	 * Imposta la visita al certificato
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addCertificatoLibero(CertificatoLiberoEmesso o) {
		if (o == null) {
			return false;
		} else {
			// Field number 3; the list is created only if the tracked getter returns null.
			if (this.jdoGetcertificatiLiberi(this) == null) {
				this.jdoSetcertificatiLiberi(this, new ArrayList<CertificatoLiberoEmesso>());
			}
			o.setVisita(this);
			return this.jdoGetcertificatiLiberi(this).add(o);
		}
	}

	/**
	 * Associa un certificato SSN a questa visita<br>
	 * Imposta la visita al certificato
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addCertificatoSsn(CertificatoSsnEmesso o) {
		if (o == null) {
			return false;
		} else {
			// Field number 4. This list has no proxy, so this method and the setter are the only
			// ways to change it.
			if (this.jdoGetcertificatiSsn(this) == null) {
				this.jdoSetcertificatiSsn(this, new ArrayList<CertificatoSsnEmesso>());
			}
			o.setVisita(this);
			return this.jdoGetcertificatiSsn(this).add(o);
		}
	}

	/**
	 * Associa un counselling a questa Visita<br>
	 * Imposta la visita al counselling
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addCounselling(Counselling o) {
		if (o == null) {
			return false;
		} else {
			// Field number 9; the method returns false only for null input, otherwise whatever the
			// list's add returns.
			if (this.jdoGetcounselling(this) == null) {
				this.jdoSetcounselling(this, new ArrayList<Counselling>());
			}
			o.setVisita(this);
			return this.jdoGetcounselling(this).add(o);
		}
	}

	/**
	 * Associa un macroaccertamento prescritto a questa visita<br>
	 * Imposta la visita al macroaccertamento
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addMacroAccertamentoPrescritto(MacroAccertamentoPrescritto o) {
		if (o == null) {
			return false;
		} else {
			// Field number 13. The back-reference is set even though the visit holds no proxy for
			// this list.
			if (this.jdoGetmacroAccertamentiPrescritti(this) == null) {
				this.jdoSetmacroAccertamentiPrescritti(this, new ArrayList<MacroAccertamentoPrescritto>());
			}
			o.setVisita(this);
			return this.jdoGetmacroAccertamentiPrescritti(this).add(o);
		}
	}

	/**
	 * Associa una prestazione erogata a questa visita<br>
	 * Imposta la visita alla prestazione
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addPrestazioneErogata(PrestazioneErogata o) {
		if (o == null) {
			return false;
		} else {
			// Field number 19, the same list the prestazioniErogateProxy reads and writes.
			if (this.jdoGetprestazioniErogate(this) == null) {
				this.jdoSetprestazioniErogate(this, new ArrayList<PrestazioneErogata>());
			}
			o.setVisita(this);
			return this.jdoGetprestazioniErogate(this).add(o);
		}
	}

	/**
	 * Associa un prodotto prescritto a questa visita<br>
	 * Imposta la visita al prodotto
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addProdottoPrescritto(ProdottoPrescritto o) {
		if (o == null) {
			return false;
		} else {
			// Field number 20; repeated adds of the same product leave duplicate entries.
			if (this.jdoGetprodottiPrescritti(this) == null) {
				this.jdoSetprodottiPrescritti(this, new ArrayList<ProdottoPrescritto>());
			}
			o.setVisita(this);
			return this.jdoGetprodottiPrescritti(this).add(o);
		}
	}

	/**
	 * Associa una ricetta bianca di un accertamento a questa visita<br>
	 * Imposta la visita alla ricetta
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addRicettaBiancaAccertamento(RicettaBiancaAccertamento o) {
		if (o == null) {
			return false;
		} else {
			// Field number 22, created on first add.
			if (this.jdoGetricetteBiancheAccertamento(this) == null) {
				this.jdoSetricetteBiancheAccertamento(this, new ArrayList<RicettaBiancaAccertamento>());
			}
			o.setVisita(this);
			return this.jdoGetricetteBiancheAccertamento(this).add(o);
		}
	}

	/**
	 * Associa una ricetta bianca di un prodotto a questa visita<br>
	 * Imposta la visita alla ricetta
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addRicettaBiancaProdotto(RicettaBiancaProdotto o) {
		if (o == null) {
			return false;
		} else {
			// Field number 23, created on first add.
			if (this.jdoGetricetteBiancheProdotto(this) == null) {
				this.jdoSetricetteBiancheProdotto(this, new ArrayList<RicettaBiancaProdotto>());
			}
			o.setVisita(this);
			return this.jdoGetricetteBiancheProdotto(this).add(o);
		}
	}

	/**
	 * Associa una ricetta ssn di un accertamento a questa visita<br>
	 * Imposta la visita alla ricetta
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addRicettaSsnAccertamento(RicettaSsnAccertamento o) {
		if (o == null) {
			return false;
		} else {
			// Field number 24, shared with ricetteSsnAccertamentoProxy.
			if (this.jdoGetricetteSsnAccertamento(this) == null) {
				this.jdoSetricetteSsnAccertamento(this, new ArrayList<RicettaSsnAccertamento>());
			}
			o.setVisita(this);
			return this.jdoGetricetteSsnAccertamento(this).add(o);
		}
	}

	/**
	 * Associa una ricetta ssn di un certificato a questa visita<br>
	 * Imposta la visita alla ricetta
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addRicettaSsnCertificato(RicettaSsnCertificato o) {
		if (o == null) {
			return false;
		} else {
			// Field number 25, created on first add.
			if (this.jdoGetricetteSsnCertificato(this) == null) {
				this.jdoSetricetteSsnCertificato(this, new ArrayList<RicettaSsnCertificato>());
			}
			o.setVisita(this);
			return this.jdoGetricetteSsnCertificato(this).add(o);
		}
	}

	/**
	 * Associa una ricetta ssn di un prodotto a questa visita<br>
	 * Imposta la visita alla ricetta
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addRicettaSsnProdotto(RicettaSsnProdotto o) {
		if (o == null) {
			return false;
		} else {
			// Field number 26, shared with ricetteSsnProdottoProxy.
			if (this.jdoGetricetteSsnProdotto(this) == null) {
				this.jdoSetricetteSsnProdotto(this, new ArrayList<RicettaSsnProdotto>());
			}
			o.setVisita(this);
			return this.jdoGetricetteSsnProdotto(this).add(o);
		}
	}

	/**
	 * Associa un esito dell'accertamento prescritto a questa visita<br>
	 * Imposta la visita all'esito
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addAccertamentoPrescrittoEsito(AccertamentoPrescrittoEsito o) {
		if (o == null) {
			return false;
		} else {
			// Field number 1. Entries added here become candidates for deletion in beforeCommit if
			// eliminabile() returns true.
			if (this.jdoGetaccertamentiPrescrittiEsiti(this) == null) {
				this.jdoSetaccertamentiPrescrittiEsiti(this, new ArrayList<AccertamentoPrescrittoEsito>());
			}
			o.setVisita(this);
			return this.jdoGetaccertamentiPrescrittiEsiti(this).add(o);
		}
	}

	/**
	 * Associa una circonferenza addominale a questa Visita<br>
	 * Imposta la visita alla circonferenza addominale
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addCirconferenzaAddominale(CirconferenzaAddominale o) {
		if (o == null) {
			return false;
		} else {
			// Field number 5, created on first add.
			if (this.jdoGetcirconferenzeAddominali(this) == null) {
				this.jdoSetcirconferenzeAddominali(this, new ArrayList<CirconferenzaAddominale>());
			}
			o.setVisita(this);
			return this.jdoGetcirconferenzeAddominali(this).add(o);
		}
	}

	/**
	 * Associa un diapason a questa Visita<br>
	 * Imposta la visita al diapason
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addDiapason(Diapason o) {
		if (o == null) {
			return false;
		} else {
			// Field number 12, created on first add.
			if (this.jdoGetdiapason(this) == null) {
				this.jdoSetdiapason(this, new ArrayList<Diapason>());
			}
			o.setVisita(this);
			return this.jdoGetdiapason(this).add(o);
		}
	}

	/**
	 * Associa una retinopatia a questa Visita<br>
	 * Imposta la visita alla retinopatia
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addRetinopatia(Retinopatia o) {
		if (o == null) {
			return false;
		} else {
			// Field number 21, created on first add.
			if (this.jdoGetretinopatie(this) == null) {
				this.jdoSetretinopatie(this, new ArrayList<Retinopatia>());
			}
			o.setVisita(this);
			return this.jdoGetretinopatie(this).add(o);
		}
	}

	/**
	 * Associa un polsoPeriferico a questa visita<br>
	 * Imposta la visita al polso periferico
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addPolsoPeriferico(PolsoPeriferico o) {
		if (o == null) {
			return false;
		} else {
			// Field number 17, created on first add.
			if (this.jdoGetpolsiPeriferici(this) == null) {
				this.jdoSetpolsiPeriferici(this, new ArrayList<PolsoPeriferico>());
			}
			o.setVisita(this);
			return this.jdoGetpolsiPeriferici(this).add(o);
		}
	}

	/**
	 * Associa una pressione a questa visita<br>
	 * Imposta la visita alla pressione
	 *
	 * @param o
	 * @return true se aggiunto
	 */
	public boolean addPressione(Pressione o) {
		if (o == null) {
			return false;
		} else {
			// Field number 18, the last list filled by an add method, created on first use.
			if (this.jdoGetpressioni(this) == null) {
				this.jdoSetpressioni(this, new ArrayList<Pressione>());
			}
			o.setVisita(this);
			return this.jdoGetpressioni(this).add(o);
		}
	}

	/**
	 * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so it can be
	 * called inside the static field initializers below, which cannot throw checked exceptions.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * 27 is the number of entries in jdoFieldNames and in each switch, for field numbers 0 to 26.
	 * It must change together with them.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 27;
	}

	/**
	 * With no state manager the object is not managed, so it reports not persistent. The four
	 * state checks below answer false in the same case.
	 */
	public boolean jdoIsPersistent() {
		return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional() {
		return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew() {
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty() {
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted() {
		return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
	}

	/**
	 * Returns null for an unmanaged object rather than throwing.
	 */
	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	/**
	 * Marking a field dirty needs a state manager to record it, so on an unmanaged object the call
	 * does nothing.
	 */
	public void jdoMakeDirty(String fieldName) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * Answers false without consulting the state manager. Detached state is reached through
	 * versantGetDetachedStateManager below.
	 */
	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * Pattern for the reference and list fields. With no state manager the raw field is returned.
	 * If the manager says the field is loaded, the raw field is returned. Otherwise getObjectField
	 * is handed the current value and its result is returned. Field number here is
	 * jdoInheritedFieldCount + 0, and with no persistent superclass that is 0.
	 */
	private static List jdoGetaccertamentiPrescritti(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 0)) {
				return objPC.accertamentiPrescritti;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 0, objPC.accertamentiPrescritti);
		} else {
			return objPC.accertamentiPrescritti;
		}
	}

	/**
	 * Field number 1; beforeCommit calls this twice, once for the null check and once to copy the
	 * list.
	 */
	private static List jdoGetaccertamentiPrescrittiEsiti(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 1)) {
				return objPC.accertamentiPrescrittiEsiti;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 1, objPC.accertamentiPrescrittiEsiti);
		} else {
			return objPC.accertamentiPrescrittiEsiti;
		}
	}

	/**
	 * Field number 2, same route through the state manager.
	 */
	private static List jdoGetcertificatiInps(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 2)) {
				return objPC.certificatiInps;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 2, objPC.certificatiInps);
		} else {
			return objPC.certificatiInps;
		}
	}

	private static List jdoGetcertificatiLiberi(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 3)) {
				return objPC.certificatiLiberi;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 3, objPC.certificatiLiberi);
		} else {
			return objPC.certificatiLiberi;
		}
	}

	/**
	 * Field number 4, same route through the state manager.
	 */
	private static List jdoGetcertificatiSsn(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 4)) {
				return objPC.certificatiSsn;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 4, objPC.certificatiSsn);
		} else {
			return objPC.certificatiSsn;
		}
	}

	private static List jdoGetcirconferenzeAddominali(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 5)) {
				return objPC.circonferenzeAddominali;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 5, objPC.circonferenzeAddominali);
		} else {
			return objPC.circonferenzeAddominali;
		}
	}

	/**
	 * Pattern for the String, Date and boolean fields. First jdoFlags is checked. A value of zero
	 * or less returns the raw field without asking the state manager. A plain new Visita() has
	 * jdoFlags 0, so its code is read directly. An instance from jdoNewInstance has jdoFlags 1, so
	 * it goes on to the loaded check and may fetch through getStringField.
	 */
	private static String jdoGetcodice(Visita objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.codice;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager == null) {
			return objPC.codice;
		}
		if (stateManager.isLoaded(objPC, jdoInheritedFieldCount + 6)) {
			return objPC.codice;
		}
		return stateManager.getStringField(objPC, jdoInheritedFieldCount + 6, objPC.codice);
	}

	/**
	 * Field number 7, fetched with getBooleanField when not loaded.
	 */
	private static boolean jdoGetconsensoPrivacyAsl(Visita objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.consensoPrivacyAsl;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager == null) {
			return objPC.consensoPrivacyAsl;
		}
		if (stateManager.isLoaded(objPC, jdoInheritedFieldCount + 7)) {
			return objPC.consensoPrivacyAsl;
		}
		return stateManager.getBooleanField(objPC, jdoInheritedFieldCount + 7, objPC.consensoPrivacyAsl);
	}

	private static boolean jdoGetconsensoPrivacyGruppo(Visita objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.consensoPrivacyGruppo;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager == null) {
			return objPC.consensoPrivacyGruppo;
		}
		if (stateManager.isLoaded(objPC, jdoInheritedFieldCount + 8)) {
			return objPC.consensoPrivacyGruppo;
		}
		return stateManager.getBooleanField(objPC, jdoInheritedFieldCount + 8, objPC.consensoPrivacyGruppo);
	}

	private static List jdoGetcounselling(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 9)) {
				return objPC.counselling;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 9, objPC.counselling);
		} else {
			return objPC.counselling;
		}
	}

	/**
	 * Field number 10. Date goes through getObjectField, so the result is cast back to Date.
	 */
	private static Date jdoGetdata(Visita objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.data;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager == null) {
			return objPC.data;
		}
		if (stateManager.isLoaded(objPC, jdoInheritedFieldCount + 10)) {
			return objPC.data;
		}
		return (Date) stateManager.getObjectField(objPC, jdoInheritedFieldCount + 10, objPC.data);
	}

	/**
	 * Field number 11, handled like the visit date.
	 */
	private static Date jdoGetdataUltimaModifica(Visita objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.dataUltimaModifica;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager == null) {
			return objPC.dataUltimaModifica;
		}
		if (stateManager.isLoaded(objPC, jdoInheritedFieldCount + 11)) {
			return objPC.dataUltimaModifica;
		}
		return (Date) stateManager.getObjectField(objPC, jdoInheritedFieldCount + 11, objPC.dataUltimaModifica);
	}

	private static List jdoGetdiapason(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 12)) {
				return objPC.diapason;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 12, objPC.diapason);
		} else {
			return objPC.diapason;
		}
	}

	private static List jdoGetmacroAccertamentiPrescritti(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 13)) {
				return objPC.macroAccertamentiPrescritti;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 13, objPC.macroAccertamentiPrescritti);
		} else {
			return objPC.macroAccertamentiPrescritti;
		}
	}

	/**
	 * Field number 14. Unlike the String and Date getters it skips the jdoFlags check and decides
	 * on the state manager alone.
	 */
	private static AnagraficaMedico jdoGetmedico(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 14)) {
				return objPC.medico;
			}
			return (AnagraficaMedico) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 14, objPC.medico);
		} else {
			return objPC.medico;
		}
	}

	/**
	 * Field number 15, fetched with getStringField when not loaded.
	 */
	private static String jdoGetnota(Visita objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.nota;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager == null) {
			return objPC.nota;
		}
		if (stateManager.isLoaded(objPC, jdoInheritedFieldCount + 15)) {
			return objPC.nota;
		}
		return stateManager.getStringField(objPC, jdoInheritedFieldCount + 15, objPC.nota);
	}

	/**
	 * Field number 16, same route as medico.
	 */
	private static Paziente jdoGetpaziente(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 16)) {
				return objPC.paziente;
			}
			return (Paziente) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 16, objPC.paziente);
		} else {
			return objPC.paziente;
		}
	}

	private static List jdoGetpolsiPeriferici(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 17)) {
				return objPC.polsiPeriferici;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 17, objPC.polsiPeriferici);
		} else {
			return objPC.polsiPeriferici;
		}
	}

	private static List jdoGetpressioni(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 18)) {
				return objPC.pressioni;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 18, objPC.pressioni);
		} else {
			return objPC.pressioni;
		}
	}

	private static List jdoGetprestazioniErogate(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 19)) {
				return objPC.prestazioniErogate;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 19, objPC.prestazioniErogate);
		} else {
			return objPC.prestazioniErogate;
		}
	}

	private static List jdoGetprodottiPrescritti(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 20)) {
				return objPC.prodottiPrescritti;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 20, objPC.prodottiPrescritti);
		} else {
			return objPC.prodottiPrescritti;
		}
	}

	private static List jdoGetretinopatie(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 21)) {
				return objPC.retinopatie;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 21, objPC.retinopatie);
		} else {
			return objPC.retinopatie;
		}
	}

	private static List jdoGetricetteBiancheAccertamento(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 22)) {
				return objPC.ricetteBiancheAccertamento;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 22, objPC.ricetteBiancheAccertamento);
		} else {
			return objPC.ricetteBiancheAccertamento;
		}
	}

	private static List jdoGetricetteBiancheProdotto(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 23)) {
				return objPC.ricetteBiancheProdotto;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 23, objPC.ricetteBiancheProdotto);
		} else {
			return objPC.ricetteBiancheProdotto;
		}
	}

	private static List jdoGetricetteSsnAccertamento(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 24)) {
				return objPC.ricetteSsnAccertamento;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 24, objPC.ricetteSsnAccertamento);
		} else {
			return objPC.ricetteSsnAccertamento;
		}
	}

	private static List jdoGetricetteSsnCertificato(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 25)) {
				return objPC.ricetteSsnCertificato;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 25, objPC.ricetteSsnCertificato);
		} else {
			return objPC.ricetteSsnCertificato;
		}
	}

	private static List jdoGetricetteSsnProdotto(Visita objPC) {
		if (objPC.jdoStateManager != null) {
			if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 26)) {
				return objPC.ricetteSsnProdotto;
			}
			return (List) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 26, objPC.ricetteSsnProdotto);
		} else {
			return objPC.ricetteSsnProdotto;
		}
	}

	/**
	 * Pattern for the reference and list setters. With a state manager attached, this method does
	 * not assign the field itself. It passes old and new value to setObjectField, and the new
	 * value reaches the field only through the state manager. Without one, the field is assigned
	 * directly.
	 */
	private static void jdoSetaccertamentiPrescritti(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 0, objPC.accertamentiPrescritti, val);
		} else {
			objPC.accertamentiPrescritti = val;
		}
	}

	private static void jdoSetaccertamentiPrescrittiEsiti(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 1, objPC.accertamentiPrescrittiEsiti, val);
		} else {
			objPC.accertamentiPrescrittiEsiti = val;
		}
	}

	private static void jdoSetcertificatiInps(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 2, objPC.certificatiInps, val);
		} else {
			objPC.certificatiInps = val;
		}
	}

	private static void jdoSetcertificatiLiberi(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 3, objPC.certificatiLiberi, val);
		} else {
			objPC.certificatiLiberi = val;
		}
	}

	private static void jdoSetcertificatiSsn(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 4, objPC.certificatiSsn, val);
		} else {
			objPC.certificatiSsn = val;
		}
	}

	private static void jdoSetcirconferenzeAddominali(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 5, objPC.circonferenzeAddominali, val);
		} else {
			objPC.circonferenzeAddominali = val;
		}
	}

	/**
	 * When jdoFlags is zero the value is stored directly even if a state manager is set. Otherwise
	 * it goes to setStringField with the old value, or to the field if no manager exists.
	 */
	private static void jdoSetcodice(Visita objPC, String val) {
		if (objPC.jdoFlags == 0) {
			objPC.codice = val;
			return;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(objPC, jdoInheritedFieldCount + 6, objPC.codice, val);
		} else {
			objPC.codice = val;
		}
	}

	/**
	 * Field number 7, written with setBooleanField when routed through a manager.
	 */
	private static void jdoSetconsensoPrivacyAsl(Visita objPC, boolean val) {
		if (objPC.jdoFlags == 0) {
			objPC.consensoPrivacyAsl = val;
			return;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setBooleanField(objPC, jdoInheritedFieldCount + 7, objPC.consensoPrivacyAsl, val);
		} else {
			objPC.consensoPrivacyAsl = val;
		}
	}

	private static void jdoSetconsensoPrivacyGruppo(Visita objPC, boolean val) {
		if (objPC.jdoFlags == 0) {
			objPC.consensoPrivacyGruppo = val;
			return;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setBooleanField(objPC, jdoInheritedFieldCount + 8, objPC.consensoPrivacyGruppo, val);
		} else {
			objPC.consensoPrivacyGruppo = val;
		}
	}

	private static void jdoSetcounselling(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 9, objPC.counselling, val);
		} else {
			objPC.counselling = val;
		}
	}

	/**
	 * Field number 10. The constructor bypasses this setter and assigns the field directly.
	 */
	private static void jdoSetdata(Visita objPC, Date val) {
		if (objPC.jdoFlags == 0) {
			objPC.data = val;
			return;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setObjectField(objPC, jdoInheritedFieldCount + 10, objPC.data, val);
		} else {
			objPC.data = val;
		}
	}

	private static void jdoSetdataUltimaModifica(Visita objPC, Date val) {
		if (objPC.jdoFlags == 0) {
			objPC.dataUltimaModifica = val;
			return;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setObjectField(objPC, jdoInheritedFieldCount + 11, objPC.dataUltimaModifica, val);
		} else {
			objPC.dataUltimaModifica = val;
		}
	}

	private static void jdoSetdiapason(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 12, objPC.diapason, val);
		} else {
			objPC.diapason = val;
		}
	}

	private static void jdoSetmacroAccertamentiPrescritti(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 13, objPC.macroAccertamentiPrescritti, val);
		} else {
			objPC.macroAccertamentiPrescritti = val;
		}
	}

	/**
	 * Field number 14, with no jdoFlags check.
	 */
	private static void jdoSetmedico(Visita objPC, AnagraficaMedico val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 14, objPC.medico, val);
		} else {
			objPC.medico = val;
		}
	}

	private static void jdoSetnota(Visita objPC, String val) {
		if (objPC.jdoFlags == 0) {
			objPC.nota = val;
			return;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(objPC, jdoInheritedFieldCount + 15, objPC.nota, val);
		} else {
			objPC.nota = val;
		}
	}

	private static void jdoSetpaziente(Visita objPC, Paziente val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 16, objPC.paziente, val);
		} else {
			objPC.paziente = val;
		}
	}

	private static void jdoSetpolsiPeriferici(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 17, objPC.polsiPeriferici, val);
		} else {
			objPC.polsiPeriferici = val;
		}
	}

	private static void jdoSetpressioni(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 18, objPC.pressioni, val);
		} else {
			objPC.pressioni = val;
		}
	}

	private static void jdoSetprestazioniErogate(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 19, objPC.prestazioniErogate, val);
		} else {
			objPC.prestazioniErogate = val;
		}
	}

	private static void jdoSetprodottiPrescritti(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 20, objPC.prodottiPrescritti, val);
		} else {
			objPC.prodottiPrescritti = val;
		}
	}

	private static void jdoSetretinopatie(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 21, objPC.retinopatie, val);
		} else {
			objPC.retinopatie = val;
		}
	}

	private static void jdoSetricetteBiancheAccertamento(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 22, objPC.ricetteBiancheAccertamento, val);
		} else {
			objPC.ricetteBiancheAccertamento = val;
		}
	}

	private static void jdoSetricetteBiancheProdotto(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 23, objPC.ricetteBiancheProdotto, val);
		} else {
			objPC.ricetteBiancheProdotto = val;
		}
	}

	private static void jdoSetricetteSsnAccertamento(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 24, objPC.ricetteSsnAccertamento, val);
		} else {
			objPC.ricetteSsnAccertamento = val;
		}
	}

	private static void jdoSetricetteSsnCertificato(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 25, objPC.ricetteSsnCertificato, val);
		} else {
			objPC.ricetteSsnCertificato = val;
		}
	}

	private static void jdoSetricetteSsnProdotto(Visita objPC, List val) {
		if (objPC.jdoStateManager != null) {
			objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 26, objPC.ricetteSsnProdotto, val);
		} else {
			objPC.ricetteSsnProdotto = val;
		}
	}

	/**
	 * Called by the state manager to push a value into a field. The field number minus
	 * jdoInheritedFieldCount selects the case, so case k must match index k of jdoFieldNames and
	 * jdoFieldTypes. An out-of-range number throws IllegalArgumentException. A state manager must
	 * be attached, since the call dereferences it.
	 */
	public void jdoReplaceField(int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
		case 0:
			this.accertamentiPrescritti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 1:
			this.accertamentiPrescrittiEsiti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 2:
			this.certificatiInps = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 3:
			this.certificatiLiberi = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 4:
			this.certificatiSsn = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 5:
			this.circonferenzeAddominali = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 6:
			this.codice = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 7:
			this.consensoPrivacyAsl = jdoStateManager.replacingBooleanField(this, fieldNumber);
			break;
		case 8:
			this.consensoPrivacyGruppo = jdoStateManager.replacingBooleanField(this, fieldNumber);
			break;
		case 9:
			this.counselling = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 10:
			this.data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 11:
			this.dataUltimaModifica = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 12:
			this.diapason = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 13:
			this.macroAccertamentiPrescritti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 14:
			this.medico = (AnagraficaMedico) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 15:
			this.nota = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 16:
			this.paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 17:
			this.polsiPeriferici = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 18:
			this.pressioni = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 19:
			this.prestazioniErogate = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 20:
			this.prodottiPrescritti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 21:
			this.retinopatie = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 22:
			this.ricetteBiancheAccertamento = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 23:
			this.ricetteBiancheProdotto = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 24:
			this.ricetteSsnAccertamento = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 25:
			this.ricetteSsnCertificato = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 26:
			this.ricetteSsnProdotto = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Replaces fields in array order. If one number is invalid, the exception leaves the earlier
	 * fields already replaced.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * The reverse of jdoReplaceField: hands each raw field value to the state manager. It reads
	 * the field itself rather than the tracked getter, so no loading happens here. Invalid numbers
	 * throw with the offending number in the message.
	 */
	public void jdoProvideField(int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
		case 0:
			jdoStateManager.providedObjectField(this, fieldNumber, this.accertamentiPrescritti);
			break;
		case 1:
			jdoStateManager.providedObjectField(this, fieldNumber, this.accertamentiPrescrittiEsiti);
			break;
		case 2:
			jdoStateManager.providedObjectField(this, fieldNumber, this.certificatiInps);
			break;
		case 3:
			jdoStateManager.providedObjectField(this, fieldNumber, this.certificatiLiberi);
			break;
		case 4:
			jdoStateManager.providedObjectField(this, fieldNumber, this.certificatiSsn);
			break;
		case 5:
			jdoStateManager.providedObjectField(this, fieldNumber, this.circonferenzeAddominali);
			break;
		case 6:
			jdoStateManager.providedStringField(this, fieldNumber, this.codice);
			break;
		case 7:
			jdoStateManager.providedBooleanField(this, fieldNumber, this.consensoPrivacyAsl);
			break;
		case 8:
			jdoStateManager.providedBooleanField(this, fieldNumber, this.consensoPrivacyGruppo);
			break;
		case 9:
			jdoStateManager.providedObjectField(this, fieldNumber, this.counselling);
			break;
		case 10:
			jdoStateManager.providedObjectField(this, fieldNumber, this.data);
			break;
		case 11:
			jdoStateManager.providedObjectField(this, fieldNumber, this.dataUltimaModifica);
			break;
		case 12:
			jdoStateManager.providedObjectField(this, fieldNumber, this.diapason);
			break;
		case 13:
			jdoStateManager.providedObjectField(this, fieldNumber, this.macroAccertamentiPrescritti);
			break;
		case 14:
			jdoStateManager.providedObjectField(this, fieldNumber, this.medico);
			break;
		case 15:
			jdoStateManager.providedStringField(this, fieldNumber, this.nota);
			break;
		case 16:
			jdoStateManager.providedObjectField(this, fieldNumber, this.paziente);
			break;
		case 17:
			jdoStateManager.providedObjectField(this, fieldNumber, this.polsiPeriferici);
			break;
		case 18:
			jdoStateManager.providedObjectField(this, fieldNumber, this.pressioni);
			break;
		case 19:
			jdoStateManager.providedObjectField(this, fieldNumber, this.prestazioniErogate);
			break;
		case 20:
			jdoStateManager.providedObjectField(this, fieldNumber, this.prodottiPrescritti);
			break;
		case 21:
			jdoStateManager.providedObjectField(this, fieldNumber, this.retinopatie);
			break;
		case 22:
			jdoStateManager.providedObjectField(this, fieldNumber, this.ricetteBiancheAccertamento);
			break;
		case 23:
			jdoStateManager.providedObjectField(this, fieldNumber, this.ricetteBiancheProdotto);
			break;
		case 24:
			jdoStateManager.providedObjectField(this, fieldNumber, this.ricetteSsnAccertamento);
			break;
		case 25:
			jdoStateManager.providedObjectField(this, fieldNumber, this.ricetteSsnCertificato);
			break;
		case 26:
			jdoStateManager.providedObjectField(this, fieldNumber, this.ricetteSsnProdotto);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Visita called with invalid fieldNumber = " + fieldNumber);
		}
	}

	/**
	 * Provides fields in array order and stops at the first invalid number.
	 */
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * Both objects must share the same non-null state manager, or IllegalArgumentException is
	 * thrown before anything is copied. An argument that is not a Visita fails the cast with
	 * ClassCastException.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		Visita other = (Visita) pc;
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Copies the raw field by reference. The lists end up shared between the two objects, not
	 * duplicated.
	 */
	public void jdoCopyField(Visita other, int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
		case 0:
			this.accertamentiPrescritti = other.accertamentiPrescritti;
			break;
		case 1:
			this.accertamentiPrescrittiEsiti = other.accertamentiPrescrittiEsiti;
			break;
		case 2:
			this.certificatiInps = other.certificatiInps;
			break;
		case 3:
			this.certificatiLiberi = other.certificatiLiberi;
			break;
		case 4:
			this.certificatiSsn = other.certificatiSsn;
			break;
		case 5:
			this.circonferenzeAddominali = other.circonferenzeAddominali;
			break;
		case 6:
			this.codice = other.codice;
			break;
		case 7:
			this.consensoPrivacyAsl = other.consensoPrivacyAsl;
			break;
		case 8:
			this.consensoPrivacyGruppo = other.consensoPrivacyGruppo;
			break;
		case 9:
			this.counselling = other.counselling;
			break;
		case 10:
			this.data = other.data;
			break;
		case 11:
			this.dataUltimaModifica = other.dataUltimaModifica;
			break;
		case 12:
			this.diapason = other.diapason;
			break;
		case 13:
			this.macroAccertamentiPrescritti = other.macroAccertamentiPrescritti;
			break;
		case 14:
			this.medico = other.medico;
			break;
		case 15:
			this.nota = other.nota;
			break;
		case 16:
			this.paziente = other.paziente;
			break;
		case 17:
			this.polsiPeriferici = other.polsiPeriferici;
			break;
		case 18:
			this.pressioni = other.pressioni;
			break;
		case 19:
			this.prestazioniErogate = other.prestazioniErogate;
			break;
		case 20:
			this.prodottiPrescritti = other.prodottiPrescritti;
			break;
		case 21:
			this.retinopatie = other.retinopatie;
			break;
		case 22:
			this.ricetteBiancheAccertamento = other.ricetteBiancheAccertamento;
			break;
		case 23:
			this.ricetteBiancheProdotto = other.ricetteBiancheProdotto;
			break;
		case 24:
			this.ricetteSsnAccertamento = other.ricetteSsnAccertamento;
			break;
		case 25:
			this.ricetteSsnCertificato = other.ricetteSsnCertificato;
			break;
		case 26:
			this.ricetteSsnProdotto = other.ricetteSsnProdotto;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Serialization/Deserialization
	 */
	private void jdoPreSerialize() {
		// Gives the state manager a chance to prepare the fields before defaultWriteObject writes
		// them. An unmanaged object is written as it is.
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * Stream layout after the default fields: a boolean marker, then, only for a detached state
	 * manager, that manager object and the flags byte. readObject reads in the same order, so the
	 * two methods must change together. Any other kind of state manager is dropped, with only
	 * false written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * A true marker restores the detached state manager and flags. A false marker leaves both at
	 * their default values, so the copy comes back unmanaged.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * Builds a fresh instance for the state manager. Setting jdoFlags to 1 makes the String, Date
	 * and boolean getters consult the manager instead of taking their direct shortcut. The
	 * constructor still runs, so the new instance starts with the current date and fresh proxies.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		Visita result = new Visita();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * The oid argument is not read, and the jdoCopyKeyFields methods below have empty bodies, so
	 * no key field is filled from it.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		Visita result = new Visita();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * All three object-id factories return null; the id of a managed instance comes from the state
	 * manager through jdoGetObjectId.
	 */
	public Object jdoNewObjectIdInstance() {
		return null;
	}

	public Object jdoNewObjectIdInstance(String s) {
		return null;
	}

	public Object jdoNewObjectIdInstance(Object o) {
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * Synchronized so two threads cannot attach managers at once. When one is attached, it decides
	 * what replaces it. The first attachment checks JDOPermission.SET_STATE_MANAGER if a
	 * SecurityManager is installed, and a failed check throws before the field is set.
	 */
	public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(java.lang.Object oid) {
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, java.lang.Object oid) {
	}

	public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, java.lang.Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oidObject) {
	}

	/**
	 * Lets the state manager set jdoFlags, which the typed getters and setters consult. Without a
	 * manager the flags keep their value.
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			this.jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Loaded state is one bit per field in a single int. For example, fieldNo 6 sets bit 64. Java
	 * uses only the low five bits of the shift count, so the 27 fields, 0 to 26, fit without
	 * overlap.
	 */
	public void versantSetLoaded(int fieldNo) {
		jdoVersantLoaded0 |= (1 << fieldNo);
	}

	/**
	 * True only if the field's bit was set by versantSetLoaded.
	 */
	public boolean versantIsLoaded(int fieldNo) {
		if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * True if any field's dirty bit is set, whatever the field.
	 */
	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Sets the field's bit in the dirty mask. Bits are only added here; nothing in this class
	 * clears them.
	 */
	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= (1 << fieldNo);
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * OID and version are stored as opaque objects for the detached copy and are not interpreted
	 * here.
	 */
	public void versantSetOID(Object oid) {
		jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return jdoVersantOID;
	}

	public Object versantGetVersion() {
		return jdoVersantVersion;
	}

	public void versantSetVersion(Object ver) {
		jdoVersantVersion = ver;
	}

	/**
	 * Returns the state manager only while it is the detached kind, and null for an unmanaged
	 * object or an ordinary manager.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	/**
	 * Maps a field name to the same number used in jdoFieldNames, then sets that dirty bit. An
	 * unknown name is ignored, and so is null, because each comparison is called on the string
	 * literal.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("accertamentiPrescritti".equals(fieldName)) {
			versantMakeDirty(0);
			return;
		}
		if ("accertamentiPrescrittiEsiti".equals(fieldName)) {
			versantMakeDirty(1);
			return;
		}
		if ("certificatiInps".equals(fieldName)) {
			versantMakeDirty(2);
			return;
		}
		if ("certificatiLiberi".equals(fieldName)) {
			versantMakeDirty(3);
			return;
		}
		if ("certificatiSsn".equals(fieldName)) {
			versantMakeDirty(4);
			return;
		}
		if ("circonferenzeAddominali".equals(fieldName)) {
			versantMakeDirty(5);
			return;
		}
		if ("codice".equals(fieldName)) {
			versantMakeDirty(6);
			return;
		}
		if ("consensoPrivacyAsl".equals(fieldName)) {
			versantMakeDirty(7);
			return;
		}
		if ("consensoPrivacyGruppo".equals(fieldName)) {
			versantMakeDirty(8);
			return;
		}
		if ("counselling".equals(fieldName)) {
			versantMakeDirty(9);
			return;
		}
		if ("data".equals(fieldName)) {
			versantMakeDirty(10);
			return;
		}
		if ("dataUltimaModifica".equals(fieldName)) {
			versantMakeDirty(11);
			return;
		}
		if ("diapason".equals(fieldName)) {
			versantMakeDirty(12);
			return;
		}
		if ("macroAccertamentiPrescritti".equals(fieldName)) {
			versantMakeDirty(13);
			return;
		}
		if ("medico".equals(fieldName)) {
			versantMakeDirty(14);
			return;
		}
		if ("nota".equals(fieldName)) {
			versantMakeDirty(15);
			return;
		}
		if ("paziente".equals(fieldName)) {
			versantMakeDirty(16);
			return;
		}
		if ("polsiPeriferici".equals(fieldName)) {
			versantMakeDirty(17);
			return;
		}
		if ("pressioni".equals(fieldName)) {
			versantMakeDirty(18);
			return;
		}
		if ("prestazioniErogate".equals(fieldName)) {
			versantMakeDirty(19);
			return;
		}
		if ("prodottiPrescritti".equals(fieldName)) {
			versantMakeDirty(20);
			return;
		}
		if ("retinopatie".equals(fieldName)) {
			versantMakeDirty(21);
			return;
		}
		if ("ricetteBiancheAccertamento".equals(fieldName)) {
			versantMakeDirty(22);
			return;
		}
		if ("ricetteBiancheProdotto".equals(fieldName)) {
			versantMakeDirty(23);
			return;
		}
		if ("ricetteSsnAccertamento".equals(fieldName)) {
			versantMakeDirty(24);
			return;
		}
		if ("ricetteSsnCertificato".equals(fieldName)) {
			versantMakeDirty(25);
			return;
		}
		if ("ricetteSsnProdotto".equals(fieldName)) {
			versantMakeDirty(26);
			return;
		}
	}

	/**
	 * CONSTANTS
	 */
	private static final long serialVersionUID = -7092557040738991200L;

	/**
	 * The index of each name is its field number minus jdoInheritedFieldCount. Reordering it
	 * without also changing every switch and the jdoGet/jdoSet numbers would make the state
	 * manager read and write the wrong fields.
	 */
	private static String[] jdoFieldNames = {
			"accertamentiPrescritti",
			"accertamentiPrescrittiEsiti",
			"certificatiInps",
			"certificatiLiberi",
			"certificatiSsn",
			"circonferenzeAddominali",
			"codice",
			"consensoPrivacyAsl",
			"consensoPrivacyGruppo",
			"counselling",
			"data",
			"dataUltimaModifica",
			"diapason",
			"macroAccertamentiPrescritti",
			"medico",
			"nota",
			"paziente",
			"polsiPeriferici",
			"pressioni",
			"prestazioniErogate",
			"prodottiPrescritti",
			"retinopatie",
			"ricetteBiancheAccertamento",
			"ricetteBiancheProdotto",
			"ricetteSsnAccertamento",
			"ricetteSsnCertificato",
			"ricetteSsnProdotto",
	};

	/**
	 * One entry per field, in the same order as jdoFieldNames, passed unchanged to
	 * JDOImplHelper.registerClass.
	 */
	private static byte[] jdoFieldFlags = {
			10,
			10,
			10,
			10,
			10,
			10,
			5,
			5,
			5,
			10,
			5,
			5,
			10,
			10,
			10,
			5,
			10,
			10,
			10,
			10,
			10,
			10,
			10,
			10,
			10,
			10,
			10
	};

	/**
	 * FIELDS
	 * for jdo
	 */
	protected transient StateManager jdoStateManager;
	/**
	 * Zero for a plainly constructed object, 1 after jdoNewInstance, then whatever jdoReplaceFlags
	 * or readObject stores. Transient, so it travels only through the manual writeByte in
	 * writeObject.
	 */
	protected transient byte jdoFlags = 0;

	/**
	 * FIELDS VERSANT for jdo
	 */
	private int jdoVersantLoaded0;
	/**
	 * Together with jdoVersantLoaded0, one bit per field number; not transient, so both masks are
	 * written by defaultWriteObject.
	 */
	private int jdoVersantDirty0;

	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	/**
	 * Caches filled on first use by the initializer expressions below, so each class name is
	 * looked up at most once during class setup.
	 */
	static Class listClass;
	static Class stringClass;
	static Class dateClass;
	static Class anagraficaMedicoClass;
	static Class pazienteClass;
	static Class visitaClass;

	/**
	 * Zero because there is no persistent superclass, as the null below records, so every field
	 * number equals its array index.
	 */
	private static int jdoInheritedFieldCount = 0;

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * One type per field, in jdoFieldNames order. The two consent flags use Boolean.TYPE, the
	 * primitive boolean class, matching their boolean fields.
	 */
	private static Class[] jdoFieldTypes = {

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,

			Boolean.TYPE, Boolean.TYPE,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			dateClass == null ? dateClass = classForName("java.util.Date") : dateClass,

			dateClass == null ? dateClass = classForName("java.util.Date") : dateClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			anagraficaMedicoClass == null ? anagraficaMedicoClass = classForName("com.calrafen.mercurio.model.AnagraficaMedico") : anagraficaMedicoClass,

			stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,

			pazienteClass == null ? pazienteClass = classForName("com.calrafen.mercurio.model.Paziente") : pazienteClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

			listClass == null ? listClass = classForName("java.util.List") : listClass,

	};
	/**
	 * PRIVATE STATIC statements
	 */
	static {
		// Static initializers run in text order, so the three arrays and the superclass value
		// above are already set when this registration runs; moving the block above them would
		// register nulls. The new Visita() passed here runs the full constructor during class
		// setup.
		JDOImplHelper.registerClass(
				visitaClass == null ? visitaClass = classForName("com.calrafen.mercurio.model.Visita") : visitaClass,
				jdoFieldNames,
				jdoFieldTypes,
				jdoFieldFlags,
				jdoPersistenceCapableSuperclass,
				new Visita());
	}

	/**
	 * CONSTRUCTOR
	 */
	public Visita() {
		// Assigned directly rather than through jdoSetdata, since no state manager exists yet
		// during construction. An instance built by jdoNewInstance also starts with this date
		// until the manager replaces it.
		this.data = new GregorianCalendar().getTime();
		// Each proxy implements three hooks. newCollection installs an empty ArrayList through the
		// tracked setter. collection reads through the tracked getter. containingObject returns
		// the enclosing visit. Because nothing is cached, the proxy follows any later replacement
		// of the list.
		prestazioniErogateProxy = new AbstractListProxy<PrestazioneErogata, Visita>() {

			@Override
			void newCollection() {
				jdoSetprestazioniErogate(containingObject(), new ArrayList<PrestazioneErogata>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<PrestazioneErogata> collection() {
				return jdoGetprestazioniErogate(containingObject());
			}
		};
		// Works on field number 3, the same list addCertificatoLibero fills.
		certificatiLiberiProxy = new AbstractListProxy<CertificatoLiberoEmesso, Visita>() {

			@Override
			void newCollection() {
				jdoSetcertificatiLiberi(containingObject(), new ArrayList<CertificatoLiberoEmesso>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<CertificatoLiberoEmesso> collection() {
				return jdoGetcertificatiLiberi(containingObject());
			}
		};
		// Works on field number 20.
		prodottiPrescrittiProxy = new AbstractListProxy<ProdottoPrescritto, Visita>() {

			@Override
			void newCollection() {
				jdoSetprodottiPrescritti(containingObject(), new ArrayList<ProdottoPrescritto>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<ProdottoPrescritto> collection() {
				return jdoGetprodottiPrescritti(containingObject());
			}
		};
		// Works on field number 0.
		accertamentiPrescrittiProxy = new AbstractListProxy<AccertamentoPrescritto, Visita>() {

			@Override
			void newCollection() {
				jdoSetaccertamentiPrescritti(containingObject(), new ArrayList<AccertamentoPrescritto>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<AccertamentoPrescritto> collection() {
				return jdoGetaccertamentiPrescritti(containingObject());
			}
		};
		// Works on field number 26.
		ricetteSsnProdottoProxy = new AbstractListProxy<RicettaSsnProdotto, Visita>() {

			@Override
			void newCollection() {
				jdoSetricetteSsnProdotto(containingObject(), new ArrayList<RicettaSsnProdotto>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<RicettaSsnProdotto> collection() {
				return jdoGetricetteSsnProdotto(containingObject());
			}
		};
		// Works on field number 24.
		ricetteSsnAccertamentoProxy = new AbstractListProxy<RicettaSsnAccertamento, Visita>() {

			@Override
			void newCollection() {
				jdoSetricetteSsnAccertamento(containingObject(), new ArrayList<RicettaSsnAccertamento>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<RicettaSsnAccertamento> collection() {
				return jdoGetricetteSsnAccertamento(containingObject());
			}
		};
		// Written directly, the same value a boolean field already has, so both consents start
		// explicitly false.
		this.consensoPrivacyGruppo = false;
		this.consensoPrivacyAsl = false;
		// Works on field number 2.
		certificatiInpsProxy = new AbstractListProxy<CertificatoInps, Visita>() {

			@Override
			void newCollection() {
				jdoSetcertificatiInps(containingObject(), new ArrayList<CertificatoInps>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<CertificatoInps> collection() {
				return jdoGetcertificatiInps(containingObject());
			}
		};
		// Works on field number 9.
		counsellingProxy = new AbstractListProxy<Counselling, Visita>() {

			@Override
			void newCollection() {
				jdoSetcounselling(containingObject(), new ArrayList<Counselling>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<Counselling> collection() {
				return jdoGetcounselling(containingObject());
			}
		};
		// Works on field number 1, the list beforeCommit scans for removable results.
		accertamentiPrescrittiEsitiProxy = new AbstractListProxy<AccertamentoPrescrittoEsito, Visita>() {

			@Override
			void newCollection() {
				jdoSetaccertamentiPrescrittiEsiti(containingObject(), new ArrayList<AccertamentoPrescrittoEsito>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<AccertamentoPrescrittoEsito> collection() {
				return jdoGetaccertamentiPrescrittiEsiti(containingObject());
			}
		};
		// Works on field number 5.
		circonferenzeAddominaliProxy = new AbstractListProxy<CirconferenzaAddominale, Visita>() {

			@Override
			void newCollection() {
				jdoSetcirconferenzeAddominali(containingObject(), new ArrayList<CirconferenzaAddominale>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<CirconferenzaAddominale> collection() {
				return jdoGetcirconferenzeAddominali(containingObject());
			}
		};
		// Works on field number 12.
		diapasonProxy = new AbstractListProxy<Diapason, Visita>() {

			@Override
			void newCollection() {
				jdoSetdiapason(containingObject(), new ArrayList<Diapason>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<Diapason> collection() {
				return jdoGetdiapason(containingObject());
			}
		};
		// Works on field number 21.
		retinopatieProxy = new AbstractListProxy<Retinopatia, Visita>() {

			@Override
			void newCollection() {
				jdoSetretinopatie(containingObject(), new ArrayList<Retinopatia>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<Retinopatia> collection() {
				return jdoGetretinopatie(containingObject());
			}
		};
		// Works on field number 17.
		polsiPerifericiProxy = new AbstractListProxy<PolsoPeriferico, Visita>() {

			@Override
			void newCollection() {
				jdoSetpolsiPeriferici(containingObject(), new ArrayList<PolsoPeriferico>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<PolsoPeriferico> collection() {
				return jdoGetpolsiPeriferici(containingObject());
			}
		};
		// Works on field number 18. It is the last of the fourteen proxies; the six lists without
		// one are changed only through setters and add methods.
		pressioniProxy = new AbstractListProxy<Pressione, Visita>() {

			@Override
			void newCollection() {
				jdoSetpressioni(containingObject(), new ArrayList<Pressione>());
			}

			@Override
			Visita containingObject() {
				return Visita.this;
			}

			@Override
			public List<Pressione> collection() {
				return jdoGetpressioni(containingObject());
			}
		};
	}
}
