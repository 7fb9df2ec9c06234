/*
 * Maps a prescribed hospitalisation onto XML attributes through JAXB's getter-based binding, and
 * exposes the same values through the data-layer interface. Each bound property is a private field
 * with a getter and setter. The ricovero and motivazioneIcpc values go through adapter classes and
 * are written as string attributes. Priority and visit have no backing field: they are transient
 * and always return null.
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
 * Each propOrder entry must match a bean property name taken from the getters; if a getter is
 * renamed without updating this list, building the JAXB context fails.
 */
@XmlType(
		namespace = "http://integratore.fornitore.example/repository/base/ricoveroprescritto",
		propOrder = { "guid", "ricovero", "descrizioneAggiuntiva", "data", "motivazione", "motivazioneIcpc" })
public class RicoveroPrescritto
		implements com.calrafen.integratore.data.RicoveroPrescritto<
				String, XMLGregorianCalendar, String, Icpc, PrioritaAccertamento>,
				Base, Xml {

	private String guid;

	private Ricovero ricovero;

	private String descrizioneAggiuntiva;

	private XMLGregorianCalendar data;

	private String motivazione;

	private Icpc motivazioneIcpc;

	@Override
	public String id() {
		return this.getGuid();
	}

	@XmlAttribute
	@Override
	public String getGuid() {
		return this.guid;
	}

	public void setGuid(final String guid) {
		this.guid = guid;
	}

	// The adapter converts between Ricovero and the attribute text, and the schema type declares
	// that text as xs:string; the same pattern is used for motivazioneIcpc.
	@XmlAttribute
	@XmlSchemaType(
			name = "string")
	@XmlJavaTypeAdapter(
			com.calrafen.integratore.xml.adapter.Ricovero.class)
	@Override
	public Ricovero getRicovero() {
		return this.ricovero;
	}

	public void setRicovero(final Ricovero ricovero) {
		this.ricovero = ricovero;
	}

	@XmlAttribute
	@Override
	public XMLGregorianCalendar getData() {
		return this.data;
	}

	public void setData(final XMLGregorianCalendar data) {
		this.data = data;
	}

	@XmlAttribute
	@Override
	public String getDescrizioneAggiuntiva() {
		return this.descrizioneAggiuntiva;
	}

	public void setDescrizioneAggiuntiva(final String descrizioneAggiuntiva) {
		this.descrizioneAggiuntiva = descrizioneAggiuntiva;
	}

	@XmlAttribute
	@Override
	public String getMotivazione() {
		return this.motivazione;
	}

	public void setMotivazione(final String motivazione) {
		this.motivazione = motivazione;
	}

	@XmlAttribute
	@XmlSchemaType(
			name = "string")
	@XmlJavaTypeAdapter(
			com.calrafen.integratore.xml.adapter.Icpc.class)
	@Override
	public Icpc getMotivazioneIcpc() {
		return this.motivazioneIcpc;
	}

	public void setMotivazioneIcpc(final Icpc motivazioneIcpc) {
		this.motivazioneIcpc = motivazioneIcpc;
	}

	// Transient because no field backs it; readers of the data interface always get null, and no
	// priority is read from or written to XML.
	@XmlTransient
	@Override
	public PrioritaAccertamento getPriorita() {
		return null;
	}

	// Same as priority: there is no visit in the XML form, so this is always null and ignored by
	// JAXB.
	@XmlTransient
	@Override
	public Visita getVisita() {
		return null;
	}

}
