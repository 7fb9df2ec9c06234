package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MSA.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MSA.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MSA.1" type="{}MSA.1.CONTENT"/>
 *         &lt;element name="MSA.2" type="{}MSA.2.CONTENT"/>
 *         &lt;element name="MSA.6" type="{}MSA.6.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSA.CONTENT", propOrder = { "msa1", "msa2", "msa6", })
public class MSACONTENT {

	// MSA.1 and MSA.2 are required and are written before MSA.6, in the order propOrder fixes.
	@XmlElement(name = "MSA.1", required = true)
	protected MSA1CONTENT msa1;
	@XmlElement(name = "MSA.2", required = true)
	protected MSA2CONTENT msa2;
	// MSA.6 is optional (no required flag), so getMSA6 returns null when the element was absent.
	@XmlElement(name = "MSA.6")
	protected MSA6CONTENT msa6;

	/**
	 * Gets the value of the msa1 property.
	 * 
	 * @return possible object is {@link MSA1CONTENT }
	 * 
	 */
	public MSA1CONTENT getMSA1() {
		return msa1;
	}

	/**
	 * Sets the value of the msa1 property.
	 * 
	 * @param value allowed object is {@link MSA1CONTENT }
	 * 
	 */
	public void setMSA1(MSA1CONTENT value) {
		msa1 = value;
	}

	/**
	 * Gets the value of the msa2 property.
	 * 
	 * @return possible object is {@link MSA2CONTENT }
	 * 
	 */
	public MSA2CONTENT getMSA2() {
		return msa2;
	}

	/**
	 * Sets the value of the msa2 property.
	 * 
	 * @param value allowed object is {@link MSA2CONTENT }
	 * 
	 */
	public void setMSA2(MSA2CONTENT value) {
		msa2 = value;
	}

	/**
	 * Gets the value of the msa6 property.
	 * 
	 * @return possible object is {@link MSA6CONTENT }
	 * 
	 */
	public MSA6CONTENT getMSA6() {
		return msa6;
	}

	/**
	 * Sets the value of the msa6 property.
	 * 
	 * @param value allowed object is {@link MSA6CONTENT }
	 * 
	 */
	public void setMSA6(MSA6CONTENT value) {
		msa6 = value;
	}

}
