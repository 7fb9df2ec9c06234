/*
 * Binds a dated Dieta record, with a dieta text and an optional nota, to XML through JAXB. It
 * fixes the generic data interface to XMLGregorianCalendar dates and JAXBElement<String> notes.
 * The nested wrapper stores the ICPC entries and, after unmarshalling, points each entry back at
 * this Dieta. The Visita link is transient and set only via setVisita.
 */
package com.calrafen.integratore.xml.rw.visita;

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
 * Here dieta precedes data, so marshalled output puts the text element before the date. visita
 * stays out because it is transient.
 */
@XmlType(propOrder = {
		"guid",
		"dieta",
		"data",
		"nota",
		"icpcsDieta"
})
public class Dieta implements com.calrafen.integratore.data.Dieta<XMLGregorianCalendar, JAXBElement<String>>, Xml {

	private String guid;
	private String dieta;
	private XMLGregorianCalendar data;
	// A JAXBElement separates a nil nota, flagged by the wrapper, from an absent one, which leaves
	// this field null.
	private JAXBElement<String> nota;

	private IcpcsDieta icpcsDieta;
	private Visita visita;

	@Override
	public String id() {
		return getGuid();
	}

	@Override
	public XMLGregorianCalendar getData() {
		return data;
	}

	public void setData(XMLGregorianCalendar data) {
		this.data = data;
	}

	@Override
	public String getDieta() {
		return dieta;
	}

	public void setDieta(String dieta) {
		this.dieta = dieta;
	}

	@Override
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	// Bound through a registered element declaration named nota, not through the property name.
	@Override
	@XmlElementRef(name = "nota", type = JAXBElement.class)
	public JAXBElement<String> getNota() {
		return nota;
	}

	public void setNota(JAXBElement<String> nota) {
		this.nota = nota;
	}

	public IcpcsDieta getIcpcsDieta() {
		return icpcsDieta;
	}

	public void setIcpcsDieta(IcpcsDieta icpcsDieta) {
		this.icpcsDieta = icpcsDieta;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	public static class IcpcsDieta implements XmlList<IcpcDieta> {

		public final List<IcpcDieta> icpcDieta = new ArrayList<>();

		/**
		 * Runs after JAXB reads the wrapper, with the enclosing Dieta as parent. The cast assumes
		 * the wrapper lives only inside a Dieta, and each entry then gets it as owner.
		 */
		@Override
		public void afterUnmarshal(Unmarshaller u, Object parent) {
			for (IcpcDieta icpcDieta : list()) {
				icpcDieta.setDieta((Dieta) parent);
			}
		}

		@Override
		public List<IcpcDieta> list() {
			return icpcDieta;
		}
	}
}
