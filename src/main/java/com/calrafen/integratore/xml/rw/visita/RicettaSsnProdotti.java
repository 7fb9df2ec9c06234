/*
 * Binds a RicettaSsnProdotti record to XML through JAXB. The outer class holds the header
 * properties and a nested ProdottiConcessi wrapper, whose public list holds RicettaSsnProdotto
 * entries. When unmarshalling, JAXB fills each property through its setter and then calls
 * ProdottiConcessi.afterUnmarshal, which points every entry back at this object, so a product can
 * reach its container only once unmarshalling has finished. Properties held as JAXBElement keep
 * the element itself, so a missing element (null field) stays distinct from one sent as nil. The
 * Visita link is excluded from XML, and nothing here assigns it.
 */
package com.calrafen.integratore.xml.rw.visita;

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

@XmlType(propOrder = {
        "guid",
        "cognomeNome",
        "indirizzo",
        "adesionePrivacy",
        "codiceBarreStampato",
        "codiceFiscale",
        "esenzione",
        "dpc",
        "esenzioneReddito",
        "asl",
        "siglaProvincia",
        "codiceAsl",
        "testoAsl",
        "prodottiConcessi",
        "motivazione",
        "motivazioneIcpc",
        "suggerito",
        "altro",
        "numeroConfezioni",
        "tipoRicetta",
        "data"})
public class RicettaSsnProdotti implements com.calrafen.integratore.data.RicettaSsnProdotti<JAXBElement<String>, JAXBElement<String>, JAXBElement<String>, JAXBElement<Esenzione>, JAXBElement<String>, JAXBElement<String>, JAXBElement<String>, JAXBElement<String>, JAXBElement<Icpc>, JAXBElement<String>, XMLGregorianCalendar>, Xml {

    // Satisfies the Xml contract by reusing the guid, so the identifier is whatever the guid
    // element carried and is null until it is set. It is not a bean getter, so JAXB does not bind
    // it.
    public String id() {
        return getGuid();
    }

    private String guid;
    // JAXBElement fields are null when the element was absent. A present element yields a
    // JAXBElement whose isNil() reports an explicit xsi:nil.
    private JAXBElement<String> cognomeNome;
    private JAXBElement<String> indirizzo;
    private JAXBElement<String> adesionePrivacy;
    // Boolean wrappers stay null when the element is absent rather than becoming false, so callers
    // unboxing the is-getters must check for null.
    private Boolean codiceBarreStampato;
    private String codiceFiscale;
    private JAXBElement<Esenzione> esenzione;
    private Boolean dpc;
    private Boolean esenzioneReddito;
    private Asl asl;
    private JAXBElement<String> siglaProvincia;
    private JAXBElement<String> codiceAsl;
    private JAXBElement<String> testoAsl;
    // Wrapper for the product list; it is null when the element is absent, and then no
    // back-references are set.
    private ProdottiConcessi prodottiConcessi;
    private JAXBElement<String> motivazione;
    private JAXBElement<Icpc> motivazioneIcpc;
    private Boolean suggerito;
    private Boolean altro;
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

    // @XmlElementRef with type JAXBElement.class resolves the element through a registered element
    // declaration with this name, which lets the getter return the wrapper instead of the bare
    // String.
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

    @XmlElementRef(name = "cognomeNome", type = JAXBElement.class)
    public JAXBElement<String> getCognomeNome() {
        return cognomeNome;
    }

    public void setCognomeNome(JAXBElement<String> cognomeNome) {
        this.cognomeNome = cognomeNome;
    }

    public XMLGregorianCalendar getData() {
        return data;
    }

    public void setData(XMLGregorianCalendar data) {
        this.data = data;
    }

    public Boolean isDpc() {
        return dpc;
    }

    public void setDpc(Boolean dpc) {
        this.dpc = dpc;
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

    public ProdottiConcessi getProdottiConcessi() {
        return prodottiConcessi;
    }

    public void setProdottiConcessi(ProdottiConcessi prodottiConcessi) {
        this.prodottiConcessi = prodottiConcessi;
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

    // Back-reference to the owning Visita, kept out of XML by @XmlTransient on its getter.
    // Unmarshalling leaves it null until setVisita is called.
    private Visita visita;

    @XmlTransient
    public Visita getVisita() {
        return visita;
    }

    public void setVisita(Visita visita) {
        this.visita = visita;
    }

    // Implements XmlList through list(), which JAXB does not bind because it is not a bean getter,
    // so only the public field maps to XML.
    public static class ProdottiConcessi implements XmlList<RicettaSsnProdotto> {

        /**
         * Bound directly as repeated ricettaSsnProdotto elements. Starting as an empty ArrayList
         * means list() never returns null, even for a wrapper with no entries.
         */
        public final List<RicettaSsnProdotto> ricettaSsnProdotto = new ArrayList<>();

        // links each unmarshalled product back to its owning prescription
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            // parent is the object whose property this wrapper fills, and the cast assumes it is
            // always a RicettaSsnProdotti. Reusing ProdottiConcessi under another type would throw
            // ClassCastException here. The loop runs after the entries are read, so three entries
            // all end up pointing at the same container.
            for (RicettaSsnProdotto ricettaSsnProdotto : list()) {
                ricettaSsnProdotto.setRicettaSsnProdotti((RicettaSsnProdotti) parent);
            }
        }

        /**
         * Returns the live list, not a copy, so additions made through it change what is
         * marshalled.
         */
        public List<RicettaSsnProdotto> list() {
            return ricettaSsnProdotto;
        }
    }

}
