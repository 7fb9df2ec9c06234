/*
 * Declares the nillable optional child elements of the patient record so that JAXB can marshal and
 * unmarshal them as JAXBElement values. Each constant names an element in no namespace. Each
 * factory method wraps a value with that name, its declared type and AnagraficaPaziente as scope.
 * The @XmlElementRef getters of AnagraficaPaziente are resolved against these declarations by
 * element name. The methods keep no state and return a new wrapper on every call.
 */
package com.calrafen.integratore.xml.ro.anagraficaPaziente;

import com.calrafen.integratore.xml.base.Comune;
import com.calrafen.integratore.xml.base.Icd9;
import com.calrafen.integratore.xml.base.Nazione;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

public class ObjectFactory {
	/**
	 * The namespace URI is empty because the child elements are unqualified; only the root element
	 * takes the package namespace.
	 */
	private final static QName CAUSA_MORTE_QNAME			= new QName("", "causaMorte");
	private final static QName CODICE_SANITARIO_QNAME		= new QName("", "codiceSanitario");
	private final static QName COMUNE_DOMICILIO_QNAME		= new QName("", "comuneDomicilio");
	private final static QName COMUNE_NASCITA_QNAME			= new QName("", "comuneNascita");
	private final static QName DATA_CANCELLAZIONE_QNAME		= new QName("", "dataCancellazione");
	private final static QName DATA_FINE_ASSISTENZA_QNAME	= new QName("", "dataFineAssistenza");
	private final static QName DATA_INIZIO_ASSISTENZA_QNAME	= new QName("", "dataInizioAssistenza");
	private final static QName DATA_INSERIMENTO_QNAME		= new QName("", "dataInserimento");
	private final static QName INDIRIZZO_DOMICILIO_QNAME	= new QName("", "indirizzoDomicilio");
	private final static QName INDIRIZZO_RESIDENZA_QNAME	= new QName("", "indirizzoResidenza");
	private final static QName MOTIVO_CANCELLAZIONE_QNAME	= new QName("", "motivoCancellazione");
	private final static QName MOTIVO_FINE_ASSISTENZA_QNAME	= new QName("", "motivoFineAssistenza");
	/**
	 * When marshalling, JAXB takes the element name from the wrapper's QName, not from the
	 * property it is stored in. Each setter in AnagraficaPaziente should therefore receive the
	 * wrapper made by the matching method below.
	 */
	private final static QName NAZIONALITA_QNAME			= new QName("", "nazionalita");

	/**
	 * scope restricts this declaration to causaMorte elements nested inside AnagraficaPaziente, so
	 * another type using the same element name is unaffected. The same applies to each method
	 * below.
	 */
	@XmlElementDecl(name = "causaMorte", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<Icd9> createAnagraficaPazienteCausaMorte(final Icd9 value) {
		// A null value yields a wrapper whose isNil() is true. That wrapper marshals as an empty
		// element marked xsi:nil instead of being omitted.
		return new JAXBElement<>(CAUSA_MORTE_QNAME, Icd9.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "codiceSanitario", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<String> createAnagraficaPazienteCodiceSanitario(final String value) {
		return new JAXBElement<>(CODICE_SANITARIO_QNAME, String.class, AnagraficaPaziente.class, value);
	}
	/**
	 * Domicile and birth place share the Comune type and differ only in QName. Swapping these two
	 * factory methods would silently write the place under the wrong element.
	 */
	@XmlElementDecl(name = "comuneDomicilio", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<Comune> createAnagraficaPazienteComuneDomicilio(final Comune value) {
		return new JAXBElement<>(COMUNE_DOMICILIO_QNAME, Comune.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "comuneNascita", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<Comune> createAnagraficaPazienteComuneNascita(final Comune value) {
		return new JAXBElement<>(COMUNE_NASCITA_QNAME, Comune.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "dataCancellazione", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<XMLGregorianCalendar> createAnagraficaPazienteDataCancellazione(final XMLGregorianCalendar value) {
		// With XMLGregorianCalendar as the declared type, the fields set on the calendar itself
		// decide whether a time and a time zone are written alongside the date.
		return new JAXBElement<>(DATA_CANCELLAZIONE_QNAME, XMLGregorianCalendar.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "dataFineAssistenza", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<XMLGregorianCalendar> createAnagraficaPazienteDataFineAssistenza(final XMLGregorianCalendar value) {
		return new JAXBElement<>(DATA_FINE_ASSISTENZA_QNAME, XMLGregorianCalendar.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "dataInizioAssistenza", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<XMLGregorianCalendar> createAnagraficaPazienteDataInizioAssistenza(final XMLGregorianCalendar value) {
		return new JAXBElement<>(DATA_INIZIO_ASSISTENZA_QNAME, XMLGregorianCalendar.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "dataInserimento", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<XMLGregorianCalendar> createAnagraficaPazienteDataInserimento(final XMLGregorianCalendar value) {
		return new JAXBElement<>(DATA_INSERIMENTO_QNAME, XMLGregorianCalendar.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "indirizzoDomicilio", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<String> createAnagraficaPazienteIndirizzoDomicilio(String value) {
		return new JAXBElement<>(INDIRIZZO_DOMICILIO_QNAME, String.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "indirizzoResidenza", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<String> createAnagraficaPazienteIndirizzoResidenza(String value) {
		return new JAXBElement<>(INDIRIZZO_RESIDENZA_QNAME, String.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "motivoCancellazione", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<String> createAnagraficaPazienteMotivoCancellazione(final String value) {
		return new JAXBElement<>(MOTIVO_CANCELLAZIONE_QNAME, String.class, AnagraficaPaziente.class, value);
	}
	@XmlElementDecl(name = "motivoFineAssistenza", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<String> createAnagraficaPazienteMotivoFineAssistenza(final String value) {
		return new JAXBElement<>(MOTIVO_FINE_ASSISTENZA_QNAME, String.class, AnagraficaPaziente.class, value);
	}	
	@XmlElementDecl(name = "nazionalita", namespace = "", scope = AnagraficaPaziente.class)
	public JAXBElement<Nazione> createAnagraficaPazienteNazionalita(final Nazione nazionalita) {
		return new JAXBElement<>(NAZIONALITA_QNAME, Nazione.class, AnagraficaPaziente.class, nazionalita);
	}	
}
