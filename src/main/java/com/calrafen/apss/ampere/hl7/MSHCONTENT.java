package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MSH.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MSH.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MSH.1" type="{urn:hl7-org:v231}MSH.1.CONTENT"/>
 *         &lt;element name="MSH.2" type="{urn:hl7-org:v231}MSH.2.CONTENT"/>
 *         &lt;element name="MSH.3" type="{urn:hl7-org:v231}MSH.3.CONTENT" minOccurs="0"/>
 *         &lt;element name="MSH.9" type="{urn:hl7-org:v231}MSH.9.CONTENT"/>
 *         &lt;element name="MSH.10" type="{urn:hl7-org:v231}MSH.10.CONTENT"/>
 *         &lt;element name="MSH.11" type="{urn:hl7-org:v231}MSH.11.CONTENT"/>
 *         &lt;element name="MSH.12" type="{urn:hl7-org:v231}MSH.12.CONTENT"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSH.CONTENT", propOrder = {
    "msh1",
    "msh2",
    "msh3",
    "msh9",
    "msh10",
    "msh11",
    "msh12"
})
public class MSHCONTENT {

    // propOrder, not field order, fixes output order to MSH.1, MSH.2, MSH.3, MSH.9, MSH.10,
    // MSH.11, MSH.12, matching the schema sequence. Reordering these fields changes nothing, but
    // editing propOrder does. required=true only describes the schema. Nothing in this class
    // checks it, and every field starts null.
    @XmlElement(name = "MSH.1", required = true)
    protected MSH1CONTENT msh1;
    @XmlElement(name = "MSH.2", required = true)
    protected MSH2CONTENT msh2;
    // MSH.3 is the only optional element here (minOccurs 0). When it is null, no MSH.3 element is
    // written.
    @XmlElement(name = "MSH.3")
    protected MSH3CONTENT msh3;
    @XmlElement(name = "MSH.9", required = true)
    protected MSH9CONTENT msh9;
    @XmlElement(name = "MSH.10", required = true)
    protected MSH10CONTENT msh10;
    @XmlElement(name = "MSH.11", required = true)
    protected MSH11CONTENT msh11;
    @XmlElement(name = "MSH.12", required = true)
    protected MSH12CONTENT msh12;

    /**
     * Gets the value of the msh1 property.
     * 
     * @return possible object is {@link MSH1CONTENT }
     * 
     */
    public MSH1CONTENT getMSH1() {
        // No instance is created on demand: this returns null until a value is set or
        // unmarshalled, so callers must check.
        return msh1;
    }

    /**
     * Sets the value of the msh1 property.
     * 
     * @param value allowed object is {@link MSH1CONTENT }
     * 
     */
    public void setMSH1(MSH1CONTENT value) {
        this.msh1 = value;
    }

    /**
     * Gets the value of the msh2 property.
     * 
     * @return possible object is {@link MSH2CONTENT }
     * 
     */
    public MSH2CONTENT getMSH2() {
        return msh2;
    }

    /**
     * Sets the value of the msh2 property.
     * 
     * @param value allowed object is {@link MSH2CONTENT }
     * 
     */
    public void setMSH2(MSH2CONTENT value) {
        this.msh2 = value;
    }

    /**
     * Gets the value of the msh3 property.
     * 
     * @return possible object is {@link MSH3CONTENT }
     * 
     */
    public MSH3CONTENT getMSH3() {
        // May be null even after unmarshalling, because MSH.3 can be absent from the input.
        return msh3;
    }

    /**
     * Sets the value of the msh3 property.
     * 
     * @param value allowed object is {@link MSH3CONTENT }
     * 
     */
    public void setMSH3(MSH3CONTENT value) {
        this.msh3 = value;
    }

    /**
     * Gets the value of the msh9 property.
     * 
     * @return possible object is {@link MSH9CONTENT }
     * 
     */
    public MSH9CONTENT getMSH9() {
        return msh9;
    }

    /**
     * Sets the value of the msh9 property.
     * 
     * @param value allowed object is {@link MSH9CONTENT }
     * 
     */
    public void setMSH9(MSH9CONTENT value) {
        this.msh9 = value;
    }

    /**
     * Gets the value of the msh10 property.
     * 
     * @return possible object is {@link MSH10CONTENT }
     * 
     */
    public MSH10CONTENT getMSH10() {
        return msh10;
    }

    /**
     * Sets the value of the msh10 property.
     * 
     * @param value allowed object is {@link MSH10CONTENT }
     * 
     */
    public void setMSH10(MSH10CONTENT value) {
        this.msh10 = value;
    }

    /**
     * Gets the value of the msh11 property.
     * 
     * @return possible object is {@link MSH11CONTENT }
     * 
     */
    public MSH11CONTENT getMSH11() {
        return msh11;
    }

    /**
     * Sets the value of the msh11 property.
     * 
     * @param value allowed object is {@link MSH11CONTENT }
     * 
     */
    public void setMSH11(MSH11CONTENT value) {
        this.msh11 = value;
    }

    /**
     * Gets the value of the msh12 property.
     * 
     * @return possible object is {@link MSH12CONTENT }
     * 
     */
    public MSH12CONTENT getMSH12() {
        return msh12;
    }

    /**
     * Sets the value of the msh12 property.
     * 
     * @param value allowed object is {@link MSH12CONTENT }
     * 
     */
    public void setMSH12(MSH12CONTENT value) {
        this.msh12 = value;
    }

}
