/*
 * JAXB binding for the CQ composite: with field access, the two protected fields are read and
 * written directly, CQ.1 before CQ.2, and QRD7CONTENT is made known to the same binding context.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Composite quantity with units. Both components are optional; a null one is not written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CQ", propOrder = { "cq1", "cq2" })
@XmlSeeAlso({ QRD7CONTENT.class })
public class CQ {

	// Neither component has a default, so both getters return null until set or unmarshalled.
	@XmlElement(name = "CQ.1")
	protected CQ1CONTENT cq1;
	@XmlElement(name = "CQ.2")
	protected CQ2CONTENT cq2;

	public CQ1CONTENT getCQ1() {
		return cq1;
	}

	public void setCQ1(CQ1CONTENT value) {
		this.cq1 = value;
	}

	public CQ2CONTENT getCQ2() {
		return cq2;
	}

	public void setCQ2(CQ2CONTENT value) {
		this.cq2 = value;
	}

}
