/*
 * Maps an XML element carrying a string text value plus Item, Type, Table and LongName attributes.
 * The attribute getters fall back to constants such as "IS" and "Document Type" when a field is
 * null. The fields are never filled in, so marshalled XML carries only attributes that were
 * actually set or parsed.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TXA.2.CONTENT", propOrder = {
    "value"
})
public class TXA2CONTENT {

    // Bound as the element's character data; there is no fallback value here.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "Item")
    protected String item;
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

    public String getItem() {
        // A stored empty string is returned as is; only null switches to the "915" default.
        if (item == null) {
            return "915";
        } else {
            return item;
        }
    }

    public void setItem(String value) {
        this.item = value;
    }

    public String getType() {
        if (type == null) {
            return "IS";
        } else {
            return type;
        }
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getTable() {
        // Same null-to-default rule as the other attribute getters, yielding "HL70270".
        if (table == null) {
            return "HL70270";
        } else {
            return table;
        }
    }

    public void setTable(String value) {
        this.table = value;
    }

    public String getLongName() {
        if (longName == null) {
            return "Document Type";
        } else {
            return longName;
        }
    }

    public void setLongName(String value) {
        this.longName = value;
    }

}
