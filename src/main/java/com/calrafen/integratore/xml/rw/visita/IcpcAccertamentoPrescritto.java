/*
 * Binds one ICPC link of an AccertamentoPrescritto to XML through JAXB as a guid plus an Icpc
 * code, with id() returning the guid. The owning AccertamentoPrescritto is a transient
 * back-reference that is never read from or written to XML. It stays null until
 * setAccertamentoPrescritto is called.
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
public class IcpcAccertamentoPrescritto implements com.calrafen.integratore.data.IcpcAccertamentoPrescritto, Xml {

	private String guid;
	private Icpc icpc;

	private AccertamentoPrescritto accertamentoPrescritto;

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

	// Excluded from XML, which keeps the link from serializing its owner again.
	@Override
	@XmlTransient
	public AccertamentoPrescritto getAccertamentoPrescritto() {
		return accertamentoPrescritto;
	}

	public void setAccertamentoPrescritto(AccertamentoPrescritto accertamentoPrescritto) {
		this.accertamentoPrescritto = accertamentoPrescritto;
	}
}
