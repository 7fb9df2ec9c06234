/*
 * Holds a province's code, description and the region it belongs to, mapped by JAXB as three
 * attributes of a type in its own namespace. The region is a Regione object that an adapter
 * reduces to one attribute value. id() returns the code as the key.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlType(namespace = "http://schemas.example/repository/base/provincia", propOrder = { "codice", "descrizione", "regione" })
public class Provincia implements com.calrafen.integratore.data.Provincia, Base, Xml {

	private String codice;
	private String descrizione;
	private Regione regione;

	@Override
	public String id() {
		return getCodice();
	}

	@XmlAttribute
	public String getCodice() {
		return codice;
	}

	public void setCodice(final String codice) {
		this.codice = codice;
	}

	@XmlAttribute
	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(final String descrizione) {
		this.descrizione = descrizione;
	}

	// The adapter converts the Regione object to a simple value so it fits in an attribute, which
	// the schema declares as a string; without the adapter JAXB could not map an object type as an
	// attribute.
	@XmlAttribute
	@XmlSchemaType(name = "string")
	@XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.Regione.class)
	public Regione getRegione() {
		return regione;
	}

	public void setRegione(final Regione regione) {
		this.regione = regione;
	}

	@Override
	@XmlTransient
	public Boolean isAttivo() {
		// Null means no active flag is given, and @XmlTransient keeps this getter out of the XML.
		return null;
	}

}
