/*
 * Groups the query definition fields into one segment element, whose children JAXB writes in
 * propOrder sequence whatever order the setters ran in. Single fields are plain references, and a
 * null one produces no element. Repeating fields are lists created on first access, so their
 * getters never return null and an empty list writes nothing.
 */
package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Query definition segment. QRD.8, QRD.9 and QRD.10 repeat and have no setters: callers fill the
 * lists their getters return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRD.CONTENT", propOrder = { "qrd1", "qrd2", "qrd3", "qrd4", "qrd7", "qrd8", "qrd9", "qrd10" })
public class QRDCONTENT {

	// required = true marks the element as mandatory in the bound schema, but setQRD1 still
	// accepts null and nothing here checks it.
	@XmlElement(name = "QRD.1", required = true)
	protected QRD1CONTENT qrd1;
	@XmlElement(name = "QRD.2", required = true)
	protected QRD2CONTENT qrd2;
	@XmlElement(name = "QRD.3", required = true)
	protected QRD3CONTENT qrd3;
	@XmlElement(name = "QRD.4", required = true)
	protected QRD4CONTENT qrd4;
	// This single field is optional; null omits QRD.7.
	@XmlElement(name = "QRD.7")
	protected QRD7CONTENT qrd7;
	@XmlElement(name = "QRD.8", required = true)
	protected List<QRD8CONTENT> qrd8;
	@XmlElement(name = "QRD.9", required = true)
	protected List<QRD9CONTENT> qrd9;
	@XmlElement(name = "QRD.10")
	protected List<QRD10CONTENT> qrd10;

	public QRD1CONTENT getQRD1() {
		return qrd1;
	}

	public void setQRD1(QRD1CONTENT value) {
		this.qrd1 = value;
	}

	public QRD2CONTENT getQRD2() {
		return qrd2;
	}

	public void setQRD2(QRD2CONTENT value) {
		this.qrd2 = value;
	}

	public QRD3CONTENT getQRD3() {
		return qrd3;
	}

	public void setQRD3(QRD3CONTENT value) {
		this.qrd3 = value;
	}

	public QRD4CONTENT getQRD4() {
		return qrd4;
	}

	public void setQRD4(QRD4CONTENT value) {
		this.qrd4 = value;
	}

	public QRD7CONTENT getQRD7() {
		return qrd7;
	}

	public void setQRD7(QRD7CONTENT value) {
		this.qrd7 = value;
	}

	// Returns the live list, so adds and removes change what is marshalled. Each QRD8CONTENT added
	// becomes one QRD.8 element, in list order.
	public List<QRD8CONTENT> getQRD8() {
		if (qrd8 == null) {
			qrd8 = new ArrayList<QRD8CONTENT>();
		}
		return this.qrd8;
	}

	public List<QRD9CONTENT> getQRD9() {
		if (qrd9 == null) {
			qrd9 = new ArrayList<QRD9CONTENT>();
		}
		return this.qrd9;
	}

	public List<QRD10CONTENT> getQRD10() {
		if (qrd10 == null) {
			qrd10 = new ArrayList<QRD10CONTENT>();
		}
		return this.qrd10;
	}

}
