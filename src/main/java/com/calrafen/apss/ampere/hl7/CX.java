package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CX complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CX">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CX.1" type="{}CX.1.CONTENT" minOccurs="0"/>
 *         &lt;element name="CX.4" type="{}CX.4.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CX", propOrder = {
    "cx1",
    "cx4"
})
@XmlSeeAlso({
    // Listed so that a context which knows CX also knows these subclasses and can bind them where
    // a CX is declared.
    PID3CONTENT.class,
    PV150CONTENT.class
})
public class CX {

    // Both parts are optional and may be null. propOrder puts CX.1 before CX.4 on output, as the
    // schema sequence demands, so reorder the two only together with the schema.
    @XmlElement(name = "CX.1")
    protected CX1CONTENT cx1;
    @XmlElement(name = "CX.4")
    protected CX4CONTENT cx4;

    /**
     * Gets the value of the cx1 property.
     * 
     * @return
     *     possible object is
     *     {@link CX1CONTENT }
     *     
     */
    public CX1CONTENT getCX1() {
        return cx1;
    }

    /**
     * Sets the value of the cx1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link CX1CONTENT }
     *     
     */
    public void setCX1(CX1CONTENT value) {
        this.cx1 = value;
    }

    /**
     * Gets the value of the cx4 property.
     * 
     * @return
     *     possible object is
     *     {@link CX4CONTENT }
     *     
     */
    public CX4CONTENT getCX4() {
        return cx4;
    }

    /**
     * Sets the value of the cx4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link CX4CONTENT }
     *     
     */
    public void setCX4(CX4CONTENT value) {
        this.cx4 = value;
    }

}
