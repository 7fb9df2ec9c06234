/*
 * Holds two optional child elements, XAD.1 and XAD.9, with plain getters and setters and no
 * defaults. Either child may be null, and JAXB then leaves that element out of the output.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XAD", propOrder = {"xad1", "xad9"})
@XmlSeeAlso({PID11CONTENT.class})
public class XAD {

    // propOrder writes XAD.1 before XAD.9 whatever order the setters are called in.
    @XmlElement(name = "XAD.1")
    protected XAD1CONTENT xad1;

    @XmlElement(name = "XAD.9")
    protected XAD9CONTENT xad9;

    public XAD1CONTENT getXAD1() {
        return this.xad1;
    }

    public void setXAD1(XAD1CONTENT value) {
        this.xad1 = value;
    }

    public XAD9CONTENT getXAD9() {
        return this.xad9;
    }

    public void setXAD9(XAD9CONTENT value) {
        this.xad9 = value;
    }

}
