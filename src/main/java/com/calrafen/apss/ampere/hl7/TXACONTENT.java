package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order TXA.1, TXA.2, TXA.4, TXA.12, TXA.17. Entries must match the field
 * names, or the JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TXA.CONTENT", propOrder = {
    "txa1",
    "txa2",
    "txa4",
    "txa12",
    "txa17"
})
public class TXACONTENT {

    // required=true affects only the schema. The setters accept null and nothing here checks for
    // it.
    @XmlElement(name = "TXA.1", required = true)
    protected TXA1CONTENT txa1;
    @XmlElement(name = "TXA.2", required = true)
    protected TXA2CONTENT txa2;
    // TXA.4 is the only optional element. A null value leaves it out of the output.
    @XmlElement(name = "TXA.4")
    protected TXA4CONTENT txa4;
    @XmlElement(name = "TXA.12", required = true)
    protected TXA12CONTENT txa12;
    @XmlElement(name = "TXA.17", required = true)
    protected TXA17CONTENT txa17;

    /**
     * Gets the value of the txa1 property.
     * 
     * @return
     *     possible object is
     *     {@link TXA1CONTENT }
     *     
     */
    public TXA1CONTENT getTXA1() {
        return txa1;
    }

    /**
     * Sets the value of the txa1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TXA1CONTENT }
     *     
     */
    public void setTXA1(TXA1CONTENT value) {
        this.txa1 = value;
    }

    /**
     * Gets the value of the txa2 property.
     * 
     * @return
     *     possible object is
     *     {@link TXA2CONTENT }
     *     
     */
    public TXA2CONTENT getTXA2() {
        return txa2;
    }

    /**
     * Sets the value of the txa2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TXA2CONTENT }
     *     
     */
    public void setTXA2(TXA2CONTENT value) {
        this.txa2 = value;
    }

    /**
     * Gets the value of the txa4 property.
     * 
     * @return
     *     possible object is
     *     {@link TXA4CONTENT }
     *     
     */
    public TXA4CONTENT getTXA4() {
        return txa4;
    }

    /**
     * Sets the value of the txa4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TXA4CONTENT }
     *     
     */
    public void setTXA4(TXA4CONTENT value) {
        this.txa4 = value;
    }

    /**
     * Gets the value of the txa12 property.
     * 
     * @return
     *     possible object is
     *     {@link TXA12CONTENT }
     *     
     */
    public TXA12CONTENT getTXA12() {
        return txa12;
    }

    /**
     * Sets the value of the txa12 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TXA12CONTENT }
     *     
     */
    public void setTXA12(TXA12CONTENT value) {
        this.txa12 = value;
    }

    /**
     * Gets the value of the txa17 property.
     * 
     * @return
     *     possible object is
     *     {@link TXA17CONTENT }
     *     
     */
    public TXA17CONTENT getTXA17() {
        return txa17;
    }

    /**
     * Sets the value of the txa17 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TXA17CONTENT }
     *     
     */
    public void setTXA17(TXA17CONTENT value) {
        this.txa17 = value;
    }

}
