package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DOC_T12.CONTENT complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DOC_T12.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DOC_T12.EVNPIDPV1TXAOBX_SUPPGRP" type="{}DOC_T12.EVNPIDPV1TXAOBX_SUPPGRP.CONTENT" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOC_T12.CONTENT", propOrder = {
    "doct12EVNPIDPV1TXAOBXSUPPGRP"
})
public class DOCT12CONTENT {

    // The schema wants one or more groups, but the list itself does not enforce that. An empty
    // list produces no group element.
    @XmlElement(name = "DOC_T12.EVNPIDPV1TXAOBX_SUPPGRP", required = true)
    protected List<DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT> doct12EVNPIDPV1TXAOBXSUPPGRP;

    /**
     * Gets the value of the doct12EVNPIDPV1TXAOBXSUPPGRP property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the marshalling/unmarshalling framework.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDOCT12EVNPIDPV1TXAOBXSUPPGRP().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT }
     * 
     * 
     */
    public List<DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT> getDOCT12EVNPIDPV1TXAOBXSUPPGRP() {
        // The list is built on first access, so the getter never returns null. The result is the
        // live field, not a copy.
        if (doct12EVNPIDPV1TXAOBXSUPPGRP == null) {
            doct12EVNPIDPV1TXAOBXSUPPGRP = new ArrayList<DOCT12EVNPIDPV1TXAOBXSUPPGRPCONTENT>();
        }
        return this.doct12EVNPIDPV1TXAOBXSUPPGRP;
    }

}
