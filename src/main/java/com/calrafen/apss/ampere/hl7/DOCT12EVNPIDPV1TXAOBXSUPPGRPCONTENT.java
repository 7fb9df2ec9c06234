package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DOC_T12.EVNPIDPV1TXAOBX_SUPPGRP.CONTENT complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DOC_T12.EVNPIDPV1TXAOBX_SUPPGRP.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PID" type="{}PID.CONTENT"/>
 *         &lt;element name="PV1" type="{}PV1.CONTENT"/>
 *         &lt;element name="TXA" type="{}TXA.CONTENT"/>
 *         &lt;element name="OBX" type="{}OBX.CONTENT" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOC_T12.EVNPIDPV1TXAOBX_SUPPGRP.CONTENT", propOrder = {
    "pid",
    "pv1",
    "txa",
    "obx"
})
public class DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT {

    // pid, pv1 and txa are required by the schema but may still be null here. The setters take
    // null, and reading input leaves absent elements unset. propOrder fixes the output order as
    // PID, PV1, TXA, then all OBX entries.
    @XmlElement(name = "PID", required = true)
    protected PIDCONTENT pid;
    @XmlElement(name = "PV1", required = true)
    protected PV1CONTENT pv1;
    @XmlElement(name = "TXA", required = true)
    protected TXACONTENT txa;
    // OBX repeats zero or more times, so it is held as a list with no required flag.
    @XmlElement(name = "OBX")
    protected List<OBXCONTENT> obx;

    /**
     * Gets the value of the pid property.
     * 
     * @return
     *     possible object is
     *     {@link PIDCONTENT }
     *     
     */
    public PIDCONTENT getPID() {
        return pid;
    }

    /**
     * Sets the value of the pid property.
     * 
     * @param value
     *     allowed object is
     *     {@link PIDCONTENT }
     *     
     */
    public void setPID(PIDCONTENT value) {
        this.pid = value;
    }

    /**
     * Gets the value of the pv1 property.
     * 
     * @return
     *     possible object is
     *     {@link PV1CONTENT }
     *     
     */
    public PV1CONTENT getPV1() {
        return pv1;
    }

    /**
     * Sets the value of the pv1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link PV1CONTENT }
     *     
     */
    public void setPV1(PV1CONTENT value) {
        this.pv1 = value;
    }

    /**
     * Gets the value of the txa property.
     * 
     * @return
     *     possible object is
     *     {@link TXACONTENT }
     *     
     */
    public TXACONTENT getTXA() {
        return txa;
    }

    /**
     * Sets the value of the txa property.
     * 
     * @param value
     *     allowed object is
     *     {@link TXACONTENT }
     *     
     */
    public void setTXA(TXACONTENT value) {
        this.txa = value;
    }

    /**
     * Gets the value of the obx property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the marshalling/unmarshalling framework.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOBX().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OBXCONTENT }
     * 
     * 
     */
    public List<OBXCONTENT> getOBX() {
        // The list is created on demand, so getOBX never returns null. Items added to its result
        // are marshalled with this group.
        if (obx == null) {
            obx = new ArrayList<OBXCONTENT>();
        }
        return this.obx;
    }

}
