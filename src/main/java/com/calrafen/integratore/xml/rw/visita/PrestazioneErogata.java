/*
 * Binds one prestazione erogata of a Visita to XML through JAXB and exposes it through the
 * data-layer PrestazioneErogata interface, using XMLGregorianCalendar for dates and JAXBElement
 * for the optional diagnosi. During unmarshalling JAXB fills the fields through the setters, then
 * runs the nested list's afterUnmarshal so every ICPC entry points back here. The visita link is
 * not read from the XML and stays null until setVisita is called.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.base.Prestazione;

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
 * JAXB writes the child elements in this order, not in field order; each name must match a mapped
 * property, so renaming a getter/setter pair means updating this list too.
 */
@XmlType(propOrder = {
        "guid",
        "prestazione",
        "data",
        "diagnosi",
        "icpcsPrestazioneErogata"
})
public class PrestazioneErogata implements com.calrafen.integratore.data.PrestazioneErogata<XMLGregorianCalendar, JAXBElement<String>>, Xml {
  
  private String guid;
  private XMLGregorianCalendar data;
  private JAXBElement<String> diagnosi;
  private Prestazione prestazione;
  private IcpcsPrestazioneErogata icpcsPrestazioneErogata;
  private Visita visita;
  
  public String id() {
    return getGuid();
  }
  
  public XMLGregorianCalendar getData() {
    return this.data;
  }
  
  public void setData(XMLGregorianCalendar value) {
    this.data = value;
  }
  
  // A null field leaves diagnosi out of the XML, while a JAXBElement marked nil writes it with
  // xsi:nil, so absent and explicitly empty stay distinct.
  @XmlElementRef(name = "diagnosi", type = JAXBElement.class)
  public JAXBElement<String> getDiagnosi() {
    return this.diagnosi;
  }
  
  public void setDiagnosi(JAXBElement<String> value) {
    this.diagnosi = value;
  }
  
  @XmlElement(required = true)
  public String getGuid() {
    return this.guid;
  }
  
  public void setGuid(String value) {
    this.guid = value;
  }
  
  public Prestazione getPrestazione() {
    return this.prestazione;
  }
  
  public void setPrestazione(Prestazione value) {
    this.prestazione = value;
  }
  
  public IcpcsPrestazioneErogata getIcpcsPrestazioneErogata() {
    return this.icpcsPrestazioneErogata;
  }
  
  public void setIcpcsPrestazioneErogata(IcpcsPrestazioneErogata value) {
    this.icpcsPrestazioneErogata = value;
  }
  
  @XmlTransient
  public Visita getVisita() {
    return this.visita;
  }
  
  public void setVisita(Visita value) {
    this.visita = value;
  }
  
  public static class IcpcsPrestazioneErogata implements XmlList<IcpcPrestazioneErogata> {
    public final List<IcpcPrestazioneErogata> icpcPrestazioneErogata = new ArrayList<>();
    
    // links each unmarshalled item back to its owning PrestazioneErogata
    public void afterUnmarshal(Unmarshaller u, Object parent) {
      // JAXB calls this after the list is filled and passes the enclosing PrestazioneErogata as
      // parent; nesting this list under any other type would make the cast fail once it holds an
      // item.
      for (IcpcPrestazioneErogata icpc : list())
        icpc.setPrestazioneErogata((PrestazioneErogata) parent);
    }
    
    public List<IcpcPrestazioneErogata> list() {
      return this.icpcPrestazioneErogata;
    }
  }
}
