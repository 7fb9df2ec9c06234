package com.calrafen.apss.ampere.hl7;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PID.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PID.CONTENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PID.3" type="{urn:hl7-org:v231}PID.3.CONTENT" maxOccurs="unbounded"/>
 *         &lt;element name="PID.5" type="{urn:hl7-org:v231}PID.5.CONTENT" maxOccurs="unbounded"/>
 *         &lt;element name="PID.7" type="{urn:hl7-org:v231}PID.7.CONTENT" minOccurs="0"/>
 *         &lt;element name="PID.8" type="{urn:hl7-org:v231}PID.8.CONTENT" minOccurs="0"/>
 *         &lt;element name="PID.11" type="{urn:hl7-org:v231}PID.11.CONTENT" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="PID.26" type="{urn:hl7-org:v231}PID.26.CONTENT" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="PID.29" type="{urn:hl7-org:v231}PID.29.CONTENT" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PID.CONTENT", propOrder = {
    "pid3",
    "pid5",
    "pid7",
    "pid8",
    "pid11",
    "pid26",
    "pid29"
})
public class PIDCONTENT {

    // propOrder fixes output order to PID.3, PID.5, PID.7, PID.8, PID.11, PID.26, PID.29, as in
    // the schema sequence. The schema demands at least one PID.3 and one PID.5, but nothing here
    // checks that, so an empty list simply marshals no elements.
    @XmlElement(name = "PID.3", required = true)
    protected List<PID3CONTENT> pid3;
    @XmlElement(name = "PID.5", required = true)
    protected List<PID5CONTENT> pid5;
    // PID.7, PID.8 and PID.29 are single and optional. A null field writes no element.
    @XmlElement(name = "PID.7")
    protected PID7CONTENT pid7;
    @XmlElement(name = "PID.8")
    protected PID8CONTENT pid8;
    // PID.11 and PID.26 may repeat or be absent. Entries are marshalled in list order.
    @XmlElement(name = "PID.11")
    protected List<PID11CONTENT> pid11;
    @XmlElement(name = "PID.26")
    protected List<PID26CONTENT> pid26;
    @XmlElement(name = "PID.29")
    protected PID29CONTENT pid29;

    /**
     * Gets the value of the pid3 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the pid3 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPID3().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PID3CONTENT }
     * 
     * 
     */
    public List<PID3CONTENT> getPID3() {
        // Created lazily so this getter never returns null. There is no setter, so callers fill
        // the returned list in place.
        if (pid3 == null) {
            pid3 = new ArrayList<PID3CONTENT>();
        }
        return this.pid3;
    }

    /**
     * Gets the value of the pid5 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the pid5 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPID5().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PID5CONTENT }
     * 
     * 
     */
    public List<PID5CONTENT> getPID5() {
        // Same lazy creation as getPID3. An empty result means no PID.5 was read or added.
        if (pid5 == null) {
            pid5 = new ArrayList<PID5CONTENT>();
        }
        return this.pid5;
    }

    /**
     * Gets the value of the pid7 property.
     * 
     * @return possible object is {@link PID7CONTENT }
     * 
     */
    public PID7CONTENT getPID7() {
        // Not created on demand: returns null when PID.7 was absent or never set.
        return pid7;
    }

    /**
     * Sets the value of the pid7 property.
     * 
     * @param value allowed object is {@link PID7CONTENT }
     * 
     */
    public void setPID7(PID7CONTENT value) {
        this.pid7 = value;
    }

    /**
     * Gets the value of the pid8 property.
     * 
     * @return possible object is {@link PID8CONTENT }
     * 
     */
    public PID8CONTENT getPID8() {
        // May be null, since PID.8 is optional.
        return pid8;
    }

    /**
     * Sets the value of the pid8 property.
     * 
     * @param value allowed object is {@link PID8CONTENT }
     * 
     */
    public void setPID8(PID8CONTENT value) {
        this.pid8 = value;
    }

    /**
     * Gets the value of the pid11 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the pid11 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPID11().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PID11CONTENT }
     * 
     * 
     */
    public List<PID11CONTENT> getPID11() {
        // Never null. The list is created on first call, and an empty list writes no PID.11
        // elements.
        if (pid11 == null) {
            pid11 = new ArrayList<PID11CONTENT>();
        }
        return this.pid11;
    }

    /**
     * Gets the value of the pid26 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the pid26 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPID26().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PID26CONTENT }
     * 
     * 
     */
    public List<PID26CONTENT> getPID26() {
        // Never null. The list is created on first call, and entries keep document order.
        if (pid26 == null) {
            pid26 = new ArrayList<PID26CONTENT>();
        }
        return this.pid26;
    }

    /**
     * Gets the value of the pid29 property.
     * 
     * @return possible object is {@link PID29CONTENT }
     * 
     */
    public PID29CONTENT getPID29() {
        // May be null, since PID.29 is optional.
        return pid29;
    }

    /**
     * Sets the value of the pid29 property.
     * 
     * @param value allowed object is {@link PID29CONTENT }
     * 
     */
    public void setPID29(PID29CONTENT value) {
        this.pid29 = value;
    }

}
