/*
 * Binds a dated Counselling entry, with an ArgomentoCounselling topic and an optional nota, to XML
 * through JAXB. It fixes the generic data interface to XMLGregorianCalendar dates and
 * JAXBElement<String> notes. The nested wrapper keeps the entry's ICPC links and, after
 * unmarshalling, sets each link's back-reference to this object. The Visita link is transient and
 * is filled only via setVisita.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.ArgomentoCounselling;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Marshalled element order. Every bound property must be named here, and visita is omitted because
 * it is transient.
 */
@XmlType(propOrder = {
		"guid",
		"data",
		"argomento",
		"nota",
		"icpcsCounselling"
})
public class Counselling implements com.calrafen.integratore.data.Counselling<XMLGregorianCalendar, JAXBElement<String>>, Xml {

	private String guid;
	private XMLGregorianCalendar data;
	private ArgomentoCounselling argomento;
	// JAXBElement lets a nil nota element be told apart from a missing one, which leaves this
	// field null, and from an empty string.
	private JAXBElement<String> nota;

	private IcpcsCounselling icpcsCounselling;
	private Visita visita;

	@Override
	public String id() {
		return getGuid();
	}

	@Override
	public ArgomentoCounselling getArgomento() {
		return argomento;
	}

	public void setArgomento(ArgomentoCounselling argomento) {
		this.argomento = argomento;
	}

	@Override
	public XMLGregorianCalendar getData() {
		return data;
	}

	public void setData(XMLGregorianCalendar data) {
		this.data = data;
	}

	@Override
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	// Resolved through a JAXB element declaration named nota rather than this property, so that
	// declaration must be known to the context.
	@Override
	@XmlElementRef(name = "nota", type = JAXBElement.class)
	public JAXBElement<String> getNota() {
		return nota;
	}

	public void setNota(JAXBElement<String> nota) {
		this.nota = nota;
	}

	public IcpcsCounselling getIcpcsCounselling() {
		return icpcsCounselling;
	}

	public void setIcpcsCounselling(IcpcsCounselling icpcsCounselling) {
		this.icpcsCounselling = icpcsCounselling;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	// Wrapper for the ICPC links. Its final list means empty input yields an empty list, never
	// null.
	public static class IcpcsCounselling implements com.calrafen.integratore.xml.XmlList<IcpcCounselling> {

		public final List<IcpcCounselling> icpcCounselling = new ArrayList<>();

		/**
		 * JAXB passes the enclosing Counselling as parent once the wrapper is read. Each link then
		 * points back at it, and the cast assumes this wrapper is never placed under another type.
		 */
		@Override
		public void afterUnmarshal(Unmarshaller u, Object parent) {
			for (IcpcCounselling icpcCounselling : list()) {
				icpcCounselling.setCounselling((Counselling) parent);
			}
		}

		@Override
		public List<IcpcCounselling> list() {
			return icpcCounselling;
		}
	}
}
