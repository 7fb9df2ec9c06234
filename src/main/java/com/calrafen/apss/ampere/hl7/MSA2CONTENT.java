package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for MSA.2.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MSA.2.CONTENT">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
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
@XmlType(name = "MSA.2.CONTENT", propOrder = { "value", })
public class MSA2CONTENT {

	// This is the text content and has no default. Unlike MSA.1, this type has no Table attribute.
	@XmlValue
	protected String value;
	@XmlAttribute(name = "Item")
	protected String item;
	@XmlAttribute(name = "Type")
	protected String type;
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
		// Defaults apply only while the field is null: Item "10", Type "ST", LongName "Message
		// Control ID". The field itself is left untouched, so JAXB omits the attribute on output.
		if (item == null) {
			return "10";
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
			return "ST";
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
			return "Message Control ID";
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
