/*
 * Represents one prescribed examination line of a prescription, keyed by a guid rather than a
 * code. JAXB writes four attributes: the guid, the examination, an extra description and the
 * providing facility, and the examination and facility objects each pass through an adapter that
 * reduces them to one attribute value. The class implements the data-layer prescribed-examination
 * interface with its type parameters bound to String, XMLGregorianCalendar and this package's
 * types. The remaining interface getters return null and are @XmlTransient, so only the four
 * attributes travel through the XML.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.data.ArgomentoScreening;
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
 * The order here is guid, examination, extra description, facility; JAXB requires every mapped
 * getter to be listed and every transient one left out.
 */
@XmlType(namespace = "http://schemas.example/repository/base/ricettassnaccertamentoprescritto", propOrder = { "guid", "accertamento",
		"descrizioneAggiuntiva", "strutturaErogante" })
public class RicettaSsnAccertamentoPrescritto
		implements
		com.calrafen.integratore.data.AccertamentoPrescritto<
				String,
				XMLGregorianCalendar,
				Esenzione,
				String,
				Icpc,
				PrioritaAccertamento,
				StrutturaErogante,
				ArgomentoScreening>,
		Base,
		Xml {

	private String guid;
	private Accertamento accertamento;
	private String descrizioneAggiuntiva;
	private StrutturaErogante strutturaErogante;

	@Override
	public String id() {
		return getGuid();
	}

	@Override
	@XmlAttribute
	public String getGuid() {
		return guid;
	}

	public void setGuid(final String guid) {
		this.guid = guid;
	}

	// The adapter reduces the Accertamento object to a simple value so it can be an attribute,
	// declared in the schema as a string.
	@XmlAttribute
	@XmlSchemaType(name = "string")
	@XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.Accertamento.class)
	public Accertamento getAccertamento() {
		return accertamento;
	}

	public void setAccertamento(final Accertamento accertamento) {
		this.accertamento = accertamento;
	}

	// This getter both implements the interface and is mapped, so the facility is written through
	// its adapter as one string attribute.
	@XmlAttribute
	@XmlSchemaType(name = "string")
	@XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.StrutturaErogante.class)
	@Override
	public StrutturaErogante getStrutturaErogante() {
		return strutturaErogante;
	}

	public void setStrutturaErogante(final StrutturaErogante strutturaErogante) {
		this.strutturaErogante = strutturaErogante;
	}

	@XmlAttribute
	@Override
	public String getDescrizioneAggiuntiva() {
		return descrizioneAggiuntiva;
	}

	public void setDescrizioneAggiuntiva(final String descrizioneAggiuntiva) {
		this.descrizioneAggiuntiva = descrizioneAggiuntiva;
	}

	// From here on each getter returns null and is @XmlTransient, so exemption, priority, date,
	// reasons, visit, screening and the mutuato flag are never written or read; isMutuato returns
	// a null Boolean, so unboxing it without a null check throws NullPointerException.
	@Override
	@XmlTransient
	public Esenzione getEsenzione() {
		return null;
	}

	@Override
	@XmlTransient
	public PrioritaAccertamento getPriorita() {
		return null;
	}

	@Override
	@XmlTransient
	public Boolean isMutuato() {
		return null;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return null;
	}

	@Override
	@XmlTransient
	public ArgomentoScreening getScreening() {
		return null;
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

	@Override
	@XmlTransient
	public Icpc getMotivazioneIcpc() {
		return null;
	}

}
