package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes XCN.1, XCN.2, XCN.3, then XCN.13. All four are optional, and a null field
 * leaves its element out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XCN", propOrder = {
    "xcn1",
    "xcn2",
    "xcn3",
    "xcn13"
})
@XmlSeeAlso({
    // Listed so JAXB binds these subclasses together with XCN. A context built from XCN can then
    // handle their instances.
    PV17CONTENT.class,
    QRD8CONTENT.class
})
public class XCN {

    @XmlElement(name = "XCN.1")
    protected XCN1CONTENT xcn1;
    @XmlElement(name = "XCN.2")
    protected XCN2CONTENT xcn2;
    @XmlElement(name = "XCN.3")
    protected XCN3CONTENT xcn3;
    @XmlElement(name = "XCN.13")
    protected XCN13CONTENT xcn13;

    /**
     * Gets the value of the xcn1 property.
     * 
     * @return
     *     possible object is
     *     {@link XCN1CONTENT }
     *     
     */
    public XCN1CONTENT getXCN1() {
        return xcn1;
    }

    /**
     * Sets the value of the xcn1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link XCN1CONTENT }
     *     
     */
    public void setXCN1(XCN1CONTENT value) {
        this.xcn1 = value;
    }

    /**
     * Gets the value of the xcn2 property.
     * 
     * @return
     *     possible object is
     *     {@link XCN2CONTENT }
     *     
     */
    public XCN2CONTENT getXCN2() {
        return xcn2;
    }

    /**
     * Sets the value of the xcn2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link XCN2CONTENT }
     *     
     */
    public void setXCN2(XCN2CONTENT value) {
        this.xcn2 = value;
    }

    /**
     * Gets the value of the xcn3 property.
     * 
     * @return
     *     possible object is
     *     {@link XCN3CONTENT }
     *     
     */
    public XCN3CONTENT getXCN3() {
        return xcn3;
    }

    /**
     * Sets the value of the xcn3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link XCN3CONTENT }
     *     
     */
    public void setXCN3(XCN3CONTENT value) {
        this.xcn3 = value;
    }

    /**
     * Gets the value of the xcn13 property.
     * 
     * @return
     *     possible object is
     *     {@link XCN13CONTENT }
     *     
     */
    public XCN13CONTENT getXCN13() {
        return xcn13;
    }

    /**
     * Sets the value of the xcn13 property.
     * 
     * @param value
     *     allowed object is
     *     {@link XCN13CONTENT }
     *     
     */
    public void setXCN13(XCN13CONTENT value) {
        this.xcn13 = value;
    }

}
