/*
 * Holds a product's code, description and manufacturer reference, and JAXB writes all three as
 * attributes of a type in its own namespace. The manufacturer is a Ditta object that an adapter
 * turns into a single attribute value, so it is not nested as an element. The class implements the
 * data-layer product interface with its type parameters bound to this package's classes,
 * BigDecimal and data-layer enums or types. id() returns the code as the key.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.data.ClasseProdotto;
import com.calrafen.integratore.data.NotaAifa;
import com.calrafen.integratore.data.Prescrivibilita;
import com.calrafen.integratore.xml.Xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlType(namespace = "http://schemas.example/repository/base/prodotto", propOrder = { "codice", "descrizione", "ditta" })
public class Prodotto
		implements
		com.calrafen.integratore.data.Prodotto<
				Ditta,
				Atc,
				ClasseProdotto,
				FormaFarmaceutica,
				NotaAifa,
				Prescrivibilita,
				BigDecimal,
				PrincipioAttivo>,
		Base,
		Xml {

	private String codice;
	private String descrizione;
	private Ditta ditta;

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

	// An attribute can hold only a simple value, so the adapter converts the Ditta object to and
	// from one, declared in the schema as a string.
	@XmlAttribute
	@XmlSchemaType(name = "string")
	@XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.Ditta.class)
	public Ditta getDitta() {
		return ditta;
	}

	public void setDitta(final Ditta ditta) {
		this.ditta = ditta;
	}

	@Override
	@XmlTransient
	public Boolean isAttivo() {
		return null;
	}

	// Each interface getter from here on returns null and is @XmlTransient, so none of these
	// values is written to or read from the XML.
	@Override
	@XmlTransient
	public Atc getAtc() {
		return null;
	}

	@Override
	@XmlTransient
	public ClasseProdotto getClasse() {
		return null;
	}

	@Override
	@XmlTransient
	public FormaFarmaceutica getFormaFarmaceutica() {
		return null;
	}

	@Override
	@XmlTransient
	public NotaAifa getNotaAifa() {
		return null;
	}

	@Override
	@XmlTransient
	public Prescrivibilita getPrescrivibilita() {
		return null;
	}

	@Override
	@XmlTransient
	public BigDecimal getPrezzo() {
		return null;
	}

	@Override
	@XmlTransient
	public PrincipioAttivo getPrincipioAttivo() {
		return null;
	}

}
