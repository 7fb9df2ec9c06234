/*
 * Binds a dated Diapason result, holding a ValoreDiapason, to XML through JAXB, fixing the generic
 * data interface to XMLGregorianCalendar dates. A nested wrapper carries the ICPC entries and,
 * after unmarshalling, sets each entry's back-reference to this Diapason. The Visita link is
 * transient, so the XML never carries it and only setVisita assigns it.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.ValoreDiapason;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Element order for marshalling. visita is excluded because it is transient, and any new bound
 * property must be added here.
 */
@XmlType(propOrder = {
		"guid",
		"data",
		"valore",
		"icpcsDiapason"
})
public class Diapason implements com.calrafen.integratore.data.Diapason<XMLGregorianCalendar>, Xml {

	private String guid;
	private XMLGregorianCalendar data;
	private ValoreDiapason valore;

	private IcpcsDiapason icpcsDiapason;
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
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	@Override
	public ValoreDiapason getValore() {
		return valore;
	}

	public void setValore(ValoreDiapason valore) {
		this.valore = valore;
	}

	public IcpcsDiapason getIcpcsDiapason() {
		return icpcsDiapason;
	}

	public void setIcpcsDiapason(IcpcsDiapason icpcsDiapason) {
		this.icpcsDiapason = icpcsDiapason;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	// Holds the ICPC entries. Its list is final and never null, so callers can iterate without a
	// null check.
	public static class IcpcsDiapason implements XmlList<IcpcDiapason> {

		public final List<IcpcDiapason> icpcDiapason = new ArrayList<>();

		/**
		 * Called by JAXB after the wrapper is read, with the enclosing Diapason as parent. A
		 * wrapper with no entries leaves everything unchanged.
		 */
		@Override
		public void afterUnmarshal(Unmarshaller u, Object parent) {
			for (IcpcDiapason icpcDiapason : list()) {
				icpcDiapason.setDiapason((Diapason) parent);
			}
		}

		@Override
		public List<IcpcDiapason> list() {
			return icpcDiapason;
		}
	}
}
