package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for HD complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="HD">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="HD.1" type="{}HD.1.CONTENT" minOccurs="0"/>
 *         &lt;element name="HD.2" type="{}HD.2.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HD", propOrder = { "hd1", "hd2" })
@XmlSeeAlso({ CX4CONTENT.class, MSH3CONTENT.class })
public class HD {

	// Both parts are optional and null when missing. CX4CONTENT, named in XmlSeeAlso, inherits
	// these two elements, so propOrder writes HD.1 before HD.2 for it too. Changing that order
	// changes every subclass's output.
	@XmlElement(name = "HD.1")
	protected HD1CONTENT hd1;
	@XmlElement(name = "HD.2")
	protected HD2CONTENT hd2;

	/**
	 * Gets the value of the hd1 property.
	 * 
	 * @return possible object is {@link HD1CONTENT }
	 * 
	 */
	public HD1CONTENT getHD1() {
		return this.hd1;
	}

	/**
	 * Sets the value of the hd1 property.
	 * 
	 * @param value
	 *            allowed object is {@link HD1CONTENT }
	 * 
	 */
	public void setHD1(final HD1CONTENT value) {
		this.hd1 = value;
	}

	/**
	 * Gets the value of the hd2 property.
	 * 
	 * @return possible object is {@link HD2CONTENT }
	 * 
	 */
	public HD2CONTENT getHD2() {
		return this.hd2;
	}

	/**
	 * Sets the value of the hd2 property.
	 * 
	 * @param value
	 *            allowed object is {@link HD2CONTENT }
	 * 
	 */
	public void setHD2(final HD2CONTENT value) {
		this.hd2 = value;
	}

}
