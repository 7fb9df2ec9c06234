/*
 * Represents one prescribed hospital-stay line of a prescription, keyed by a guid. JAXB writes the
 * guid, the stay and an extra description as attributes, with the Ricovero object passed through
 * an adapter that reduces it to one attribute value. The class implements the data-layer
 * prescribed-stay interface, whose reason code type is bound to the data-layer Icpc interface
 * rather than this package's Icpc class. The other interface getters return null and are
 * @XmlTransient.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.data.PrioritaAccertamento;
import com.calrafen.integratore.data.Visita;
import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder lists the three mapped properties in order and, as JAXB requires, none of the
 * transient getters.
 */
@XmlType(namespace = "http://schemas.example/repository/base/ricettassnricoveroprescritto", propOrder = { "guid", "ricovero",
		"descrizioneAggiuntiva" })
public class RicettaSsnRicoveroPrescritto
		implements
		com.calrafen.integratore.data.RicoveroPrescritto<
				String,
				XMLGregorianCalendar,
				String,
				com.calrafen.integratore.data.Icpc,
				PrioritaAccertamento>,
		Base,
		Xml {

	private String guid;
	private Ricovero ricovero;
	private String descrizioneAggiuntiva;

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

	// The adapter reduces the Ricovero object to a simple value, declared in the schema as a
	// string, so it can be written as an attribute.
	@XmlAttribute
	@XmlSchemaType(name = "string")
	@XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.Ricovero.class)
	public Ricovero getRicovero() {
		return ricovero;
	}

	public void setRicovero(final Ricovero ricovero) {
		this.ricovero = ricovero;
	}

	@XmlAttribute
	public String getDescrizioneAggiuntiva() {
		return descrizioneAggiuntiva;
	}

	public void setDescrizioneAggiuntiva(final String descrizioneAggiuntiva) {
		this.descrizioneAggiuntiva = descrizioneAggiuntiva;
	}

	@Override
	@XmlTransient
	public XMLGregorianCalendar getData() {
		return null;
	}

	@Override
	@XmlTransient
	public String getMotivazione() {
		return null;
	}

	// The return type is the fully qualified data-layer Icpc, matching the interface's type
	// argument, not the Icpc class in this package.
	@Override
	@XmlTransient
	public com.calrafen.integratore.data.Icpc getMotivazioneIcpc() {
		return null;
	}

	@Override
	@XmlTransient
	public PrioritaAccertamento getPriorita() {
		return null;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return null;
	}

}
