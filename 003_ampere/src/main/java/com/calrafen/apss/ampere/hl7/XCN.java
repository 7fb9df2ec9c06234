package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in the order XCN.1, XCN.2, XCN.3. Each is optional, and its getter may
 * return null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XCN", propOrder = {"xcn1", "xcn2", "xcn3"})
@XmlSeeAlso({PV17CONTENT.class, QRD8CONTENT.class})
public class XCN {

    @XmlElement(name = "XCN.1")
    protected XCN1CONTENT xcn1;

    @XmlElement(name = "XCN.2")
    protected XCN2CONTENT xcn2;

    @XmlElement(name = "XCN.3")
    protected XCN3CONTENT xcn3;

    public XCN1CONTENT getXCN1() {
        return this.xcn1;
    }

    public void setXCN1(XCN1CONTENT value) {
        this.xcn1 = value;
    }

    public XCN2CONTENT getXCN2() {
        return this.xcn2;
    }

    public void setXCN2(XCN2CONTENT value) {
        this.xcn2 = value;
    }

    public XCN3CONTENT getXCN3() {
        return this.xcn3;
    }

    public void setXCN3(XCN3CONTENT value) {
        this.xcn3 = value;
    }

}
