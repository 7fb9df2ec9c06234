/*
 * Binds one retinopathy finding of a Visita to XML through JAXB and implements the data-layer
 * Retinopatia interface with XMLGregorianCalendar dates and a JAXBElement-wrapped nota. When JAXB
 * finishes the nested ICPC list, its afterUnmarshal callback sets each entry's owner to this
 * object. The visita reference is excluded from the XML and is only set through setVisita.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.ValoreRetinopatia;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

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
 * Sets the XML child order; icpcsRetinopatia must stay last to match the documents this class
 * reads and writes.
 */
@XmlType(propOrder = {
        "guid",
        "data",
        "valore",
        "nota",
        "icpcsRetinopatia"
})
public class Retinopatia implements com.calrafen.integratore.data.Retinopatia<XMLGregorianCalendar, JAXBElement<String>>, Xml {
  
  private String guid;
  private XMLGregorianCalendar data;
  // valore is not wrapped, so a missing element and a null value are the same case here, and it
  // cannot be written as nil.
  private ValoreRetinopatia valore;
  private JAXBElement<String> nota;
  private IcpcsRetinopatia icpcsRetinopatia;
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
  
  @XmlElement(required = true)
  public String getGuid() {
    return this.guid;
  }
  
  public void setGuid(String value) {
    this.guid = value;
  }
  
  public ValoreRetinopatia getValore() {
    return this.valore;
  }
  
  public void setValore(ValoreRetinopatia value) {
    this.valore = value;
  }
  
  @XmlElementRef(name = "nota", type = JAXBElement.class)
  public JAXBElement<String> getNota() {
    return this.nota;
  }
  
  public void setNota(JAXBElement<String> value) {
    this.nota = value;
  }
  
  public IcpcsRetinopatia getIcpcsRetinopatia() {
    return this.icpcsRetinopatia;
  }
  
  public void setIcpcsRetinopatia(IcpcsRetinopatia value) {
    this.icpcsRetinopatia = value;
  }
  
  // Excluded from the mapping, so the parent Visita is never serialized inside this element.
  @XmlTransient
  public Visita getVisita() {
    return this.visita;
  }
  
  public void setVisita(Visita value) {
    this.visita = value;
  }
  
  public static class IcpcsRetinopatia implements XmlList<IcpcRetinopatia> {
    public final List<IcpcRetinopatia> icpcRetinopatia = new ArrayList<IcpcRetinopatia>();
    
    // links each unmarshalled item back to its owning Retinopatia
    public void afterUnmarshal(Unmarshaller u, Object parent) {
      // JAXB passes the enclosing Retinopatia as parent; the cast only holds while this list class
      // is used solely inside Retinopatia.
      for (IcpcRetinopatia icpc : list())
        icpc.setRetinopatia((Retinopatia) parent);
    }
    
    public List<IcpcRetinopatia> list() {
      return this.icpcRetinopatia;
    }
  }
}
