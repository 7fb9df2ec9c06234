package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EVN.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EVN.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="EVN.2" type="{}EVN.2.CONTENT"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EVN.CONTENT", propOrder = { "evn2", })
public class EVNCONTENT {

	// EVN.2 is the only child and is required by the schema; it stays null until set or
	// unmarshalled.
	@XmlElement(name = "EVN.2", required = true)
	protected EVN2CONTENT evn2;

	/**
	 * Gets the value of the evn2 property.
	 * 
	 * @return possible object is {@link EVN2CONTENT }
	 * 
	 */
	public EVN2CONTENT getEVN2() {
		return evn2;
	}

	/**
	 * Sets the value of the evn2 property.
	 * 
	 * @param value allowed object is {@link EVN2CONTENT }
	 * 
	 */
	public void setEVN2(EVN2CONTENT value) {
		evn2 = value;
	}

}
