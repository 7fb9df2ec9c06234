package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ACK.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ACK.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MSH" type="{}MSH.CONTENT"/>
 *         &lt;element name="MSA" type="{}MSA.CONTENT"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACK.CONTENT", propOrder = { "msh", "msa", })
public class ACKCONTENT {

	// Output order comes from propOrder, MSH then MSA, and each propOrder name must match a field
	// name. Both elements are required by the schema, though the setters accept null.
	@XmlElement(name = "MSH", required = true)
	protected MSHCONTENT msh;
	@XmlElement(name = "MSA", required = true)
	protected MSACONTENT msa;

	/**
	 * Gets the value of the msh property.
	 * 
	 * @return possible object is {@link MSHCONTENT }
	 * 
	 */
	public MSHCONTENT getMSH() {
		// Returns the bound field directly; it is null until set or unmarshalled.
		return msh;
	}

	/**
	 * Sets the value of the msh property.
	 * 
	 * @param value allowed object is {@link MSHCONTENT }
	 * 
	 */
	public void setMSH(MSHCONTENT value) {
		msh = value;
	}

	/**
	 * Gets the value of the msa property.
	 * 
	 * @return possible object is {@link MSACONTENT }
	 * 
	 */
	public MSACONTENT getMSA() {
		return msa;
	}

	/**
	 * Sets the value of the msa property.
	 * 
	 * @param value allowed object is {@link MSACONTENT }
	 * 
	 */
	public void setMSA(MSACONTENT value) {
		msa = value;
	}

}
