/*
 * Binds one query filter field: element text in value and optional Item, Type and LongName
 * attributes. JAXB reads and writes the fields themselves, so an attribute the input lacks stays
 * null and is omitted again on output. Only direct getter calls see the defaults.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Field with a single value: the text goes to value; Item, Type and LongName are optional
 * attributes whose getters report the schema defaults while unset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRF.1.CONTENT", propOrder = { "value" })
public class QRF1CONTENT {

	@XmlValue
	protected String value;
	@XmlAttribute(name = "Item")
	protected String item;
	@XmlAttribute(name = "Type")
	protected String type;
	@XmlAttribute(name = "LongName")
	protected String longName;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	// Only null gives "37", and the default is not written back into item.
	public String getItem() {
		if (item == null) {
			return "37";
		} else {
			return item;
		}
	}

	public void setItem(String value) {
		this.item = value;
	}

	public String getType() {
		if (type == null) {
			return "ST";
		} else {
			return type;
		}
	}

	public void setType(String value) {
		this.type = value;
	}

	public String getLongName() {
		if (longName == null) {
			return "Where Subject Filter";
		} else {
			return longName;
		}
	}

	public void setLongName(String value) {
		this.longName = value;
	}

}
