/*
 * Binds a prescription of diagnostic tests (accertamenti) attached to a Visita to XML through JAXB
 * and implements the data-layer RicettaSsnAccertamenti interface, whose generic slots are filled
 * with JAXBElement wrappers and XMLGregorianCalendar. Patient, ASL, motivation and priority data
 * are flat properties, while the individual tests live in the nested AccertamentiConcessi list.
 * After unmarshalling, that list's callback links each RicettaSsnAccertamento back to this
 * prescription; the Visita link is not in the XML and must be set with setVisita.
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
 * JAXB emits elements in exactly this order, with data last even though other dates in this
 * package come early; any renamed property must be renamed here as well, or the JAXB context fails
 * to build.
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
        "accertamentiConcessi",
        "motivazione",
        "motivazioneIcpc",
        "suggerito",
        "altro",
        "priorita",
        "numeroConfezioni",
        "tipoRicetta",
        "data"
})
public class RicettaSsnAccertamenti implements
    com.calrafen.integratore.data.RicettaSsnAccertamenti<
        JAXBElement<PrioritaAccertamento>, JAXBElement<String>, JAXBElement<String>,
        JAXBElement<Esenzione>, JAXBElement<String>,
        JAXBElement<String>, JAXBElement<String>, JAXBElement<String>,
        JAXBElement<Icpc>, JAXBElement<String>, XMLGregorianCalendar>,
    Xml {
  
  private String guid;
  private String cognomeNome;
  // Plain String properties such as cognomeNome and codiceFiscale can only be present or absent,
  // whereas JAXBElement ones like indirizzo can also be sent as nil.
  private JAXBElement<String> indirizzo;
  private JAXBElement<String> adesionePrivacy;
  // Boolean wrappers keep an absent flag as null rather than false; callers must check for null
  // before unboxing.
  private Boolean codiceBarreStampato;
  private String codiceFiscale;
  private JAXBElement<Esenzione> esenzione;
  private Boolean esenzioneReddito;
  // Nothing in this class keeps asl in step with siglaProvincia, codiceAsl and testoAsl; each is
  // set and marshalled independently.
  private Asl asl;
  private JAXBElement<String> siglaProvincia;
  private JAXBElement<String> codiceAsl;
  private JAXBElement<String> testoAsl;
  // Holds the list of tests as one wrapper element; when this field is null the whole element is
  // omitted rather than written empty.
  private AccertamentiConcessi accertamentiConcessi;
  private JAXBElement<String> motivazione;
  private JAXBElement<Icpc> motivazioneIcpc;
  private Boolean suggerito;
  private Boolean altro;
  private JAXBElement<PrioritaAccertamento> priorita;
  private BigInteger numeroConfezioni;
  private JAXBElement<String> tipoRicetta;
  private XMLGregorianCalendar data;
  private Visita visita;
  
  // Returns the guid, so it is null until a guid is set or unmarshalled.
  public String id() {
    return getGuid();
  }
  
  @XmlElement(required = true)
  public String getGuid() {
    return this.guid;
  }
  
  public void setGuid(String value) {
    this.guid = value;
  }
  
  // May return null when the XML had no accertamentiConcessi element, so check it before calling
  // list().
  public AccertamentiConcessi getAccertamentiConcessi() {
    return this.accertamentiConcessi;
  }
  
  public void setAccertamentiConcessi(AccertamentiConcessi value) {
    this.accertamentiConcessi = value;
  }
  
  @XmlElementRef(name = "adesionePrivacy", type = JAXBElement.class)
  public JAXBElement<String> getAdesionePrivacy() {
    return this.adesionePrivacy;
  }
  
  public void setAdesionePrivacy(JAXBElement<String> value) {
    this.adesionePrivacy = value;
  }
  
  public Boolean isAltro() {
    return this.altro;
  }
  
  public void setAltro(Boolean value) {
    this.altro = value;
  }
  
  public Asl getAsl() {
    return this.asl;
  }
  
  public void setAsl(Asl value) {
    this.asl = value;
  }
  
  @XmlElementRef(name = "codiceAsl", type = JAXBElement.class)
  public JAXBElement<String> getCodiceAsl() {
    return this.codiceAsl;
  }
  
  public void setCodiceAsl(JAXBElement<String> value) {
    this.codiceAsl = value;
  }
  
  public Boolean isCodiceBarreStampato() {
    return this.codiceBarreStampato;
  }
  
  public void setCodiceBarreStampato(Boolean value) {
    this.codiceBarreStampato = value;
  }
  
  public String getCodiceFiscale() {
    return this.codiceFiscale;
  }
  
  public void setCodiceFiscale(String value) {
    this.codiceFiscale = value;
  }
  
  public String getCognomeNome() {
    return this.cognomeNome;
  }
  
  public void setCognomeNome(String value) {
    this.cognomeNome = value;
  }
  
  public XMLGregorianCalendar getData() {
    return this.data;
  }
  
  public void setData(XMLGregorianCalendar value) {
    this.data = value;
  }
  
  @XmlElementRef(name = "esenzione", type = JAXBElement.class)
  public JAXBElement<Esenzione> getEsenzione() {
    return this.esenzione;
  }
  
  public void setEsenzione(JAXBElement<Esenzione> value) {
    this.esenzione = value;
  }
  
  public Boolean isEsenzioneReddito() {
    return this.esenzioneReddito;
  }
  
  public void setEsenzioneReddito(Boolean value) {
    this.esenzioneReddito = value;
  }
  
  @XmlElementRef(name = "indirizzo", type = JAXBElement.class)
  public JAXBElement<String> getIndirizzo() {
    return this.indirizzo;
  }
  
  public void setIndirizzo(JAXBElement<String> value) {
    this.indirizzo = value;
  }
  
  @XmlElementRef(name = "motivazione", type = JAXBElement.class)
  public JAXBElement<String> getMotivazione() {
    return this.motivazione;
  }
  
  public void setMotivazione(JAXBElement<String> value) {
    this.motivazione = value;
  }
  
  @XmlElementRef(name = "motivazioneIcpc", type = JAXBElement.class)
  public JAXBElement<Icpc> getMotivazioneIcpc() {
    return this.motivazioneIcpc;
  }
  
  public void setMotivazioneIcpc(JAXBElement<Icpc> value) {
    this.motivazioneIcpc = value;
  }
  
  public BigInteger getNumeroConfezioni() {
    return this.numeroConfezioni;
  }
  
  public void setNumeroConfezioni(BigInteger value) {
    this.numeroConfezioni = value;
  }
  
  // Wrapped so that a missing priority (null field) and an explicitly nil priority element remain
  // distinguishable.
  @XmlElementRef(name = "priorita", type = JAXBElement.class)
  public JAXBElement<PrioritaAccertamento> getPriorita() {
    return this.priorita;
  }
  
  public void setPriorita(JAXBElement<PrioritaAccertamento> value) {
    this.priorita = value;
  }
  
  @XmlElementRef(name = "siglaProvincia", type = JAXBElement.class)
  public JAXBElement<String> getSiglaProvincia() {
    return this.siglaProvincia;
  }
  
  public void setSiglaProvincia(JAXBElement<String> value) {
    this.siglaProvincia = value;
  }
  
  public Boolean isSuggerito() {
    return this.suggerito;
  }
  
  public void setSuggerito(Boolean value) {
    this.suggerito = value;
  }
  
  @XmlElementRef(name = "testoAsl", type = JAXBElement.class)
  public JAXBElement<String> getTestoAsl() {
    return this.testoAsl;
  }
  
  public void setTestoAsl(JAXBElement<String> value) {
    this.testoAsl = value;
  }
  
  @XmlElementRef(name = "tipoRicetta", type = JAXBElement.class)
  public JAXBElement<String> getTipoRicetta() {
    return this.tipoRicetta;
  }
  
  public void setTipoRicetta(JAXBElement<String> value) {
    this.tipoRicetta = value;
  }
  
  // Outside the XML mapping, so marshalling does not recurse from the prescription into its
  // Visita.
  @XmlTransient
  public Visita getVisita() {
    return this.visita;
  }
  
  public void setVisita(Visita value) {
    this.visita = value;
  }
  
  // Wrapper for the repeated ricettaSsnAccertamento elements; the list is created once and never
  // replaced, so list() always returns the same instance.
  public static class AccertamentiConcessi implements XmlList<RicettaSsnAccertamento> {
    public final List<RicettaSsnAccertamento> ricettaSsnAccertamento = new ArrayList<>();
    
    // links each unmarshalled item back to its owning RicettaSsnAccertamenti
    public void afterUnmarshal(Unmarshaller u, Object parent) {
      // JAXB invokes this after all items are read, with parent being the enclosing
      // RicettaSsnAccertamenti; items added later by code get no back-link unless
      // setRicettaSsnAccertamenti is called.
      for (RicettaSsnAccertamento accertamento : list())
        accertamento.setRicettaSsnAccertamenti((RicettaSsnAccertamenti) parent);
    }
    
    public List<RicettaSsnAccertamento> list() {
      return this.ricettaSsnAccertamento;
    }
  }
}
