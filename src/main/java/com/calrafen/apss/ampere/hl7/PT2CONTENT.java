/*
 * Maps one component element: its character content goes to value and three optional attributes go
 * to type, table and longName. Getters substitute fixed defaults for null fields. Marshalling
 * reads the fields directly, so unset attributes are omitted rather than written with those
 * defaults.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Component of a composite datatype: the text goes to value; Type, Table and LongName are optional
 * attributes whose getters report the schema defaults while unset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PT.2.CONTENT", propOrder = { "value" })
public class PT2CONTENT {

	@XmlValue
	protected String value;
	@XmlAttribute(name = "Type")
	protected String type;
	@XmlAttribute(name = "Table")
	protected String table;
	@XmlAttribute(name = "LongName")
	protected String longName;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		if (type == null) {
			return "ID";
		} else {
			return type;
		}
	}

	public void setType(String value) {
		this.type = value;
	}

	// The default applies per call and is not stored. Table stays null after this returns
	// "HL70207", so later marshalling still writes no Table attribute.
	public String getTable() {
		if (table == null) {
			return "HL70207";
		} else {
			return table;
		}
	}

	public void setTable(String value) {
		this.table = value;
	}

	public String getLongName() {
		if (longName == null) {
			return "processing mode";
		} else {
			return longName;
		}
	}

	public void setLongName(String value) {
		this.longName = value;
	}

}
