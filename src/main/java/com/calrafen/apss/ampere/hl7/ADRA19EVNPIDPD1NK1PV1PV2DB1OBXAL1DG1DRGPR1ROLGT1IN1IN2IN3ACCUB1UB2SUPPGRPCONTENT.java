package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ADR_A19.EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2_SUPPGRP.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ADR_A19.EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2_SUPPGRP.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PID" type="{}PID.CONTENT"/>
 *         &lt;element name="PV1" type="{}PV1.CONTENT"/>
 *         &lt;element name="GT1" type="{}GT1.CONTENT" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ADR_A19.EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2_SUPPGRP.CONTENT", propOrder = { "pid", "pv1", "gt1" })
public class ADRA19EVNPIDPD1NK1PV1PV2DB1OBXAL1DG1DRGPR1ROLGT1IN1IN2IN3ACCUB1UB2SUPPGRPCONTENT {

	// PID and PV1 are marked required, but the setters accept null, and a null field writes
	// nothing for that element. propOrder keeps output in the order pid, pv1, gt1, matching the
	// schema sequence.
	@XmlElement(name = "PID", required = true)
	protected PIDCONTENT pid;
	@XmlElement(name = "PV1", required = true)
	protected PV1CONTENT pv1;
	// GT1 may occur zero or more times, so it carries no required flag and is held as a list.
	@XmlElement(name = "GT1")
	protected List<GT1CONTENT> gt1;

	/**
	 * Gets the value of the pid property.
	 * 
	 * @return possible object is {@link PIDCONTENT }
	 * 
	 */
	public PIDCONTENT getPID() {
		return this.pid;
	}

	/**
	 * Sets the value of the pid property.
	 * 
	 * @param value
	 *            allowed object is {@link PIDCONTENT }
	 * 
	 */
	public void setPID(final PIDCONTENT value) {
		this.pid = value;
	}

	/**
	 * Gets the value of the pv1 property.
	 * 
	 * @return possible object is {@link PV1CONTENT }
	 * 
	 */
	public PV1CONTENT getPV1() {
		return this.pv1;
	}

	/**
	 * Sets the value of the pv1 property.
	 * 
	 * @param value
	 *            allowed object is {@link PV1CONTENT }
	 * 
	 */
	public void setPV1(final PV1CONTENT value) {
		this.pv1 = value;
	}

	/**
	 * Gets the value of the gt1 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the marshalling/unmarshalling framework.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getGT1().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GT1CONTENT }
	 * 
	 * 
	 */
	public List<GT1CONTENT> getGT1() {
		// The list is created lazily, so getGT1 never returns null even when no GT1 was read.
		// Adding to the result changes this object.
		if (this.gt1 == null) {
			this.gt1 = new ArrayList<>();
		}
		return this.gt1;
	}

}
