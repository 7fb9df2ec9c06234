/*
 * Binds a single test line of a RicettaSsnAccertamenti to XML through JAXB: a guid, the prescribed
 * test and its riga text. The owning prescription is not part of the XML;
 * AccertamentiConcessi.afterUnmarshal assigns it after unmarshalling.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.RicettaSsnAccertamentoPrescritto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {
        "guid",
        "accertamentoPrescritto",
        "riga"
})
public class RicettaSsnAccertamento implements com.calrafen.integratore.data.RicettaSsnAccertamento, Xml {
  
  private String guid;
  private RicettaSsnAccertamentoPrescritto accertamentoPrescritto;
  private String riga;
  private RicettaSsnAccertamenti ricettaSsnAccertamenti;
  
  // Returns the guid, null until set.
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
  
  public RicettaSsnAccertamentoPrescritto getAccertamentoPrescritto() {
    return this.accertamentoPrescritto;
  }
  
  public void setAccertamentoPrescritto(RicettaSsnAccertamentoPrescritto value) {
    this.accertamentoPrescritto = value;
  }
  
  public String getRiga() {
    return this.riga;
  }
  
  public void setRiga(String value) {
    this.riga = value;
  }
  
  // Transient so that marshalling a test line does not write its parent prescription again; it
  // stays null for items built outside unmarshalling until set explicitly.
  @XmlTransient
  public RicettaSsnAccertamenti getRicettaSsnAccertamenti() {
    return this.ricettaSsnAccertamenti;
  }
  
  public void setRicettaSsnAccertamenti(RicettaSsnAccertamenti value) {
    this.ricettaSsnAccertamenti = value;
  }
  
}
