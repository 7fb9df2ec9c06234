package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GT1.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GT1.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GT1.13" type="{}GT1.13.CONTENT" minOccurs="0"/>
 *         &lt;element name="GT1.14" type="{}GT1.14.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GT1.CONTENT", propOrder = { "gt113", "gt114" })
public class GT1CONTENT {

	// Both dates are optional and null when absent. propOrder keeps GT1.13 before GT1.14 in the
	// output, as the schema sequence requires, so reorder only together with the schema.
	@XmlElement(name = "GT1.13")
	protected GT113CONTENT gt113;
	@XmlElement(name = "GT1.14")
	protected GT114CONTENT gt114;

	/**
	 * Gets the value of the gt113 property.
	 * 
	 * @return possible object is {@link GT113CONTENT }
	 * 
	 */
	public GT113CONTENT getGT113() {
		return this.gt113;
	}

	/**
	 * Sets the value of the gt113 property.
	 * 
	 * @param value
	 *            allowed object is {@link GT113CONTENT }
	 * 
	 */
	public void setGT113(final GT113CONTENT value) {
		this.gt113 = value;
	}

	/**
	 * Gets the value of the gt114 property.
	 * 
	 * @return possible object is {@link GT114CONTENT }
	 * 
	 */
	public GT114CONTENT getGT114() {
		return this.gt114;
	}

	/**
	 * Sets the value of the gt114 property.
	 * 
	 * @param value
	 *            allowed object is {@link GT114CONTENT }
	 * 
	 */
	public void setGT114(final GT114CONTENT value) {
		this.gt114 = value;
	}

}
