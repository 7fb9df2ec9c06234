/*
 * Binds a CertificatoLibero, made of a guid and free testo, to XML through JAXB and links it to
 * its Visita and its ICPC entries. After reading, the nested wrapper's afterUnmarshal sets each
 * entry's back-reference to this object. The visita link is transient and is set only via
 * setVisita.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Marshalled output follows this order: guid, testo, then the wrapper. visita is left out because
 * it is transient, and any new bound property must be added here.
 */
@XmlType(propOrder = {
		"guid",
		"testo",
		"icpcsCertificatoLibero"
})
public class CertificatoLibero implements com.calrafen.integratore.data.CertificatoLibero, Xml {

	private String guid;
	private String testo;

	private IcpcsCertificatoLibero icpcsCertificatoLibero;
	private Visita visita;

	@Override
	public String id() {
		return getGuid();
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
	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public IcpcsCertificatoLibero getIcpcsCertificatoLibero() {
		return icpcsCertificatoLibero;
	}

	public void setIcpcsCertificatoLibero(IcpcsCertificatoLibero icpcsCertificatoLibero) {
		this.icpcsCertificatoLibero = icpcsCertificatoLibero;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	// Wrapper for the ICPC entries. Because its list is final and created eagerly, the list is
	// empty rather than null when the element has no entries.
	public static class IcpcsCertificatoLibero implements XmlList<IcpcCertificatoLibero> {

		public final List<IcpcCertificatoLibero> icpcCertificatoLibero = new ArrayList<>();

		/**
		 * Runs after JAXB reads the wrapper, with the enclosing CertificatoLibero as parent. With
		 * zero entries the loop does nothing.
		 */
		@Override
		public void afterUnmarshal(Unmarshaller u, Object parent) {
			for (IcpcCertificatoLibero icpcCertificatoLibero : list()) {
				icpcCertificatoLibero.setCertificatoLibero((CertificatoLibero) parent);
			}
		}

		@Override
		public List<IcpcCertificatoLibero> list() {
			return icpcCertificatoLibero;
		}
	}
}
