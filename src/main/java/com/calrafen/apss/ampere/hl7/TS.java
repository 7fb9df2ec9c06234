package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base type for the classes in XmlSeeAlso. That annotation makes JAXB bind those subclasses
 * whenever TS is bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TS", propOrder = {
    "ts1"
})
@XmlSeeAlso({
    EVN2CONTENT.class,
    QRD1CONTENT.class,
    PID29CONTENT.class,
    TXA4CONTENT.class,
    PID7CONTENT.class,
    FC2CONTENT.class
})
public class TS {

    // Optional; a null value leaves TS.1 out.
    @XmlElement(name = "TS.1")
    protected TS1CONTENT ts1;

    /**
     * Gets the value of the ts1 property.
     * 
     * @return
     *     possible object is
     *     {@link TS1CONTENT }
     *     
     */
    public TS1CONTENT getTS1() {
        return ts1;
    }

    /**
     * Sets the value of the ts1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TS1CONTENT }
     *     
     */
    public void setTS1(TS1CONTENT value) {
        this.ts1 = value;
    }

}
