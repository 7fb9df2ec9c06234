/*
 * Binds a dated CirconferenzaAddominale measurement to XML through JAXB, storing its lunghezza as
 * a BigDecimal and fixing the generic data interface to XMLGregorianCalendar dates. Its ICPC
 * entries sit in a nested wrapper that, after unmarshalling, points each entry back at this
 * measurement. The Visita link is transient, stays out of the XML and is set only through
 * setVisita.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Child elements are written in this order. visita is absent because it is transient, and a newly
 * bound property missing from the list stops the JAXB context from being built.
 */
@XmlType(propOrder = {
		"guid",
		"data",
		"lunghezza",
		"icpcsCirconferenzaAddominale"
})
public class CirconferenzaAddominale
		implements com.calrafen.integratore.data.CirconferenzaAddominale<XMLGregorianCalendar>, Xml {

	private String guid;
	private XMLGregorianCalendar data;
	// BigDecimal keeps the decimal text exactly as read; for example, 94.50 keeps scale 2 instead
	// of turning into a binary double.
	private BigDecimal lunghezza;

	private IcpcsCirconferenzaAddominale icpcsCirconferenzaAddominale;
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
	public BigDecimal getLunghezza() {
		return lunghezza;
	}

	public void setLunghezza(BigDecimal lunghezza) {
		this.lunghezza = lunghezza;
	}

	public IcpcsCirconferenzaAddominale getIcpcsCirconferenzaAddominale() {
		return icpcsCirconferenzaAddominale;
	}

	public void setIcpcsCirconferenzaAddominale(IcpcsCirconferenzaAddominale icpcsCirconferenzaAddominale) {
		this.icpcsCirconferenzaAddominale = icpcsCirconferenzaAddominale;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	// Holds this measurement's ICPC entries. The list is final and created once, so list() never
	// returns null, even for an empty wrapper.
	public static class IcpcsCirconferenzaAddominale implements XmlList<IcpcCirconferenzaAddominale> {

		public final List<IcpcCirconferenzaAddominale> icpcCirconferenzaAddominale = new ArrayList<>();

		/**
		 * JAXB invokes this with the enclosing CirconferenzaAddominale as parent, and each entry
		 * read inside the wrapper receives it as owner. The cast fails if the wrapper appears
		 * under any other type.
		 */
		@Override
		public void afterUnmarshal(Unmarshaller u, Object parent) {
			for (IcpcCirconferenzaAddominale icpcCirconferenzaAddominale : list()) {
				icpcCirconferenzaAddominale.setCirconferenzaAddominale((CirconferenzaAddominale) parent);
			}
		}

		@Override
		public List<IcpcCirconferenzaAddominale> list() {
			return icpcCirconferenzaAddominale;
		}
	}
}
