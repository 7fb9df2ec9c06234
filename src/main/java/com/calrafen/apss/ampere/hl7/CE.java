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
@XmlType(name = "CE", propOrder = { "ce1", })
@XmlSeeAlso({ MSA6CONTENT.class, OBX3CONTENT.class, QRD10CONTENT.class, PID26CONTENT.class, QRD9CONTENT.class, CQ2CONTENT.class, })
public class CE {

	// CE.1 is optional, so getCE1 may return null after unmarshalling. @XmlSeeAlso makes JAXB
	// aware of the listed subclasses whenever CE is bound, and MSA6CONTENT is one of them.
	@XmlElement(name = "CE.1")
	protected CE1CONTENT ce1;

	/**
	 * Gets the value of the ce1 property.
	 * 
	 * @return possible object is {@link CE1CONTENT }
	 * 
	 */
	public CE1CONTENT getCE1() {
		return ce1;
	}

	/**
	 * Sets the value of the ce1 property.
	 * 
	 * @param value allowed object is {@link CE1CONTENT }
	 * 
	 */
	public void setCE1(CE1CONTENT value) {
		ce1 = value;
	}

}
