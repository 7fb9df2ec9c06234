/*
 * Collects the filter fields as lists that are created on first access, so the getters never
 * return null and callers add entries to the returned list. Each entry becomes one element,
 * written in propOrder and then in list order. An empty list writes none.
 */
package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Query filter segment. All three fields repeat and have no setters: callers fill the lists their
 * getters return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRF.CONTENT", propOrder = { "qrf1", "qrf4", "qrf5" })
public class QRFCONTENT {

	// The element is marked required for the schema, yet nothing here stops the list from being
	// empty, and an empty list yields no QRF.1 element.
	@XmlElement(name = "QRF.1", required = true)
	protected List<QRF1CONTENT> qrf1;
	@XmlElement(name = "QRF.4")
	protected List<QRF4CONTENT> qrf4;
	@XmlElement(name = "QRF.5")
	protected List<QRF5CONTENT> qrf5;

	public List<QRF1CONTENT> getQRF1() {
		if (qrf1 == null) {
			qrf1 = new ArrayList<QRF1CONTENT>();
		}
		return this.qrf1;
	}

	public List<QRF4CONTENT> getQRF4() {
		if (qrf4 == null) {
			qrf4 = new ArrayList<QRF4CONTENT>();
		}
		return this.qrf4;
	}

	public List<QRF5CONTENT> getQRF5() {
		if (qrf5 == null) {
			qrf5 = new ArrayList<QRF5CONTENT>();
		}
		return this.qrf5;
	}

}
