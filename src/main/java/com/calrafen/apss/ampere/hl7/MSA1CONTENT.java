package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for MSA.1.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MSA.1.CONTENT">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Item" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Table" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="LongName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSA.1.CONTENT", propOrder = { "value", })
public class MSA1CONTENT {

	// This is the element's text content. Unlike the attributes it has no default and stays null
	// until set.
	@XmlValue
	protected String value;
	// Attribute reads never return null, because each getter has a fallback.
	@XmlAttribute(name = "Item")
	protected String item;
	@XmlAttribute(name = "Type")
	protected String type;
	@XmlAttribute(name = "Table")
	protected String table;
	@XmlAttribute(name = "LongName")
	protected String longName;

	/**
	 * Gets the value of the value property.
	 * 
	 * possible object is {@link String }
	 * 
	 * @return
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * allowed object is {@link String }
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the item property.
	 * 
	 * possible object is {@link String }
	 * 
	 * @return
	 */
	public String getItem() {
		// Only null triggers the default; a set value is returned as it is. The defaults here are
		// Item "18", Type "ID", Table "HL70008" and LongName "Acknowledgement Code". They are not
		// written back, so JAXB omits unset attributes on output.
		if (item == null) {
			return "18";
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
			return "ID";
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
	 * Gets the value of the table property.
	 * 
	 * possible object is {@link String }
	 * 
	 * @return
	 */
	public String getTable() {
		if (table == null) {
			return "HL70008";
		} else {
			return table;
		}
	}

	/**
	 * Sets the value of the table property.
	 * 
	 * allowed object is {@link String }
	 * 
	 * @param value
	 */
	public void setTable(String value) {
		this.table = value;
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
			return "Acknowledgement Code";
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
