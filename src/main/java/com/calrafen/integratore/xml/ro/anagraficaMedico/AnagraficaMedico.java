/*
 * Binds a doctor's registry record as an XML root element with child elements in a fixed order.
 * Plain strings, a Regione value and a Boolean map directly. The group link is held as a
 * JAXBElement wrapper and resolved through the anagraficaGruppo declaration in this package's
 * ObjectFactory. The code is both the required element and the identity.
 */
package com.calrafen.integratore.xml.ro.anagraficaMedico;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaGruppoMedico;
import com.calrafen.integratore.xml.base.Regione;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element, so an instance can be marshalled or unmarshalled as a whole document; the element
 * name comes from the class name because none is given.
 */
@XmlRootElement
@XmlType(
		propOrder = {
				"codice",
				"cognome",
				"nome",
				"codiceRegionale",
				"regione",
				"anagraficaGruppo",
				"attivo" })
public class AnagraficaMedico
		implements com.calrafen.integratore.data.AnagraficaMedico<JAXBElement<AnagraficaGruppoMedico>>, XmlNode {

	private String codice;

	private String cognome;

	private String nome;

	private String codiceRegionale;

	private Regione regione;

	// Kept as a wrapper rather than the bare group so that the element name and scope travel with
	// the value, as the element reference below requires.
	private JAXBElement<AnagraficaGruppoMedico> anagraficaGruppo;

	private Boolean attivo;

	@Override
	public String id() {
		return this.getCodice();
	}

	// Required, so the schema gives it minOccurs 1; the other getters carry no annotation and bind
	// as optional elements.
	@XmlElement(
			required = true)
	@Override
	public String getCodice() {
		return this.codice;
	}

	public void setCodice(final String codice) {
		this.codice = codice;
	}

	@Override
	public String getCognome() {
		return this.cognome;
	}

	public void setCognome(final String cognome) {
		this.cognome = cognome;
	}

	@Override
	public String getNome() {
		return this.nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	@Override
	public String getCodiceRegionale() {
		return this.codiceRegionale;
	}

	public void setCodiceRegionale(final String codiceRegionale) {
		this.codiceRegionale = codiceRegionale;
	}

	@Override
	public Regione getRegione() {
		return this.regione;
	}

	public void setRegione(final Regione regione) {
		this.regione = regione;
	}

	// The reference is resolved by matching this name against an @XmlElementDecl scoped to
	// AnagraficaMedico; the ObjectFactory in this package provides it, and changing either name on
	// its own breaks the lookup.
	@XmlElementRef(
			name = "anagraficaGruppo",
			type = JAXBElement.class)
	@Override
	public JAXBElement<AnagraficaGruppoMedico> getAnagraficaGruppo() {
		return this.anagraficaGruppo;
	}

	public void setAnagraficaGruppo(final JAXBElement<AnagraficaGruppoMedico> anagraficaGruppo) {
		this.anagraficaGruppo = anagraficaGruppo;
	}

	// The Boolean wrapper allows three states; when it is null the attivo element is left out on
	// output.
	@Override
	public Boolean isAttivo() {
		return this.attivo;
	}

	public void setAttivo(final Boolean attivo) {
		this.attivo = attivo;
	}

}
