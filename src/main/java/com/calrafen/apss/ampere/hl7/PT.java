package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PT.1" type="{urn:hl7-org:v231}PT.1.CONTENT" minOccurs="0"/>
 *         &lt;element name="PT.2" type="{urn:hl7-org:v231}PT.2.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PT", propOrder = {
    "pt1",
    "pt2"
})
@XmlSeeAlso({
    // Registers this subclass so a JAXB context built from PT also knows MSH11CONTENT.
    MSH11CONTENT.class
})
public class PT {

    // PT.1 and PT.2 are both optional and written in propOrder order. A null field writes no
    // element.
    @XmlElement(name = "PT.1")
    protected PT1CONTENT pt1;
    @XmlElement(name = "PT.2")
    protected PT2CONTENT pt2;

    /**
     * Gets the value of the pt1 property.
     * 
     * @return possible object is {@link PT1CONTENT }
     * 
     */
    public PT1CONTENT getPT1() {
        // Returns null until a value is set or unmarshalled. No instance is created on demand.
        return pt1;
    }

    /**
     * Sets the value of the pt1 property.
     * 
     * @param value allowed object is {@link PT1CONTENT }
     * 
     */
    public void setPT1(PT1CONTENT value) {
        this.pt1 = value;
    }

    /**
     * Gets the value of the pt2 property.
     * 
     * @return possible object is {@link PT2CONTENT }
     * 
     */
    public PT2CONTENT getPT2() {
        return pt2;
    }

    /**
     * Sets the value of the pt2 property.
     * 
     * @param value allowed object is {@link PT2CONTENT }
     * 
     */
    public void setPT2(PT2CONTENT value) {
        this.pt2 = value;
    }

}
