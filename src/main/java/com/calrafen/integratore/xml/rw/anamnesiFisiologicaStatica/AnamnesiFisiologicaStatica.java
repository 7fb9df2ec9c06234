/*
 * Maps an AnamnesiFisiologicaStatica record to and from XML through JAXB annotations on its
 * getters. Most optional values are held as JAXBElement wrappers, which the package's
 * ObjectFactory builds, so a caller can tell an absent element (null field) from one that is
 * present but nil (a wrapper whose value is null). The record takes its identity from the nested
 * anagraficaPaziente, so that must be set before id() is called.
 */
package com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica;

import com.calrafen.integratore.data.TipoGravidanza;
import com.calrafen.integratore.data.TipoParto;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.integratore.xml.rw.Applicazioni;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on marshalling, with anagraficaPaziente first and attivo last.
 * Every mapped property must appear here, so a new property needs an entry or JAXB rejects the
 * class when the context is built.
 */
@XmlRootElement
@XmlType(propOrder = {"anagraficaPaziente","gravidanza","tipoGravidanza","parto","tipoParto","notaNascita","pesoNascita","mesiAllattamento","applicazioni","attivo"})
public class AnamnesiFisiologicaStatica implements com.calrafen.integratore.data.AnamnesiFisiologicaStatica<JAXBElement<String>,JAXBElement<BigInteger>,JAXBElement<String>,JAXBElement<String>,JAXBElement<BigDecimal>,JAXBElement<TipoGravidanza>,JAXBElement<TipoParto>>,XmlNode {
	
	// Delegates to the nested anagraficaPaziente, so it throws NullPointerException until
	// setAnagraficaPaziente has been given a non-null value.
	@Override
	public String id() {
		return anagraficaPaziente.id();
	}

	// Each JAXBElement field keeps the element name with the value: null means the element was
	// absent, and a wrapper holding null means it was present but nil.
	private JAXBElement<String> gravidanza;
	private JAXBElement<TipoGravidanza> tipoGravidanza;
	private JAXBElement<String> parto;
	private JAXBElement<TipoParto> tipoParto;
	private JAXBElement<String> notaNascita;
	private JAXBElement<BigDecimal> pesoNascita;
	private JAXBElement<BigInteger> mesiAllattamento;
	
	// Unlike the wrapped fields above, these plain-typed properties cannot tell an absent element
	// from a nil one; both leave the field null.
	private AnagraficaPaziente anagraficaPaziente;
	private Applicazioni applicazioni;
	private Boolean attivo;
	
	
    // Resolved by name against the @XmlElementDecl in ObjectFactory whose scope is this class, so
    // a value passed to the setter should come from the matching create method, e.g.
    // createAnamnesiFisiologicaStaticaMesiAllattamento(BigInteger.valueOf(6)).
    @XmlElementRef(name="mesiAllattamento", type=JAXBElement.class)
	public JAXBElement<BigInteger> getMesiAllattamento() {
		return mesiAllattamento;
	}
	public void setMesiAllattamento(JAXBElement<BigInteger> mesiAllattamento) {
		this.mesiAllattamento = mesiAllattamento;
	}
	
    @XmlElementRef(name="notaNascita", type=JAXBElement.class)
	public JAXBElement<String> getNotaNascita() {
		return notaNascita;
	}
	public void setNotaNascita(JAXBElement<String> notaNascita) {
		this.notaNascita = notaNascita;
	}
	
    @XmlElementRef(name="pesoNascita", type=JAXBElement.class)
	public JAXBElement<BigDecimal> getPesoNascita() {
		return pesoNascita;
	}
	public void setPesoNascita(JAXBElement<BigDecimal> pesoNascita) {
		this.pesoNascita = pesoNascita;
	}
	
    @XmlElementRef(name="gravidanza", type=JAXBElement.class)
	public JAXBElement<String> getGravidanza() {
		return gravidanza;
	}
	public void setGravidanza(JAXBElement<String> gravidanza) {
		this.gravidanza = gravidanza;
	}
	
    @XmlElementRef(name="tipoGravidanza", type=JAXBElement.class)
	public JAXBElement<TipoGravidanza> getTipoGravidanza() {
		return tipoGravidanza;
	}
	public void setTipoGravidanza(JAXBElement<TipoGravidanza> tipoGravidanza) {
		this.tipoGravidanza = tipoGravidanza;
	}
	
    @XmlElementRef(name="parto", type=JAXBElement.class)
	public JAXBElement<String> getParto() {
		return parto;
	}
	public void setParto(JAXBElement<String> parto) {
		this.parto = parto;
	}
	
    @XmlElementRef(name="tipoParto", type=JAXBElement.class)
	public JAXBElement<TipoParto> getTipoParto() {
		return tipoParto;
	}
	public void setTipoParto(JAXBElement<TipoParto> tipoParto) {
		this.tipoParto = tipoParto;
	}
	
	// required = true makes this element mandatory in a schema generated from the class; id() also
	// depends on it.
	@XmlElement(required = true)
	public AnagraficaPaziente getAnagraficaPaziente() {
		return anagraficaPaziente;
	}
	public void setAnagraficaPaziente(AnagraficaPaziente anagraficaPaziente) {
		this.anagraficaPaziente = anagraficaPaziente;
	}
	
	public Boolean isAttivo() {
		return attivo;
	}
	public void setAttivo(Boolean attivo) {
		this.attivo = attivo;
	}
	
    public Applicazioni getApplicazioni() {
		return applicazioni;
	}
	public void setApplicazioni(Applicazioni applicazioni) {
		this.applicazioni = applicazioni;
	}
	
	

}
