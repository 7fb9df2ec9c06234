package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field of datatype TS: the components come from TS; Item, Type and LongName are optional
 * attributes whose getters report the schema defaults while unset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRD.1.CONTENT")
public class QRD1CONTENT extends TS {

	@XmlAttribute(name = "Item")
	protected String item;
	@XmlAttribute(name = "Type")
	protected String type;
	@XmlAttribute(name = "LongName")
	protected String longName;

	public String getItem() {
		if (item == null) {
			return "25";
		} else {
			return item;
		}
	}

	public void setItem(String value) {
		this.item = value;
	}

	public String getType() {
		if (type == null) {
			return "TS";
		} else {
			return type;
		}
	}

	public void setType(String value) {
		this.type = value;
	}

	public String getLongName() {
		if (longName == null) {
			return "Query Date/Time";
		} else {
			return longName;
		}
	}

	public void setLongName(String value) {
		this.longName = value;
	}

}
