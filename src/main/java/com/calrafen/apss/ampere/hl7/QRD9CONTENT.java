/*
 * Extends CE with four attributes describing the field, each bound directly to its field. Reading
 * XML without an attribute leaves the field null, and writing skips null fields. The defaults the
 * getters report therefore never travel with the message unless a setter stores them.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field of datatype CE: the components come from CE; Item, Type, Table and LongName are optional
 * attributes whose getters report the schema defaults while unset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRD.9.CONTENT")
public class QRD9CONTENT extends CE {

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
			return "33";
		} else {
			return item;
		}
	}

	public void setItem(String value) {
		this.item = value;
	}

	public String getType() {
		if (type == null) {
			return "CE";
		} else {
			return type;
		}
	}

	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Example: new QRD9CONTENT().getTable() gives "HL70048". After setTable("HL70048") the result
	 * is the same, but the Table attribute is now written.
	 */
	public String getTable() {
		if (table == null) {
			return "HL70048";
		} else {
			return table;
		}
	}

	public void setTable(String value) {
		this.table = value;
	}

	public String getLongName() {
		if (longName == null) {
			return "What Subject Filter";
		} else {
			return longName;
		}
	}

	public void setLongName(String value) {
		this.longName = value;
	}

}
