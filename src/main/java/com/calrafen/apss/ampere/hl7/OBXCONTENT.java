package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child order: OBX.2, OBX.3, OBX.4, the repeated OBX.5 elements, then OBX.11.
 * Its entries must match the field names, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OBX.CONTENT", propOrder = {
    "obx2",
    "obx3",
    "obx4",
    "obx5",
    "obx11"
})
public class OBXCONTENT {

    // required=true marks the element mandatory in the schema only. The setters below accept null
    // and nothing here checks it.
    @XmlElement(name = "OBX.2", required = true)
    protected OBX2CONTENT obx2;
    @XmlElement(name = "OBX.3", required = true)
    protected OBX3CONTENT obx3;
    @XmlElement(name = "OBX.4", required = true)
    protected OBX4CONTENT obx4;
    // Optional and repeatable: zero or more OBX.5 elements, kept in document order. There is no
    // setter, so callers edit the list returned by getOBX5.
    @XmlElement(name = "OBX.5")
    protected List<OBX5CONTENT> obx5;
    @XmlElement(name = "OBX.11", required = true)
    protected OBX11CONTENT obx11;

    /**
     * Gets the value of the obx2 property.
     * 
     * @return
     *     possible object is
     *     {@link OBX2CONTENT }
     *     
     */
    public OBX2CONTENT getOBX2() {
        return obx2;
    }

    /**
     * Sets the value of the obx2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link OBX2CONTENT }
     *     
     */
    public void setOBX2(OBX2CONTENT value) {
        this.obx2 = value;
    }

    /**
     * Gets the value of the obx3 property.
     * 
     * @return
     *     possible object is
     *     {@link OBX3CONTENT }
     *     
     */
    public OBX3CONTENT getOBX3() {
        return obx3;
    }

    /**
     * Sets the value of the obx3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link OBX3CONTENT }
     *     
     */
    public void setOBX3(OBX3CONTENT value) {
        this.obx3 = value;
    }

    /**
     * Gets the value of the obx4 property.
     * 
     * @return
     *     possible object is
     *     {@link OBX4CONTENT }
     *     
     */
    public OBX4CONTENT getOBX4() {
        return obx4;
    }

    /**
     * Sets the value of the obx4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link OBX4CONTENT }
     *     
     */
    public void setOBX4(OBX4CONTENT value) {
        this.obx4 = value;
    }

    /**
     * Gets the value of the obx5 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the obx5 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOBX5().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OBX5CONTENT }
     * 
     * 
     */
    public List<OBX5CONTENT> getOBX5() {
        // Created on first access so callers never get null. A message unmarshalled without OBX.5
        // leaves the field null until this call. An empty list marshals to no OBX.5 elements.
        if (obx5 == null) {
            obx5 = new ArrayList<OBX5CONTENT>();
        }
        return this.obx5;
    }

    /**
     * Gets the value of the obx11 property.
     * 
     * @return
     *     possible object is
     *     {@link OBX11CONTENT }
     *     
     */
    public OBX11CONTENT getOBX11() {
        return obx11;
    }

    /**
     * Sets the value of the obx11 property.
     * 
     * @param value
     *     allowed object is
     *     {@link OBX11CONTENT }
     *     
     */
    public void setOBX11(OBX11CONTENT value) {
        this.obx11 = value;
    }

}
