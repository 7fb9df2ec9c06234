/*
 * Holds two optional child elements, XPN.1 and XPN.2, with no defaults or validation. A null child
 * is simply not emitted.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XPN", propOrder = {"xpn1", "xpn2"})
@XmlSeeAlso({PID5CONTENT.class})
public class XPN {

    // propOrder fixes the output order as XPN.1 then XPN.2.
    @XmlElement(name = "XPN.1")
    protected XPN1CONTENT xpn1;

    @XmlElement(name = "XPN.2")
    protected XPN2CONTENT xpn2;

    public XPN1CONTENT getXPN1() {
        return this.xpn1;
    }

    public void setXPN1(XPN1CONTENT value) {
        this.xpn1 = value;
    }

    public XPN2CONTENT getXPN2() {
        return this.xpn2;
    }

    public void setXPN2(XPN2CONTENT value) {
        this.xpn2 = value;
    }

}
