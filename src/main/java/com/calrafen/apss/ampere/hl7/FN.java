package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FN complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FN">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FN.1" type="{}FN.1.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FN", propOrder = {
    "fn1"
})
@XmlSeeAlso({
    // Makes these subclasses known to any context that includes FN.
    XCN2CONTENT.class,
    XPN1CONTENT.class
})
public class FN {

    // This name part is optional: it is null when absent, and then no FN.1 element is written.
    @XmlElement(name = "FN.1")
    protected FN1CONTENT fn1;

    /**
     * Gets the value of the fn1 property.
     * 
     * @return
     *     possible object is
     *     {@link FN1CONTENT }
     *     
     */
    public FN1CONTENT getFN1() {
        return fn1;
    }

    /**
     * Sets the value of the fn1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FN1CONTENT }
     *     
     */
    public void setFN1(FN1CONTENT value) {
        this.fn1 = value;
    }

}
