package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CE complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CE.1" type="{}CE.1.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CE", propOrder = { "ce1" })
@XmlSeeAlso({ QRD10CONTENT.class, PID26CONTENT.class, QRD9CONTENT.class, CQ2CONTENT.class })
public class CE {

	// This element is optional: it is null when absent, and then nothing is written for it.
	// CQ2CONTENT, listed in XmlSeeAlso, inherits this field and adds only attributes, so a context
	// built for CE can bind it too.
	@XmlElement(name = "CE.1")
	protected CE1CONTENT ce1;

	/**
	 * Gets the value of the ce1 property.
	 * 
	 * @return possible object is {@link CE1CONTENT }
	 * 
	 */
	public CE1CONTENT getCE1() {
		return this.ce1;
	}

	/**
	 * Sets the value of the ce1 property.
	 * 
	 * @param value
	 *            allowed object is {@link CE1CONTENT }
	 * 
	 */
	public void setCE1(final CE1CONTENT value) {
		this.ce1 = value;
	}

}
