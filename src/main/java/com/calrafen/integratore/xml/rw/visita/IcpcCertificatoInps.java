/*
 * Binds one ICPC link of a CertificatoInps to XML through JAXB as a guid and an Icpc code, using
 * the guid as id(). The certificatoInps back-reference is transient. It is filled when the
 * enclosing IcpcsCertificatoInps wrapper finishes unmarshalling, or through setCertificatoInps.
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
public class IcpcCertificatoInps implements com.calrafen.integratore.data.IcpcCertificatoInps, Xml {

	private String guid;
	private Icpc icpc;

	private CertificatoInps certificatoInps;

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

	// Transient, so marshalling does not write the owning certificate again.
	@Override
	@XmlTransient
	public CertificatoInps getCertificatoInps() {
		return certificatoInps;
	}

	public void setCertificatoInps(CertificatoInps certificatoInps) {
		this.certificatoInps = certificatoInps;
	}
}
