package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MDM_T02.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MDM_T02.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MSH" type="{}MSH.CONTENT"/>
 *         &lt;element name="EVN" type="{}EVN.CONTENT"/>
 *         &lt;element name="PID" type="{}PID.CONTENT"/>
 *         &lt;element name="PV1" type="{}PV1.CONTENT"/>
 *         &lt;element name="TXA" type="{}TXA.CONTENT"/>
 *         &lt;element name="OBX" type="{}OBX.CONTENT" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MDM_T02.CONTENT", propOrder = { "msh", "evn", "pid", "pv1", "txa", "obx", })
public class MDMT02CONTENT {

	// Element order on output follows propOrder (MSH, EVN, PID, PV1, TXA, OBX), not field order.
	// Every propOrder name must match a field, or JAXB rejects the class.
	@XmlElement(name = "MSH", required = true)
	protected MSHCONTENT msh;
	@XmlElement(name = "EVN", required = true)
	protected EVNCONTENT evn;
	@XmlElement(name = "PID", required = true)
	protected PIDCONTENT pid;
	@XmlElement(name = "PV1", required = true)
	protected PV1CONTENT pv1;
	@XmlElement(name = "TXA", required = true)
	protected TXACONTENT txa;
	// OBX repeats without limit and the schema asks for at least one, but nothing here enforces
	// that. There is no setter, so entries are added through getOBX().
	@XmlElement(name = "OBX", required = true)
	protected List<OBXCONTENT> obx;

	/**
	 * Gets the value of the msh property.
	 * 
	 * @return possible object is {@link MSHCONTENT }
	 * 
	 */
	public MSHCONTENT getMSH() {
		return msh;
	}

	/**
	 * Sets the value of the msh property.
	 * 
	 * @param value allowed object is {@link MSHCONTENT }
	 * 
	 */
	public void setMSH(MSHCONTENT value) {
		msh = value;
	}

	/**
	 * Gets the value of the evn property.
	 * 
	 * @return possible object is {@link EVNCONTENT }
	 * 
	 */
	public EVNCONTENT getEVN() {
		return evn;
	}

	/**
	 * Sets the value of the evn property.
	 * 
	 * @param value allowed object is {@link EVNCONTENT }
	 * 
	 */
	public void setEVN(EVNCONTENT value) {
		evn = value;
	}

	/**
	 * Gets the value of the pid property.
	 * 
	 * @return possible object is {@link PIDCONTENT }
	 * 
	 */
	public PIDCONTENT getPID() {
		return pid;
	}

	/**
	 * Sets the value of the pid property.
	 * 
	 * @param value allowed object is {@link PIDCONTENT }
	 * 
	 */
	public void setPID(PIDCONTENT value) {
		pid = value;
	}

	/**
	 * Gets the value of the pv1 property.
	 * 
	 * @return possible object is {@link PV1CONTENT }
	 * 
	 */
	public PV1CONTENT getPV1() {
		return pv1;
	}

	/**
	 * Sets the value of the pv1 property.
	 * 
	 * @param value allowed object is {@link PV1CONTENT }
	 * 
	 */
	public void setPV1(PV1CONTENT value) {
		pv1 = value;
	}

	/**
	 * Gets the value of the txa property.
	 * 
	 * @return possible object is {@link TXACONTENT }
	 * 
	 */
	public TXACONTENT getTXA() {
		return txa;
	}

	/**
	 * Sets the value of the txa property.
	 * 
	 * @param value allowed object is {@link TXACONTENT }
	 * 
	 */
	public void setTXA(TXACONTENT value) {
		txa = value;
	}

	/**
	 * Gets the value of the obx property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the obx property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOBX().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link OBXCONTENT }
	 * 
	 * 
	 */
	public List<OBXCONTENT> getOBX() {
		// The list is created lazily, so getOBX never returns null. The new list is stored on the
		// object, so additions to it are kept.
		if (obx == null) {
			obx = new ArrayList<OBXCONTENT>();
		}
		return this.obx;
	}

}
