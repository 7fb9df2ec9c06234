package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FC complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FC">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FC.1" type="{}FC.1.CONTENT" minOccurs="0"/>
 *         &lt;element name="FC.2" type="{}FC.2.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FC", propOrder = {
    "fc1",
    "fc2"
})
@XmlSeeAlso({
    // Lets a context built for FC also bind this subclass.
    PV120CONTENT.class
})
public class FC {

    // Both elements are optional and may be null. propOrder writes FC.1 before FC.2, so changing
    // it changes the element order in the output and departs from the schema's sequence.
    @XmlElement(name = "FC.1")
    protected FC1CONTENT fc1;
    @XmlElement(name = "FC.2")
    protected FC2CONTENT fc2;

    /**
     * Gets the value of the fc1 property.
     * 
     * @return
     *     possible object is
     *     {@link FC1CONTENT }
     *     
     */
    public FC1CONTENT getFC1() {
        return fc1;
    }

    /**
     * Sets the value of the fc1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FC1CONTENT }
     *     
     */
    public void setFC1(FC1CONTENT value) {
        this.fc1 = value;
    }

    /**
     * Gets the value of the fc2 property.
     * 
     * @return
     *     possible object is
     *     {@link FC2CONTENT }
     *     
     */
    public FC2CONTENT getFC2() {
        return fc2;
    }

    /**
     * Sets the value of the fc2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FC2CONTENT }
     *     
     */
    public void setFC2(FC2CONTENT value) {
        this.fc2 = value;
    }

}
