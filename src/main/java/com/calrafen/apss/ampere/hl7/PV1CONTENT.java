package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the output order: PV1.2, the PV1.7 repeats, the PV1.20 repeats, then PV1.50. Its
 * names must match the fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PV1.CONTENT", propOrder = {
    "pv12",
    "pv17",
    "pv120",
    "pv150"
})
public class PV1CONTENT {

    // Only PV1.2 is marked required, and the setter still accepts null.
    @XmlElement(name = "PV1.2", required = true)
    protected PV12CONTENT pv12;
    // PV1.7 and PV1.20 may repeat and have no setters. Callers change them through the live lists
    // their getters return.
    @XmlElement(name = "PV1.7")
    protected List<PV17CONTENT> pv17;
    @XmlElement(name = "PV1.20")
    protected List<PV120CONTENT> pv120;
    // Optional single element. Null means absent, and nothing is written for it.
    @XmlElement(name = "PV1.50")
    protected PV150CONTENT pv150;

    /**
     * Gets the value of the pv12 property.
     * 
     * @return
     *     possible object is
     *     {@link PV12CONTENT }
     *     
     */
    public PV12CONTENT getPV12() {
        return pv12;
    }

    /**
     * Sets the value of the pv12 property.
     * 
     * @param value
     *     allowed object is
     *     {@link PV12CONTENT }
     *     
     */
    public void setPV12(PV12CONTENT value) {
        this.pv12 = value;
    }

    /**
     * Gets the value of the pv17 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pv17 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPV17().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PV17CONTENT }
     * 
     * 
     */
    public List<PV17CONTENT> getPV17() {
        // Created on first access so the result is never null. An empty list writes no PV1.7
        // elements; getPV120 works the same way.
        if (pv17 == null) {
            pv17 = new ArrayList<PV17CONTENT>();
        }
        return this.pv17;
    }

    /**
     * Gets the value of the pv120 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pv120 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPV120().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PV120CONTENT }
     * 
     * 
     */
    public List<PV120CONTENT> getPV120() {
        if (pv120 == null) {
            pv120 = new ArrayList<PV120CONTENT>();
        }
        return this.pv120;
    }

    /**
     * Gets the value of the pv150 property.
     * 
     * @return
     *     possible object is
     *     {@link PV150CONTENT }
     *     
     */
    public PV150CONTENT getPV150() {
        return pv150;
    }

    /**
     * Sets the value of the pv150 property.
     * 
     * @param value
     *     allowed object is
     *     {@link PV150CONTENT }
     *     
     */
    public void setPV150(PV150CONTENT value) {
        this.pv150 = value;
    }

}
