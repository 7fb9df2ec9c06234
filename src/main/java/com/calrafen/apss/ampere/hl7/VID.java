/*
 * Holds one optional VID.1 child element, written as the only child in the order propOrder fixes.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VID", propOrder = {
    "vid1"
})
@XmlSeeAlso({
    // Pulls MSH12CONTENT into any JAXB context built from VID so that type is bound without being
    // listed separately.
    MSH12CONTENT.class
})
public class VID {

    @XmlElement(name = "VID.1")
    protected VID1CONTENT vid1;

    public VID1CONTENT getVID1() {
        return vid1;
    }

    public void setVID1(VID1CONTENT value) {
        this.vid1 = value;
    }

}
