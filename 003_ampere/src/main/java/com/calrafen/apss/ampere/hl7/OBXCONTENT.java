package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for OBX.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OBX.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OBX.5" type="{urn:hl7-org:v231}OBX.5.CONTENT" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OBX.CONTENT", propOrder = {
    "obx5"
})
public class OBXCONTENT {

    // Zero or more OBX.5 elements, kept in document order. There is no setter, so callers change
    // the list in place.
    @XmlElement(name = "OBX.5")
    protected List<OBX5CONTENT> obx5;

    /**
     * Gets the value of the obx5 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the obx5 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getOBX5().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link OBX5CONTENT }
     * 
     * 
     */
    public List<OBX5CONTENT> getOBX5() {
        // Created lazily so this getter never returns null. An untouched null list and an empty
        // list both marshal to no OBX.5 elements.
        if (obx5 == null) {
            obx5 = new ArrayList<OBX5CONTENT>();
        }
        return this.obx5;
    }

}
