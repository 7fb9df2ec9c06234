package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EI complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EI">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="EI.1" type="{}EI.1.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EI", propOrder = {
    "ei1"
})
@XmlSeeAlso({
    // Registers the subclass with any context that includes EI, so its instances can be bound in
    // place of EI.
    TXA12CONTENT.class
})
public class EI {

    // This element is optional: it is null when the input lacks EI.1, and a null value writes
    // nothing.
    @XmlElement(name = "EI.1")
    protected EI1CONTENT ei1;

    /**
     * Gets the value of the ei1 property.
     * 
     * @return
     *     possible object is
     *     {@link EI1CONTENT }
     *     
     */
    public EI1CONTENT getEI1() {
        return ei1;
    }

    /**
     * Sets the value of the ei1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link EI1CONTENT }
     *     
     */
    public void setEI1(EI1CONTENT value) {
        this.ei1 = value;
    }

}
