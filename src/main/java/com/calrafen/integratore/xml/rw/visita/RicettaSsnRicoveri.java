/*
 * Binds a RicettaSsnRicoveri record to XML through JAXB with the same layout as
 * RicettaSsnProdotti, except that it has no dpc, adds a priorita element and holds
 * RicettaSsnRicovero entries in a nested RicoveriConcessi wrapper. During unmarshalling JAXB fills
 * the properties through the setters. RicoveriConcessi.afterUnmarshal then points each entry back
 * at this object. Optional elements held as JAXBElement keep absent and nil apart. The Visita link
 * is excluded from XML, and nothing here assigns it.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.PrioritaAccertamento;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.base.Asl;
import com.calrafen.integratore.xml.base.Esenzione;
import com.calrafen.integratore.xml.base.Icpc;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Sets the element order for marshalling. Every bound property must appear here, or JAXB rejects
 * the class when the context is created. priorita sits between altro and numeroConfezioni.
 */
@XmlType(propOrder = {
        "guid",
        "cognomeNome",
        "indirizzo",
        "adesionePrivacy",
        "codiceBarreStampato",
        "codiceFiscale",
        "esenzione",
        "esenzioneReddito",
        "asl",
        "siglaProvincia",
        "codiceAsl",
        "testoAsl",
        "ricoveriConcessi",
        "motivazione",
        "motivazioneIcpc",
        "suggerito",
        "altro",
        "priorita",
        "numeroConfezioni",
        "tipoRicetta",
        "data"})
public class RicettaSsnRicoveri implements com.calrafen.integratore.data.RicettaSsnRicoveri<JAXBElement<PrioritaAccertamento>, JAXBElement<String>, JAXBElement<String>, JAXBElement<Esenzione>, JAXBElement<String>, JAXBElement<String>, JAXBElement<String>, JAXBElement<String>, JAXBElement<Icpc>, JAXBElement<String>, XMLGregorianCalendar>, Xml {

    // Reuses the guid as the Xml identifier, so it is null until the guid is set. It is not a bean
    // getter, so JAXB does not bind it.
    public String id() {
        return getGuid();
    }

    private String guid;
    // Unlike RicettaSsnProdotti, cognomeNome is a plain String here, so an absent element and an
    // explicit nil both leave it null.
    private String cognomeNome;
    private JAXBElement<String> indirizzo;
    private JAXBElement<String> adesionePrivacy;
    // Boolean wrappers stay null when their element is absent, and unboxing the is-getters without
    // a null check throws NullPointerException.
    private Boolean codiceBarreStampato;
    private String codiceFiscale;
    private JAXBElement<Esenzione> esenzione;
    private Boolean esenzioneReddito;
    private Asl asl;
    private JAXBElement<String> siglaProvincia;
    private JAXBElement<String> codiceAsl;
    private JAXBElement<String> testoAsl;
    // Wrapper for the entries; it is null when the element is absent, and then no entry
    // back-references are set.
    private RicoveriConcessi ricoveriConcessi;
    private JAXBElement<String> motivazione;
    private JAXBElement<Icpc> motivazioneIcpc;
    private Boolean suggerito;
    private Boolean altro;
    // Wrapped in JAXBElement so a missing priorita (null field) differs from one present but nil.
    private JAXBElement<PrioritaAccertamento> priorita;
    // BigInteger maps to xs:integer, so the count has no fixed upper bound and is not
    // range-checked here.
    private BigInteger numeroConfezioni;
    private JAXBElement<String> tipoRicetta;
    private XMLGregorianCalendar data;

    @XmlElement(required = true)
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public RicoveriConcessi getRicoveriConcessi() {
        return ricoveriConcessi;
    }

    public void setRicoveriConcessi(RicoveriConcessi ricoveriConcessi) {
        this.ricoveriConcessi = ricoveriConcessi;
    }

    @XmlElementRef(name = "adesionePrivacy", type = JAXBElement.class)
    public JAXBElement<String> getAdesionePrivacy() {
        return adesionePrivacy;
    }

    public void setAdesionePrivacy(JAXBElement<String> adesionePrivacy) {
        this.adesionePrivacy = adesionePrivacy;
    }

    public Boolean isAltro() {
        return altro;
    }

    public void setAltro(Boolean altro) {
        this.altro = altro;
    }

    public Asl getAsl() {
        return asl;
    }

    public void setAsl(Asl asl) {
        this.asl = asl;
    }

    @XmlElementRef(name = "codiceAsl", type = JAXBElement.class)
    public JAXBElement<String> getCodiceAsl() {
        return codiceAsl;
    }

    public void setCodiceAsl(JAXBElement<String> codiceAsl) {
        this.codiceAsl = codiceAsl;
    }

    public Boolean isCodiceBarreStampato() {
        return codiceBarreStampato;
    }

    public void setCodiceBarreStampato(Boolean codiceBarreStampato) {
        this.codiceBarreStampato = codiceBarreStampato;
    }

    public String getCodiceFiscale() {
        return codiceFiscale;
    }

    public void setCodiceFiscale(String codiceFiscale) {
        this.codiceFiscale = codiceFiscale;
    }

    public String getCognomeNome() {
        return cognomeNome;
    }

    public void setCognomeNome(String cognomeNome) {
        this.cognomeNome = cognomeNome;
    }

    public XMLGregorianCalendar getData() {
        return data;
    }

    public void setData(XMLGregorianCalendar data) {
        this.data = data;
    }

    @XmlElementRef(name = "esenzione", type = JAXBElement.class)
    public JAXBElement<Esenzione> getEsenzione() {
        return esenzione;
    }

    public void setEsenzione(JAXBElement<Esenzione> esenzione) {
        this.esenzione = esenzione;
    }

    public Boolean isEsenzioneReddito() {
        return esenzioneReddito;
    }

    public void setEsenzioneReddito(Boolean esenzioneReddito) {
        this.esenzioneReddito = esenzioneReddito;
    }

    @XmlElementRef(name = "indirizzo", type = JAXBElement.class)
    public JAXBElement<String> getIndirizzo() {
        return indirizzo;
    }

    public void setIndirizzo(JAXBElement<String> indirizzo) {
        this.indirizzo = indirizzo;
    }

    @XmlElementRef(name = "motivazione", type = JAXBElement.class)
    public JAXBElement<String> getMotivazione() {
        return motivazione;
    }

    public void setMotivazione(JAXBElement<String> motivazione) {
        this.motivazione = motivazione;
    }

    @XmlElementRef(name = "motivazioneIcpc", type = JAXBElement.class)
    public JAXBElement<Icpc> getMotivazioneIcpc() {
        return motivazioneIcpc;
    }

    public void setMotivazioneIcpc(JAXBElement<Icpc> motivazioneIcpc) {
        this.motivazioneIcpc = motivazioneIcpc;
    }

    public BigInteger getNumeroConfezioni() {
        return numeroConfezioni;
    }

    public void setNumeroConfezioni(BigInteger numeroConfezioni) {
        this.numeroConfezioni = numeroConfezioni;
    }

    // Resolved through a registered element declaration named priorita, which lets the getter hand
    // back the JAXBElement wrapper rather than the bare PrioritaAccertamento.
    @XmlElementRef(name = "priorita", type = JAXBElement.class)
    public JAXBElement<PrioritaAccertamento> getPriorita() {
        return priorita;
    }

    public void setPriorita(JAXBElement<PrioritaAccertamento> priorita) {
        this.priorita = priorita;
    }

    @XmlElementRef(name = "siglaProvincia", type = JAXBElement.class)
    public JAXBElement<String> getSiglaProvincia() {
        return siglaProvincia;
    }

    public void setSiglaProvincia(JAXBElement<String> siglaProvincia) {
        this.siglaProvincia = siglaProvincia;
    }

    public Boolean isSuggerito() {
        return suggerito;
    }

    public void setSuggerito(Boolean suggerito) {
        this.suggerito = suggerito;
    }

    @XmlElementRef(name = "testoAsl", type = JAXBElement.class)
    public JAXBElement<String> getTestoAsl() {
        return testoAsl;
    }

    public void setTestoAsl(JAXBElement<String> testoAsl) {
        this.testoAsl = testoAsl;
    }

    @XmlElementRef(name = "tipoRicetta", type = JAXBElement.class)
    public JAXBElement<String> getTipoRicetta() {
        return tipoRicetta;
    }

    public void setTipoRicetta(JAXBElement<String> tipoRicetta) {
        this.tipoRicetta = tipoRicetta;
    }

    // Owning Visita, excluded from XML by @XmlTransient on its getter. It remains null after
    // unmarshalling unless setVisita is called.
    private Visita visita;

    @XmlTransient
    public Visita getVisita() {
        return visita;
    }

    public void setVisita(Visita visita) {
        this.visita = visita;
    }

    // Implements XmlList via list(), which JAXB ignores because it is not a bean getter, so only
    // the public field maps to repeated ricettaSsnRicovero elements.
    public static class RicoveriConcessi implements XmlList<RicettaSsnRicovero> {

        /**
         * Initialised empty, so list() never returns null, even for a wrapper with no entries.
         */
        public final List<RicettaSsnRicovero> ricettaSsnRicovero = new ArrayList<>();

        // links each unmarshalled admission back to its owning prescription
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            // Runs after the entries are read, so two entries both end up pointing at the same
            // RicettaSsnRicoveri. The cast requires the parent to be a RicettaSsnRicoveri, and
            // placing RicoveriConcessi under any other type would throw ClassCastException.
            for (RicettaSsnRicovero ricettaSsnRicovero : list()) {
                ricettaSsnRicovero.setRicettaSsnRicoveri((RicettaSsnRicoveri) parent);
            }
        }

        /**
         * Returns the live list, so changes made through it alter what is marshalled.
         */
        public List<RicettaSsnRicovero> list() {
            return ricettaSsnRicovero;
        }
    }

}
