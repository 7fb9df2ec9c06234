/*
 * A JAXB-bound bean for one dynamic physiological history record. It holds a guid, an
 * AnagraficaPaziente, a date, five topics that each pair a free-text JAXBElement with an
 * enum-typed one, an Applicazioni value and an active flag. It implements the generic data
 * interface by fixing all of that interface's type parameters to these XML-side types. The getter
 * and setter pairs carry the JAXB annotations, and the id() accessor exposes the guid.
 */
package com.calrafen.integratore.xml.rw.anamnesiFisiologicaDinamica;

import com.calrafen.integratore.data.TipoAlvo;
import com.calrafen.integratore.data.TipoAttivitaMotoria;
import com.calrafen.integratore.data.TipoDiuresi;
import com.calrafen.integratore.data.TipoMangiatore;
import com.calrafen.integratore.data.TipoRitmoSonnoVeglia;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.integratore.xml.rw.Applicazioni;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the order of child elements on output. Every bound property must appear in it,
 * or JAXB rejects the class when the context is built.
 */
@XmlRootElement
@XmlType(
		propOrder = { "guid", "anagraficaPaziente", "data", "mangiatore", "tipoMangiatore", "digestione", "diuresi",
				"tipoDiuresi", "alvo", "tipoAlvo", "ritmoSonnoVeglia", "tipoRitmoSonnoVeglia", "attivitaMotoria",
				"tipoAttivitaMotoria", "applicazioni", "attivo" })
public class AnamnesiFisiologicaDinamica
		implements com.calrafen.integratore.data.AnamnesiFisiologicaDinamica<
				// @formatter:off
				XMLGregorianCalendar,
				JAXBElement<String>,
				JAXBElement<String>,
				JAXBElement<String>,
				JAXBElement<String>,
				JAXBElement<String>,
				JAXBElement<String>,
				JAXBElement<TipoAlvo>,
				JAXBElement<TipoAttivitaMotoria>,
				JAXBElement<TipoDiuresi>,
				JAXBElement<TipoMangiatore>,
				JAXBElement<TipoRitmoSonnoVeglia>
				// @formatter:on
		>, XmlNode {
	
	
	
	// Read by both getGuid and id(). Marking it required changes only the generated schema, so
	// marshalling still runs when it is null.
	private String guid;
	// A plain reference, not a JAXBElement, so null can only mean the element is left out, never
	// that it is written as nil.
	private AnagraficaPaziente anagraficaPaziente;
	private XMLGregorianCalendar data;
	
	// These fields are JAXBElement so that a missing element (null field) differs from an element
	// present with a null value, which JAXB writes as nil.
	private JAXBElement<String> mangiatore;
	// Each topic has a text field next to its typed field, and propOrder keeps every such pair
	// adjacent. Adding a topic means adding both names to propOrder.
	private JAXBElement<TipoMangiatore> tipoMangiatore;
	
	private JAXBElement<String> digestione;
	
	private JAXBElement<String> diuresi;
	private JAXBElement<TipoDiuresi> tipoDiuresi;
	
	private JAXBElement<String> alvo;
	private JAXBElement<TipoAlvo> tipoAlvo;
	
	private JAXBElement<String> ritmoSonnoVeglia;
	private JAXBElement<TipoRitmoSonnoVeglia> tipoRitmoSonnoVeglia;
	
	private JAXBElement<String> attivitaMotoria;
	private JAXBElement<TipoAttivitaMotoria> tipoAttivitaMotoria;
	
	private Applicazioni applicazioni;
	

	// A Boolean rather than a boolean, so null means attivo was absent.
	private Boolean attivo;
	
	// Goes through getGuid rather than the field, so a subclass that overrides getGuid changes
	// this result too. Without a get or is prefix, JAXB does not see it as a property, which is
	// why propOrder does not list it.
	public String id() {
		return getGuid();
	}
	
	
	// guid is the only property marked required here; the id() above returns it.
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}

	// No annotation, so the element takes the default name applicazioni, which is also the name
	// listed in propOrder.
	public Applicazioni getApplicazioni() {
		return applicazioni;
	}

	public void setApplicazioni(Applicazioni applicazioni) {
		this.applicazioni = applicazioni;
	}
	
	
	// On output, the XML form follows whichever fields the calendar has set. A calendar with only
	// year, month and day is written as a bare date with no time part.
	public XMLGregorianCalendar getData() {
		return data;
	}
	
	public void setData(XMLGregorianCalendar data) {
		this.data = data;
	}
	
	
	// @XmlElementRef resolves through the ObjectFactory @XmlElementDecl with this name and scope.
	// Renaming the element on one side only breaks binding for that property.
	@XmlElementRef(name = "digestione", type = JAXBElement.class)
	public JAXBElement<String> getDigestione() {
		return digestione;
	}
	
	// Under @XmlElementRef the element is written with the name stored in the given JAXBElement. A
	// JAXBElement with the wrong name is therefore emitted under that name, not as digestione.
	public void setDigestione(JAXBElement<String> digestione) {
		this.digestione = digestione;
	}
	
	
	@XmlElementRef(name = "alvo", type = JAXBElement.class)
	public JAXBElement<String> getAlvo() {
		return alvo;
	}
	
	public void setAlvo(JAXBElement<String> alvo) {
		this.alvo = alvo;
	}
	
	
	// The typed companion of alvo. Its value marshals through the enum's own XML mapping, not as
	// free text.
	@XmlElementRef(name = "tipoAlvo", type = JAXBElement.class)
	public JAXBElement<TipoAlvo> getTipoAlvo() {
		return tipoAlvo;
	}
	
	public void setTipoAlvo(JAXBElement<TipoAlvo> tipoAlvo) {
		this.tipoAlvo = tipoAlvo;
	}
	
	
	@XmlElementRef(name = "attivitaMotoria", type = JAXBElement.class)
	public JAXBElement<String> getAttivitaMotoria() {
		return attivitaMotoria;
	}
	
	public void setAttivitaMotoria(JAXBElement<String> attivitaMotoria) {
		this.attivitaMotoria = attivitaMotoria;
	}
	
	
	@XmlElementRef(name = "tipoAttivitaMotoria", type = JAXBElement.class)
	public JAXBElement<TipoAttivitaMotoria> getTipoAttivitaMotoria() {
		return tipoAttivitaMotoria;
	}
	
	public void setTipoAttivitaMotoria(JAXBElement<TipoAttivitaMotoria> tipoAttivitaMotoria) {
		this.tipoAttivitaMotoria = tipoAttivitaMotoria;
	}
	
	
	@XmlElementRef(name = "diuresi", type = JAXBElement.class)
	public JAXBElement<String> getDiuresi() {
		return diuresi;
	}
	
	public void setDiuresi(JAXBElement<String> diuresi) {
		this.diuresi = diuresi;
	}
	
	
	@XmlElementRef(name = "tipoDiuresi", type = JAXBElement.class)
	public JAXBElement<TipoDiuresi> getTipoDiuresi() {
		return tipoDiuresi;
	}
	
	public void setTipoDiuresi(JAXBElement<TipoDiuresi> tipoDiuresi) {
		this.tipoDiuresi = tipoDiuresi;
	}
	
	
	@XmlElementRef(name = "mangiatore", type = JAXBElement.class)
	public JAXBElement<String> getMangiatore() {
		return mangiatore;
	}
	
	public void setMangiatore(JAXBElement<String> mangiatore) {
		this.mangiatore = mangiatore;
	}
	
	
	@XmlElementRef(name = "tipoMangiatore", type = JAXBElement.class)
	public JAXBElement<TipoMangiatore> getTipoMangiatore() {
		return tipoMangiatore;
	}
	
	public void setTipoMangiatore(JAXBElement<TipoMangiatore> tipoMangiatore) {
		this.tipoMangiatore = tipoMangiatore;
	}
	
	
	@XmlElementRef(name = "ritmoSonnoVeglia", type = JAXBElement.class)
	public JAXBElement<String> getRitmoSonnoVeglia() {
		return ritmoSonnoVeglia;
	}
	
	public void setRitmoSonnoVeglia(JAXBElement<String> ritmoSonnoVeglia) {
		this.ritmoSonnoVeglia = ritmoSonnoVeglia;
	}
	
	
	@XmlElementRef(name = "tipoRitmoSonnoVeglia", type = JAXBElement.class)
	public JAXBElement<TipoRitmoSonnoVeglia> getTipoRitmoSonnoVeglia() {
		return tipoRitmoSonnoVeglia;
	}
	
	public void setTipoRitmoSonnoVeglia(JAXBElement<TipoRitmoSonnoVeglia> tipoRitmoSonnoVeglia) {
		this.tipoRitmoSonnoVeglia = tipoRitmoSonnoVeglia;
	}
	
	// Listed second in propOrder, so the patient block always comes directly after guid and before
	// data.
	public AnagraficaPaziente getAnagraficaPaziente() {
		return anagraficaPaziente;
	}
	
	public void setAnagraficaPaziente(AnagraficaPaziente anagraficaPaziente) {
		this.anagraficaPaziente = anagraficaPaziente;
	}
	
	// Returns the wrapper as stored, with no default. Callers must handle null before unboxing to
	// boolean, or they get a NullPointerException.
	@Override
	public Boolean isAttivo() {
		return attivo;
	}
	
	// Passing null clears the flag, and the attivo element is then left out when the record is
	// marshalled.
	public void setAttivo(Boolean value) {
		attivo = value;
	}
	
	
	
	
}
