/*
 * Holds the segments of one query message as plain references, with no defaults or checks in the
 * accessors. JAXB writes them in propOrder regardless of which setter ran first. A null segment
 * produces no element.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Query message: MSH, QRD, then QRF, written in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRY_A19.CONTENT", propOrder = { "msh", "qrd", "qrf" })
public class QRYA19CONTENT {

	@XmlElement(name = "MSH", required = true)
	protected MSHCONTENT msh;
	@XmlElement(name = "QRD", required = true)
	protected QRDCONTENT qrd;
	// This segment is optional; leaving it null omits QRF.
	@XmlElement(name = "QRF")
	protected QRFCONTENT qrf;

	public MSHCONTENT getMSH() {
		return msh;
	}

	public void setMSH(MSHCONTENT value) {
		this.msh = value;
	}

	public QRDCONTENT getQRD() {
		return qrd;
	}

	public void setQRD(QRDCONTENT value) {
		this.qrd = value;
	}

	public QRFCONTENT getQRF() {
		return qrf;
	}

	public void setQRF(QRFCONTENT value) {
		this.qrf = value;
	}

}
