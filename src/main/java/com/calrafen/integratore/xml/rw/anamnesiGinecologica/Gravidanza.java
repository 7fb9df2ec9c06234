/*
 * Maps one Gravidanza entry of an AnamnesiGinecologica to XML, identified by its guid. Dates,
 * esito, mesiAllattamento, sessoNeonato and nota are JAXBElement wrappers, so a null field means
 * the element was absent and a wrapper holding null means it was nil. The parent back-reference is
 * excluded from XML and is set by Gravidanze.afterUnmarshal after unmarshalling, or by hand for
 * entries built in code.
 */
package com.calrafen.integratore.xml.rw.anamnesiGinecologica;

import com.calrafen.integratore.data.EsitoGravidanza;
import com.calrafen.integratore.data.Sesso;
import com.calrafen.integratore.xml.Xml;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = {"guid","dataInizio","dataFine","esito","mesiAllattamento","sessoNeonato","nota"})
public class Gravidanza implements com.calrafen.integratore.data.Gravidanza<JAXBElement<XMLGregorianCalendar>,JAXBElement<XMLGregorianCalendar>,JAXBElement<EsitoGravidanza>,JAXBElement<BigInteger>,JAXBElement<String>,JAXBElement<Sesso>>,Xml {

	// Returns the guid unchanged, so it is null until one is set or unmarshalled.
	@Override
	public String id() {
		return getGuid();
	}
	
	private String guid;
	private JAXBElement<XMLGregorianCalendar> dataInizio;
	private JAXBElement<XMLGregorianCalendar> dataFine;
	private JAXBElement<EsitoGravidanza> esito;
	private JAXBElement<BigInteger> mesiAllattamento;
	private JAXBElement<Sesso> sessoNeonato;
	private JAXBElement<String> nota;
	private AnamnesiGinecologica anamnesiGinecologica;
	
	
    @XmlElementRef(name="dataFine", type=JAXBElement.class)
	public JAXBElement<XMLGregorianCalendar> getDataFine() {
		return dataFine;
	}
	public void setDataFine(JAXBElement<XMLGregorianCalendar> dataFine) {
		this.dataFine = dataFine;
	}
	
    @XmlElementRef(name="dataInizio", type=JAXBElement.class)
	public JAXBElement<XMLGregorianCalendar> getDataInizio() {
		return dataInizio;
	}
	public void setDataInizio(JAXBElement<XMLGregorianCalendar> dataInizio) {
		this.dataInizio = dataInizio;
	}
	
    // The wrapper carries both the element name and the EsitoGravidanza value, so a nil esito can
    // be told apart from a missing one.
    @XmlElementRef(name="esito", type=JAXBElement.class)
	public JAXBElement<EsitoGravidanza> getEsito() {
		return esito;
	}
	public void setEsito(JAXBElement<EsitoGravidanza> esito) {
		this.esito = esito;
	}
	
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
    // This reference is separate from AnamnesiFisiologicaStatica's mesiAllattamento because
    // element declarations are scoped by class; it resolves only against a declaration whose scope
    // is Gravidanza.
    @XmlElementRef(name="mesiAllattamento", type=JAXBElement.class)
	public JAXBElement<BigInteger> getMesiAllattamento() {
		return mesiAllattamento;
	}
	public void setMesiAllattamento(JAXBElement<BigInteger> mesiAllattamento) {
		this.mesiAllattamento = mesiAllattamento;
	}
	
    @XmlElementRef(name="nota", type=JAXBElement.class)
	public JAXBElement<String> getNota() {
		return nota;
	}
	public void setNota(JAXBElement<String> nota) {
		this.nota = nota;
	}
	
    @XmlElementRef(name="sessoNeonato", type=JAXBElement.class)
	public JAXBElement<Sesso> getSessoNeonato() {
		return sessoNeonato;
	}
	public void setSessoNeonato(JAXBElement<Sesso> sessoNeonato) {
		this.sessoNeonato = sessoNeonato;
	}
	
	// @XmlTransient keeps the parent link out of the XML, so marshalling does not cycle back into
	// the enclosing record.
	@XmlTransient
	public AnamnesiGinecologica getAnamnesiGinecologica() {
		return anamnesiGinecologica;
	}
	public void setAnamnesiGinecologica(AnamnesiGinecologica anamnesiGinecologica) {
		this.anamnesiGinecologica = anamnesiGinecologica;
	}
	
	
	
	
	
}
