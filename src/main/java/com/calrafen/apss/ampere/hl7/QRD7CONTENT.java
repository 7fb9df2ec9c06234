/*
 * Adds Item, Type, Table and LongName attributes to the members inherited from CQ. The added
 * attributes bind by field, so null ones are omitted when marshalling and remain null after
 * reading input that lacks them. The getters hand callers fixed fallbacks in those cases.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field of datatype CQ: the components come from CQ; Item, Type, Table and LongName are optional
 * attributes whose getters report the schema defaults while unset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRD.7.CONTENT")
public class QRD7CONTENT extends CQ {

	@XmlAttribute(name = "Item")
	protected String item;
	@XmlAttribute(name = "Type")
	protected String type;
	@XmlAttribute(name = "Table")
	protected String table;
	@XmlAttribute(name = "LongName")
	protected String longName;

	public String getItem() {
		if (item == null) {
			return "31";
		} else {
			return item;
		}
	}

	public void setItem(String value) {
		this.item = value;
	}

	/**
	 * The fallback is computed on each call and is never stored in type, so the attribute stays
	 * unwritten until a setter fills it.
	 */
	public String getType() {
		if (type == null) {
			return "CQ";
		} else {
			return type;
		}
	}

	public void setType(String value) {
		this.type = value;
	}

	public String getTable() {
		if (table == null) {
			return "HL70126";
		} else {
			return table;
		}
	}

	public void setTable(String value) {
		this.table = value;
	}

	public String getLongName() {
		if (longName == null) {
			return "Quantity Limited Request";
		} else {
			return longName;
		}
	}

	public void setLongName(String value) {
		this.longName = value;
	}

}
