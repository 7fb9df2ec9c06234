package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MSA.6.CONTENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MSA.6.CONTENT">
 *   &lt;complexContent>
 *     &lt;extension base="{}CE">
 *       &lt;attribute name="Item" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="LongName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSA.6.CONTENT")
public class MSA6CONTENT extends CE {

	/**
	 * The CE.1 child element is inherited from CE, and these three attributes are added on top.
	 * While a field is null its getter falls back to Item "23", Type "CE" or LongName "Error
	 * Condition".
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
		// The default is not stored, so marshalling still omits an unset attribute.
		if (item == null) {
			return "23";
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
			return "CE";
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
			return "Error Condition";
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
