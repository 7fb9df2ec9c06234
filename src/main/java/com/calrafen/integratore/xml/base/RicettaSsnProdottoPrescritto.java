/*
 * Represents one prescribed product line of a prescription, keyed by a guid. JAXB writes the guid,
 * the product, the quantity and the dosage text as attributes of a namespaced type, with the
 * product passed through an adapter that reduces it to one attribute value. The class implements
 * the data-layer prescribed-product interface with its type parameters bound to
 * XMLGregorianCalendar, this package's types, String and BigDecimal. Every other interface getter
 * returns null and is @XmlTransient.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.data.ProdottoPrescritto;
import com.calrafen.integratore.data.Visita;
import com.calrafen.integratore.xml.Xml;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder sets guid, product, quantity, dosage as the sequence and must name exactly the mapped
 * getters, leaving out the transient ones.
 */
@XmlType(namespace = "http://schemas.example/repository/base/ricettassnprodottoprescritto", propOrder = { "guid", "prodotto", "quantita",
		"posologia" })
public class RicettaSsnProdottoPrescritto
		implements
		ProdottoPrescritto<
				XMLGregorianCalendar,
				Esenzione,
				Icpc,
				String,
				String,
				String,
				BigDecimal>,
		Base,
		Xml {

	private String guid;
	private Prodotto prodotto;
	private BigInteger quantita;
	private String posologia;

	@Override
	public String id() {
		return getGuid();
	}

	@XmlAttribute
	public String getGuid() {
		return guid;
	}

	public void setGuid(final String guid) {
		this.guid = guid;
	}

	// The adapter turns the Prodotto object into a simple value so it fits in an attribute,
	// declared in the schema as a string.
	@XmlAttribute
	@XmlSchemaType(name = "string")
	@XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.Prodotto.class)
	public Prodotto getProdotto() {
		return prodotto;
	}

	public void setProdotto(final Prodotto prodotto) {
		this.prodotto = prodotto;
	}

	@Override
	@XmlAttribute
	public String getPosologia() {
		return posologia;
	}

	public void setPosologia(final String posologia) {
		this.posologia = posologia;
	}

	// Quantity is a BigInteger, so JAXB maps it to an unbounded integer attribute; it stays null
	// until set.
	@Override
	@XmlAttribute
	public BigInteger getQuantita() {
		return quantita;
	}

	public void setQuantita(final BigInteger quantita) {
		this.quantita = quantita;
	}

	// Each getter below returns null and is kept out of the XML; the Boolean ones (mutuato,
	// ripetibile, non sostituibile) return null rather than false, so callers must check for null
	// before unboxing them.
	@Override
	@XmlTransient
	public XMLGregorianCalendar getData() {
		return null;
	}

	@Override
	@XmlTransient
	public Esenzione getEsenzione() {
		return null;
	}

	@Override
	@XmlTransient
	public Icpc getMotivazioneIcpc() {
		return null;
	}

	@Override
	@XmlTransient
	public String getNota() {
		return null;
	}

	@Override
	@XmlTransient
	public String getNotaAifa() {
		return null;
	}

	@Override
	@XmlTransient
	public BigDecimal getQuota() {
		return null;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return null;
	}

	@Override
	@XmlTransient
	public Boolean isMutuato() {
		return null;
	}

	@Override
	@XmlTransient
	public Boolean isRipetibile() {
		return null;
	}

	@Override
	@XmlTransient
	public Boolean isNonSostituibile() {
		return null;
	}

}
