/*
 * Binds one ICPC link of a CertificatoLibero to XML through JAXB as a guid and an Icpc code, using
 * the guid as id(). The certificatoLibero back-reference is transient. It is assigned by the
 * enclosing IcpcsCertificatoLibero wrapper after unmarshalling, or through setCertificatoLibero.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {
		"guid",
		"icpc"
})
public class IcpcCertificatoLibero implements com.calrafen.integratore.data.IcpcCertificatoLibero, Xml {

	private String guid;
	private Icpc icpc;

	private CertificatoLibero certificatoLibero;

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
	public Icpc getIcpc() {
		return icpc;
	}

	public void setIcpc(Icpc icpc) {
		this.icpc = icpc;
	}

	// Transient, so marshalling does not write the owning CertificatoLibero again.
	@Override
	@XmlTransient
	public CertificatoLibero getCertificatoLibero() {
		return certificatoLibero;
	}

	public void setCertificatoLibero(CertificatoLibero certificatoLibero) {
		this.certificatoLibero = certificatoLibero;
	}
}
