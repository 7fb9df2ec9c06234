/*
 * Carries a patient's registry data: codes and names, birth and citizenship data, residence and
 * domicilio, family and social details, the assigned medico and Asl, and dates for insertion,
 * cancellation and assistance. It also holds three consent flags and a flag for hiding personal
 * data. Each field is a plain property with its own getter and setter, with no validation or
 * cross-field logic. So related fields, such as the date ranges or the residence and domicilio
 * groups, stay consistent only through the code that fills them. Reference fields start null and
 * the four boolean flags start false.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.DomicilioResidenzaOwner;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.model.GruppoSanguigno;
import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.Professione;
import com.calrafen.mercurio.model.RuoloFamiglia;
import com.calrafen.mercurio.model.Scolarita;

import java.util.Date;

/**
 * TO di un paziente
 */
public class PazienteTO implements TO, DomicilioResidenzaOwner {

    /**
     * Read and written through getCodice and setCodice. It is kept apart from codiceSanitario, and
     * neither value is derived from the other here.
     */
    private String codice;

    private String codiceSanitario;

    private String cognome;

    private String nome;

    /**
     * Enum from the commons package. It is null until set, and a switch over a null Sesso throws
     * NullPointerException.
     */
    private Sesso sesso;

    /**
     * First of the residence trio with localitaResidenza and comuneResidenza. The free-text fields
     * and the Comune reference are set separately, so they can describe different places.
     */
    private String indirizzoResidenza;

    private String localitaResidenza;

    /**
     * Stored by reference: getDataNascita returns this same Date, so mutating it changes the
     * stored birth date.
     */
    private Date dataNascita;

    /**
     * Plain String, not an enum, so any text is accepted.
     */
    private String statoCivile;

    private String anamnesiFamiliare;

    private String nota;

    /**
     * AnagraficaMedico reference held as given; the class never copies or compares it.
     */
    private AnagraficaMedico medico;

    private Comune comuneNascita;

    private Comune comuneResidenza;

    private Scolarita scolarita;

    private Professione professione;

    /**
     * Famiglia and ruoloFamiglia are independent. A role can be set without a family, or the
     * reverse.
     */
    private Famiglia famiglia;

    private GruppoSanguigno gruppoSanguigno;

    private Nazione cittadinanza;

    private RuoloFamiglia ruoloFamiglia;

    /**
     * The dates from here to dataFineAssistenza are independent. Nothing checks that
     * dataFineAssistenza follows dataInizioAssistenza, or that motivoCancellazione comes with a
     * dataCancellazione.
     */
    private Date dataInserimento;

    private Date dataCancellazione;

    private String motivoCancellazione;

    private Date dataInizioAssistenza;

    private Date dataFineAssistenza;

    /**
     * Asl reference; null until setAsl is called.
     */
    private Asl asl;

    /**
     * The three consent flags are independent: setting consensoPrivacy does not change
     * consensoPrivacyGruppo or consensoPrivacyAsl. The explicit false matches the Java default.
     */
    private boolean consensoPrivacy = false;
    private boolean consensoPrivacyGruppo = false;
    private boolean consensoPrivacyAsl = false;

    /**
     * No other setter here touches this field, so callers that change the patient must update it
     * themselves.
     */
    private Date dataUltimaModifica;
    /**
     * Only stored: getNome, getCognome and the other getters return their raw values whatever this
     * flag holds.
     */
    private boolean oscuraDatiAnagrafici = false;
    
    /**
     * Typed as Patologia and set independently of dataCancellazione and motivoCancellazione.
     */
    private Patologia causaMorte;
    
    /**
     * Mirrors the residence trio. Domicilio and residenza values are never copied into each other,
     * so an unset domicilio stays null rather than falling back to the residence.
     */
    private String indirizzoDomicilio;
    private String localitaDomicilio;
    private Comune comuneDomicilio;
    
    /**
     * Hands the caller the stored Date object itself rather than a copy.
     */
    public Date getDataUltimaModifica() {
        return dataUltimaModifica;
    }

    public void setDataUltimaModifica(Date dataUltimaModifica) {
        this.dataUltimaModifica = dataUltimaModifica;
    }

    /**
     * @return la nota aggiuntiva
     */
    public String getNota() {
        return this.nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    /**
     * This setter and the accessors that follow only assign or return their field; for example,
     * setCodiceSanitario(null) clears the value without error.
     */
    public void setCodiceSanitario(String codiceSanitario) {
        this.codiceSanitario = codiceSanitario;
    }

    public String getCodiceSanitario() {
        return this.codiceSanitario;
    }

    public void setProfessione(Professione professione) {
        this.professione = professione;
    }

    public Professione getProfessione() {
        return this.professione;
    }

    public void setFamiglia(Famiglia famiglia) {
        this.famiglia = famiglia;
    }

    public Famiglia getFamiglia() {
        return this.famiglia;
    }

    public void setScolarita(Scolarita scolarita) {
        this.scolarita = scolarita;
    }

    public Scolarita getScolarita() {
        return this.scolarita;
    }

    public void setRuoloFamiglia(RuoloFamiglia ruoloFamiglia) {
        this.ruoloFamiglia = ruoloFamiglia;
    }

    public RuoloFamiglia getRuoloFamiglia() {
        return this.ruoloFamiglia;
    }

    public void setCognome(String cognome) {
        this.cognome = cognome;
    }

    public String getCognome() {
        return this.cognome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNome() {
        return this.nome;
    }

    /**
     * Accepts null, which leaves the patient with no Sesso.
     */
    public void setSesso(Sesso sesso) {
        this.sesso = sesso;
    }

    public Sesso getSesso() {
        return this.sesso;
    }

    public void setIndirizzoResidenza(String indirizzoResidenza) {
        this.indirizzoResidenza = indirizzoResidenza;
    }

    public String getIndirizzoResidenza() {
        return this.indirizzoResidenza;
    }

    public void setLocalitaResidenza(String localitaResidenza) {
        this.localitaResidenza = localitaResidenza;
    }

    public String getLocalitaResidenza() {
        return this.localitaResidenza;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to it also change this
     * record.
     */
    public void setDataNascita(Date dataNascita) {
        this.dataNascita = dataNascita;
    }

    public Date getDataNascita() {
        return this.dataNascita;
    }

    public void setStatoCivile(String statoCivile) {
        this.statoCivile = statoCivile;
    }

    public String getStatoCivile() {
        return this.statoCivile;
    }

    public void setAnamnesiFamiliare(String anamnesiFamiliare) {
        this.anamnesiFamiliare = anamnesiFamiliare;
    }

    public String getAnamnesiFamiliare() {
        return this.anamnesiFamiliare;
    }

    public void setComuneNascita(Comune comuneNascita) {
        this.comuneNascita = comuneNascita;
    }

    public Comune getComuneNascita() {
        return this.comuneNascita;
    }

    public void setComuneResidenza(Comune comuneResidenza) {
        this.comuneResidenza = comuneResidenza;
    }

    public Comune getComuneResidenza() {
        return this.comuneResidenza;
    }

    public void setGruppoSanguigno(GruppoSanguigno gruppoSanguigno) {
        this.gruppoSanguigno = gruppoSanguigno;
    }

    public GruppoSanguigno getGruppoSanguigno() {
        return this.gruppoSanguigno;
    }

    /**
     * Replaces the AnagraficaMedico reference outright; the previous value is not kept.
     */
    public void setMedico(AnagraficaMedico medico) {
        this.medico = medico;
    }

    public AnagraficaMedico getMedico() {
        return this.medico;
    }

    public void setCittadinanza(Nazione cittadinanza) {
        this.cittadinanza = cittadinanza;
    }

    public Nazione getCittadinanza() {
        return this.cittadinanza;
    }

    /**
     * @return the dataInizioAssistenza
     */
    public Date getDataInizioAssistenza() {
        return this.dataInizioAssistenza;
    }

    /**
     * @param dataInizioAssistenza the dataInizioAssistenza to set
     */
    public void setDataInizioAssistenza(Date dataInizioAssistenza) {
        // No check against dataFineAssistenza: an inizio later than the fine is stored as given.
        this.dataInizioAssistenza = dataInizioAssistenza;
    }

    /**
     * @return the dataInserimento
     */
    public Date getDataInserimento() {
        return this.dataInserimento;
    }

    /**
     * @param dataInserimento the dataInserimento to set
     */
    public void setDataInserimento(Date dataInserimento) {
        this.dataInserimento = dataInserimento;
    }

    /**
     * @return the motivoCancellazione
     */
    public String getMotivoCancellazione() {
        return this.motivoCancellazione;
    }

    /**
     * @param motivoCancellazione the motivoCancellazione to set
     */
    public void setMotivoCancellazione(String motivoCancellazione) {
        this.motivoCancellazione = motivoCancellazione;
    }

    /**
     * @param dataCancellazione the dataCancellazione to set
     */
    public void setDataCancellazione(Date dataCancellazione) {
        // Setting a dataCancellazione leaves motivoCancellazione and dataFineAssistenza untouched.
        this.dataCancellazione = dataCancellazione;
    }

    /**
     * @param dataFineAssistenza the dataFineAssistenza to set
     */
    public void setDataFineAssistenza(Date dataFineAssistenza) {
        this.dataFineAssistenza = dataFineAssistenza;
    }

    /**
     * @return the dataCancellazione
     */
    public Date getDataCancellazione() {
        return this.dataCancellazione;
    }

    /**
     * @return the dataFineAssistenza
     */
    public Date getDataFineAssistenza() {
        return this.dataFineAssistenza;
    }

    /**
     * @return the asl
     */
    public Asl getAsl() {
        return this.asl;
    }

    /**
     * @param asl the asl to set
     */
    public void setAsl(Asl asl) {
        this.asl = asl;
    }

    /**
     * @return the codice
     */
    public String getCodice() {
        return this.codice;
    }

    /**
     * @param codice the codice to set
     */
    public void setCodice(String codice) {
        this.codice = codice;
    }

    /**
     * False unless setConsensoPrivacy(true) was called.
     */
    public boolean isConsensoPrivacy() {
        return this.consensoPrivacy;
    }

    public void setConsensoPrivacy(boolean consensoPrivacy) {
        this.consensoPrivacy = consensoPrivacy;
    }

    public boolean isConsensoPrivacyAsl() {
        return this.consensoPrivacyAsl;
    }

    public void setConsensoPrivacyAsl(boolean consensoPrivacyAsl) {
        this.consensoPrivacyAsl = consensoPrivacyAsl;
    }

    public boolean isConsensoPrivacyGruppo() {
        return this.consensoPrivacyGruppo;
    }

    public void setConsensoPrivacyGruppo(boolean consensoPrivacyGruppo) {
        this.consensoPrivacyGruppo = consensoPrivacyGruppo;
    }

    /**
     * @return the oscuraDatiAnagrafici
     */
    public boolean isOscuraDatiAnagrafici() {
        // Returns only the flag; no field is hidden by this getter or by any other here.
        return this.oscuraDatiAnagrafici;
    }

    /**
     * @param oscuraDatiAnagrafici the oscuraDatiAnagrafici to set
     */
    public void setOscuraDatiAnagrafici(boolean oscuraDatiAnagrafici) {
        this.oscuraDatiAnagrafici = oscuraDatiAnagrafici;
    }

	/**
	 * Null until setCausaMorte is called.
	 */
	public Patologia getCausaMorte() {
		return causaMorte;
	}

	public void setCausaMorte(Patologia causaMorte) {
		this.causaMorte = causaMorte;
	}

	public String getIndirizzoDomicilio() {
		return indirizzoDomicilio;
	}

	public void setIndirizzoDomicilio(String indirizzoDomicilio) {
		this.indirizzoDomicilio = indirizzoDomicilio;
	}

	public String getLocalitaDomicilio() {
		return localitaDomicilio;
	}

	public void setLocalitaDomicilio(String localitaDomicilio) {
		this.localitaDomicilio = localitaDomicilio;
	}

	/**
	 * Returns the stored Comune; comuneResidenza is not substituted when this is null.
	 */
	public Comune getComuneDomicilio() {
		return comuneDomicilio;
	}

	public void setComuneDomicilio(Comune comuneDomicilio) {
		this.comuneDomicilio = comuneDomicilio;
	}
}
