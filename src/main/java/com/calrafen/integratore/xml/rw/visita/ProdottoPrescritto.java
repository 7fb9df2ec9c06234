/*
 * Binds one prescribed product of a Visita to XML through JAXB and implements the data-layer
 * ProdottoPrescritto interface, fixing its date type to XMLGregorianCalendar and its optional
 * values to JAXBElement wrappers. After JAXB has set the fields through the setters, the nested
 * IcpcsProdottoPrescritto callback links each ICPC entry to this object. The Visita back-reference
 * is outside the XML mapping and has to be assigned by calling setVisita.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.base.Esenzione;
import com.calrafen.integratore.xml.base.Icpc;
import com.calrafen.integratore.xml.base.Prodotto;

import java.math.BigDecimal;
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
 * Element order on the wire differs from field declaration order: motivazioneIcpc is written right
 * after data and before esenzione, although it is declared later, so keep this list, not the
 * fields, as the reference for the XML layout.
 */
@XmlType(propOrder = {
        "guid",
        "prodotto",
        "data",
        "motivazioneIcpc",
        "esenzione",
        "mutuato",
        "notaAifa",
        "posologia",
        "quantita",
        "quota",
        "ripetibile",
        "nonSostituibile",
        "nota",
        "icpcsProdottoPrescritto"
})
public class ProdottoPrescritto implements com.calrafen.integratore.data.ProdottoPrescritto<XMLGregorianCalendar, JAXBElement<Esenzione>, JAXBElement<Icpc>, JAXBElement<String>, JAXBElement<String>, JAXBElement<String>, JAXBElement<BigDecimal>>, Xml {
  
  private String guid;
  private Prodotto prodotto;
  private XMLGregorianCalendar data;
  private JAXBElement<Esenzione> esenzione;
  // Boolean wrappers rather than primitives, so an absent mutuato, ripetibile or nonSostituibile
  // element stays null instead of becoming false.
  private Boolean mutuato;
  private JAXBElement<String> notaAifa;
  private JAXBElement<String> posologia;
  private JAXBElement<Icpc> motivazioneIcpc;
  // quantita is a plain BigInteger, so null simply omits the element and it has no nil form,
  // unlike quota, which is wrapped in a JAXBElement and can be sent nil.
  private BigInteger quantita;
  private JAXBElement<BigDecimal> quota;
  private Boolean ripetibile;
  private Boolean nonSostituibile;
  private JAXBElement<String> nota;
  private IcpcsProdottoPrescritto icpcsProdottoPrescritto;
  private Visita visita;
  
  // Returns the guid, so the id is null until setGuid has been called or the guid element has been
  // unmarshalled.
  public String id() {
    return getGuid();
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
  
  @XmlElement(required = true)
  public String getGuid() {
    return this.guid;
  }
  
  public void setGuid(String value) {
    this.guid = value;
  }
  
  @XmlElementRef(name = "motivazioneIcpc", type = JAXBElement.class)
  public JAXBElement<Icpc> getMotivazioneIcpc() {
    return this.motivazioneIcpc;
  }
  
  public void setMotivazioneIcpc(JAXBElement<Icpc> value) {
    this.motivazioneIcpc = value;
  }
  
  // Returns null when mutuato was absent; unboxing it directly, as in if (p.isMutuato()), throws
  // NullPointerException.
  public Boolean isMutuato() {
    return this.mutuato;
  }
  
  public void setMutuato(Boolean value) {
    this.mutuato = value;
  }
  
  @XmlElementRef(name = "nota", type = JAXBElement.class)
  public JAXBElement<String> getNota() {
    return this.nota;
  }
  
  public void setNota(JAXBElement<String> value) {
    this.nota = value;
  }
  
  @XmlElementRef(name = "notaAifa", type = JAXBElement.class)
  public JAXBElement<String> getNotaAifa() {
    return this.notaAifa;
  }
  
  public void setNotaAifa(JAXBElement<String> value) {
    this.notaAifa = value;
  }
  
  @XmlElementRef(name = "posologia", type = JAXBElement.class)
  public JAXBElement<String> getPosologia() {
    return this.posologia;
  }
  
  public void setPosologia(JAXBElement<String> value) {
    this.posologia = value;
  }
  
  public Prodotto getProdotto() {
    return this.prodotto;
  }
  
  public void setProdotto(Prodotto value) {
    this.prodotto = value;
  }
  
  public BigInteger getQuantita() {
    return this.quantita;
  }
  
  public void setQuantita(BigInteger value) {
    this.quantita = value;
  }
  
  // Like the other JAXBElement properties, quota distinguishes a missing element (null field) from
  // one present with xsi:nil (wrapper whose isNil is true).
  @XmlElementRef(name = "quota", type = JAXBElement.class)
  public JAXBElement<BigDecimal> getQuota() {
    return this.quota;
  }
  
  public void setQuota(JAXBElement<BigDecimal> value) {
    this.quota = value;
  }
  
  public Boolean isRipetibile() {
    return this.ripetibile;
  }
  
  public void setRipetibile(Boolean value) {
    this.ripetibile = value;
  }
  
  public Boolean isNonSostituibile() {
    return this.nonSostituibile;
  }
  
  public void setNonSostituibile(Boolean value) {
    this.nonSostituibile = value;
  }
  
  public IcpcsProdottoPrescritto getIcpcsProdottoPrescritto() {
    return this.icpcsProdottoPrescritto;
  }
  
  public void setIcpcsProdottoPrescritto(IcpcsProdottoPrescritto value) {
    this.icpcsProdottoPrescritto = value;
  }
  
  // Kept out of the XML mapping, so marshalling never walks from the product back into its Visita.
  @XmlTransient
  public Visita getVisita() {
    return this.visita;
  }
  
  public void setVisita(Visita value) {
    this.visita = value;
  }
  
  public static class IcpcsProdottoPrescritto implements XmlList<IcpcProdottoPrescritto> {
    public final List<IcpcProdottoPrescritto> icpcProdottoPrescritto = new ArrayList<IcpcProdottoPrescritto>();
    
    // links each unmarshalled item back to its owning ProdottoPrescritto
    public void afterUnmarshal(Unmarshaller u, Object parent) {
      // Runs once the ICPC list is complete, with parent set to the enclosing ProdottoPrescritto;
      // objects built in code instead of unmarshalled get no back-link unless
      // setProdottoPrescritto is called on each item.
      for (IcpcProdottoPrescritto icpc : list())
        icpc.setProdottoPrescritto((ProdottoPrescritto) parent);
    }
    
    public List<IcpcProdottoPrescritto> list() {
      return this.icpcProdottoPrescritto;
    }
  }
}
