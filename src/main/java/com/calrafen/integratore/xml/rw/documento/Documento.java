/*
 * Maps one XML element to a DocumentoAnagraficaPaziente record holding a guid, an
 * AnagraficaPaziente, a description, content bytes with an estensione, an Applicazioni block and
 * an attivo flag. JAXB reads and writes it through the public getter and setter pairs, in the
 * order propOrder gives. Content and estensione travel as JAXBElement wrappers made by this
 * package's ObjectFactory.
 */
package com.calrafen.integratore.xml.rw.documento;

import com.calrafen.integratore.data.DocumentoAnagraficaPaziente;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.integratore.xml.rw.Applicazioni;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With no name given, the root element name comes from the class name with its first letter
 * lowercased, so it reads and writes as documento.
 */
@XmlRootElement
@XmlType(propOrder = { "guid", "anagraficaPaziente", "descrizione", "contenuto", "estensione", "applicazioni", "attivo" })
public class Documento
		implements DocumentoAnagraficaPaziente<JAXBElement<byte[]>, JAXBElement<String>>, XmlNode {

	// Marked required on getGuid and returned by id().
	private String guid;							// obbligatorio
	private AnagraficaPaziente anagraficaPaziente;
	private String descrizione;
	// The byte[] value is written as base64 text inside the element.
	private JAXBElement<byte[]> contenuto;
	private JAXBElement<String> estensione;
	private Applicazioni applicazioni;
	// A null attivo omits the element on output, and an absent element reads back as null rather
	// than false.
	private Boolean attivo;

	@Override
	public String id() {
		return getGuid();
	}

	public Applicazioni getApplicazioni() {
		return this.applicazioni;
	}

	public void setApplicazioni( Applicazioni applicazioni ) {
		this.applicazioni = applicazioni;
	}

	// JAXB resolves this reference through the "contenuto" declaration in ObjectFactory. A null
	// field leaves the element out.
	@XmlElementRef( name = "contenuto", type = JAXBElement.class )
	public JAXBElement<byte[]> getContenuto() {
		return this.contenuto;
	}

	public void setContenuto( JAXBElement<byte[]> contenuto ) {
		this.contenuto = contenuto;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione( String descrizione ) {
		this.descrizione = descrizione;
	}

	@XmlElement( required = true )
	public String getGuid() {
		return this.guid;
	}

	public void setGuid( String guid ) {
		this.guid = guid;
	}

	// Resolved the same way as contenuto, through the "estensione" declaration.
	@XmlElementRef( name = "estensione", type = JAXBElement.class )
	public JAXBElement<String> getEstensione() {
		return this.estensione;
	}

	public void setEstensione( JAXBElement<String> estensione ) {
		this.estensione = estensione;
	}

	@Override
	public AnagraficaPaziente getAnagraficaPaziente() {
		return this.anagraficaPaziente;
	}

	public void setAnagraficaPaziente( AnagraficaPaziente anagraficaPaziente ) {
		this.anagraficaPaziente = anagraficaPaziente;
	}

	@Override
	public Boolean isAttivo() {
		return this.attivo;
	}

	public void setAttivo( Boolean attivo ) {
		this.attivo = attivo;
	}

}
