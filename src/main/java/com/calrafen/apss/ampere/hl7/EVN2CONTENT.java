package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EVN.2.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EVN.2.CONTENT">
 *   &lt;simpleContent>
 *     &lt;extension base="{}TS">
 *       &lt;attribute name="Item" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="LongName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EVN.2.CONTENT")
public class EVN2CONTENT extends TS {

	/**
	 * Each getter below substitutes a fixed default while its attribute is absent: Item "100",
	 * Type "TS", LongName "Recorded Date/Time".
	 */
	@XmlAttribute(name = "Item")
	protected String item;
	@XmlAttribute(name = "Type")
	protected String type;
	@XmlAttribute(name = "LongName")
	protected String longName;

	/**
	 * Gets the value of the item property.
	 * 
	 * possible object is {@link String }
	 * 
	 * @return
	 */
	public String getItem() {
		// The default is applied only on read and the field stays null, so JAXB omits the
		// attribute when marshalling. Setting null restores the default.
		if (item == null) {
			return "100";
		} else {
			return item;
		}
	}

	/**
	 * Sets the value of the item property.
	 * 
	 * allowed object is {@link String }
	 * 
	 * @param value
	 */
	public void setItem(String value) {
		this.item = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * possible object is {@link String }
	 * 
	 * @return
	 */
	public String getType() {
		if (type == null) {
			return "TS";
		} else {
			return type;
		}
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * allowed object is {@link String }
	 * 
	 * @param value
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the longName property.
	 * 
	 * possible object is {@link String }
	 * 
	 * @return
	 */
	public String getLongName() {
		if (longName == null) {
			return "Recorded Date/Time";
		} else {
			return longName;
		}
	}

	/**
	 * Sets the value of the longName property.
	 * 
	 * allowed object is {@link String }
	 * 
	 * @param value
	 */
	public void setLongName(String value) {
		this.longName = value;
	}

}
