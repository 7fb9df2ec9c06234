/*
 * Maps one patient registry record to and from XML through JAXB, and exposes it through the shared
 * patient-registry interface, whose type arguments are bound here to the JAXB wrapper types. Each
 * property is a private field with a plain getter and setter. JAXB binds the public getter/setter
 * pairs and writes the elements in the order fixed by the class annotation. Optional properties
 * are held as JAXBElement wrappers built by the package's ObjectFactory, so a null field means the
 * element is absent, while a wrapper holding null means the element is present but nil. No setter
 * validates its argument.
 */
package com.calrafen.integratore.xml.ro.anagraficaPaziente;

import com.calrafen.integratore.data.Sesso;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaMedico;
import com.calrafen.integratore.xml.base.Asl;
import com.calrafen.integratore.xml.base.Comune;
import com.calrafen.integratore.xml.base.Icd9;
import com.calrafen.integratore.xml.base.Nazione;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The root element name comes from the class name, so it is anagraficaPaziente. propOrder must
 * name every bound property exactly once, and JAXB rejects the class when the context is built if
 * a property is missing or extra. A new getter/setter pair therefore needs an entry here, and its
 * position decides where the element appears in the output, whatever the field order below.
 */
@XmlRootElement
@XmlType(
		propOrder = { "codice", "cognome", "nome", "dataNascita", "comuneNascita", "nazionalita", "sesso", "comuneResidenza", "indirizzoResidenza", "comuneDomicilio", "indirizzoDomicilio", "anagraficaMedico", "asl", "codiceSanitario", "codiceFiscale",
		"dataInizioAssistenza", "dataFineAssistenza", "motivoFineAssistenza", "dataInserimento", "dataCancellazione", "motivoCancellazione", "causaMorte", "attivo" }
)
public class AnagraficaPaziente implements com.calrafen.integratore.data.AnagraficaPaziente<JAXBElement<Icd9>, JAXBElement<String>, JAXBElement<Comune>, JAXBElement<Comune>, JAXBElement<XMLGregorianCalendar>, JAXBElement<XMLGregorianCalendar>, JAXBElement<String>, JAXBElement<String>, JAXBElement<XMLGregorianCalendar>, JAXBElement<XMLGregorianCalendar>, XMLGregorianCalendar, JAXBElement<String>, JAXBElement<String>, JAXBElement<Nazione>>, XmlNode {

	// Plain fields such as this one carry no wrapper, so a null value just leaves the element out
	// of the marshalled document.
	private String				codice;
	private String				cognome;
	private String				nome;
	private XMLGregorianCalendar	dataNascita;
	private Sesso				sesso;
	// Wrapped in JAXBElement so that an absent element (field null) and an element marked xsi:nil
	// (wrapper whose value is null) stay distinguishable. Build these through ObjectFactory so
	// that they carry the matching element name.
	private JAXBElement<Comune>	comuneDomicilio;
	private JAXBElement<Comune>	comuneNascita;
	private Comune				comuneResidenza;
	private JAXBElement<String>	indirizzoDomicilio;
	private JAXBElement<String>	indirizzoResidenza;
	private AnagraficaMedico	anagraficaMedico;
	private Asl					asl;
	private JAXBElement<Icd9>	causaMorte;
	private JAXBElement<String>	codiceSanitario;
	private String				codiceFiscale;
	private JAXBElement<XMLGregorianCalendar>	dataInizioAssistenza;
	private JAXBElement<XMLGregorianCalendar>	dataFineAssistenza;
	private JAXBElement<String>	motivoFineAssistenza;
	private JAXBElement<XMLGregorianCalendar>	dataInserimento;
	private JAXBElement<XMLGregorianCalendar>	dataCancellazione;
	private JAXBElement<String>	motivoCancellazione;
	private JAXBElement<Nazione>  nazionalita;
	// A Boolean wrapper, so null means the flag was not supplied, not false.
	private Boolean	attivo;
	
	@Override
	public String id() {
		// The record's identity is its code, so two records with the same codice report the same
		// id.
		return getCodice();
	}
	
	public Asl getAsl() {
		return this.asl;
	}
	
	public void setAsl(final Asl value) {
		this.asl = value;
	}
	
	// The element reference is resolved against the causaMorte declaration in ObjectFactory scoped
	// to this class, and the same holds for every getter annotated this way below.
	@XmlElementRef(name = "causaMorte", type = JAXBElement.class)
	public JAXBElement<Icd9> getCausaMorte() {
		return this.causaMorte;
	}
	
	public void setCausaMorte(final JAXBElement<Icd9> value) {
		this.causaMorte = value;
	}
		
	// required only marks the element mandatory in the schema JAXB derives. Unmarshalling without
	// schema validation accepts a document that lacks it and leaves the field null.
	@XmlElement(required = true)
	public String getCodice() {
		return this.codice;
	}
	
	public void setCodice(final String value) {
		this.codice = value;
	}
	
	@XmlElementRef(name = "codiceSanitario", type = JAXBElement.class)
	public JAXBElement<String> getCodiceSanitario() {
		return this.codiceSanitario;
	}
	
	public void setCodiceSanitario(final JAXBElement<String> value) {
		this.codiceSanitario = value;
	}
	
	public String getCodiceFiscale() {
		return this.codiceFiscale;
	}
	
	public void setCodiceFiscale(final String value) {
		this.codiceFiscale = value;
	}
	
	public String getCognome() {
		return this.cognome;
	}
	
	public void setCognome(final String value) {
		this.cognome = value;
	}
	
	@XmlElementRef(name = "comuneDomicilio", type = JAXBElement.class)
	public JAXBElement<Comune> getComuneDomicilio() {
		return this.comuneDomicilio;
	}
	
	public void setComuneDomicilio(final JAXBElement<Comune> value) {
		this.comuneDomicilio = value;
	}
	
	@XmlElementRef(name = "comuneNascita", type = JAXBElement.class)
	public JAXBElement<Comune> getComuneNascita() {
		return this.comuneNascita;
	}
	
	public void setComuneNascita(final JAXBElement<Comune> value) {
		this.comuneNascita = value;
	}
	
	// Unlike the domicile and birth places, residence is a bare Comune, so it cannot be written as
	// a nil element and null simply omits it.
	public Comune getComuneResidenza() {
		return this.comuneResidenza;
	}
	
	public void setComuneResidenza(final Comune value) {
		this.comuneResidenza = value;
	}
	
	@XmlElementRef(name = "dataCancellazione", type = JAXBElement.class)
	public JAXBElement<XMLGregorianCalendar> getDataCancellazione() {
		return this.dataCancellazione;
	}
	
	public void setDataCancellazione(final JAXBElement<XMLGregorianCalendar> value) {
		this.dataCancellazione = value;
	}
	
	@XmlElementRef(name = "dataFineAssistenza", type = JAXBElement.class)
	public JAXBElement<XMLGregorianCalendar> getDataFineAssistenza() {
		return this.dataFineAssistenza;
	}
	
	public void setDataFineAssistenza(final JAXBElement<XMLGregorianCalendar> value) {
		this.dataFineAssistenza = value;
	}
	
	@XmlElementRef(name = "dataInizioAssistenza", type = JAXBElement.class)
	public JAXBElement<XMLGregorianCalendar> getDataInizioAssistenza() {
		return this.dataInizioAssistenza;
	}
	
	public void setDataInizioAssistenza(final JAXBElement<XMLGregorianCalendar> value) {
		this.dataInizioAssistenza = value;
	}
	
	@XmlElementRef(name = "dataInserimento", type = JAXBElement.class)
	public JAXBElement<XMLGregorianCalendar> getDataInserimento() {
		return this.dataInserimento;
	}
	
	public void setDataInserimento(final JAXBElement<XMLGregorianCalendar> value) {
		this.dataInserimento = value;
	}
	
	public XMLGregorianCalendar getDataNascita() {
		return this.dataNascita;
	}
	
	public void setDataNascita(final XMLGregorianCalendar value) {
		this.dataNascita = value;
	}
	
	public AnagraficaMedico getAnagraficaMedico() {
		return this.anagraficaMedico;
	}
	
	public void setAnagraficaMedico(final AnagraficaMedico value) {
		this.anagraficaMedico = value;
	}
	
	@XmlElementRef(name = "indirizzoDomicilio", type = JAXBElement.class)
	public JAXBElement<String> getIndirizzoDomicilio() {
		return this.indirizzoDomicilio;
	}
	
	public void setIndirizzoDomicilio(final JAXBElement<String> value) {
		this.indirizzoDomicilio = value;
	}
	
	@XmlElementRef(name = "indirizzoResidenza", type = JAXBElement.class)
	public JAXBElement<String> getIndirizzoResidenza() {
		return this.indirizzoResidenza;
	}
	
	public void setIndirizzoResidenza(final JAXBElement<String> value) {
		this.indirizzoResidenza = value;
	}
	
	@XmlElementRef(name = "motivoCancellazione", type = JAXBElement.class)
	public JAXBElement<String> getMotivoCancellazione() {
		return this.motivoCancellazione;
	}
	
	public void setMotivoCancellazione(final JAXBElement<String> value) {
		this.motivoCancellazione = value;
	}
	
	@XmlElementRef(name = "motivoFineAssistenza", type = JAXBElement.class)
	public JAXBElement<String> getMotivoFineAssistenza() {
		return this.motivoFineAssistenza;
	}

	public void setMotivoFineAssistenza(final JAXBElement<String> value) {
		this.motivoFineAssistenza = value;
	}

	@XmlElementRef(name = "nazionalita", type = JAXBElement.class)
	public JAXBElement<Nazione> getNazionalita() {
		return this.nazionalita;
	}

	public void setNazionalita(final JAXBElement<Nazione> value) {
		this.nazionalita = value;
	}
	
	public String getNome() {
		return this.nome;
	}
	
	public void setNome(final String value) {
		this.nome = value;
	}
	
	public Sesso getSesso() {
		return this.sesso;
	}
	
	public void setSesso(final Sesso value) {
		this.sesso = value;
	}
	
	// Returns the stored wrapper unchanged, so callers must handle null before unboxing.
	@Override
	public Boolean isAttivo() {
		return attivo;
	}

	public void setAttivo(final Boolean value) {
		this.attivo = value;
	}
}
