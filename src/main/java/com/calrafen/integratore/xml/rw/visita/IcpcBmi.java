/*
 * Binds one ICPC link of a Bmi to XML through JAXB as a guid and an Icpc code, with the guid
 * serving as id(). The Bmi back-reference is transient, so it never appears in XML and is assigned
 * only through setBmi.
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
public class IcpcBmi implements com.calrafen.integratore.data.IcpcBmi, Xml {

	private String guid;
	private Icpc icpc;

	private Bmi bmi;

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

	@Override
	@XmlTransient
	public Bmi getBmi() {
		return bmi;
	}

	public void setBmi(Bmi bmi) {
		this.bmi = bmi;
	}
}
