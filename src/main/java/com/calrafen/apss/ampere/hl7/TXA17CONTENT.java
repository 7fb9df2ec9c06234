/*
 * Maps one XML element whose text is a plain string value and whose Item, Type, Table and LongName
 * attributes describe it. Each attribute getter returns a fixed default while its field is null
 * and leaves the field unchanged. Because JAXB reads the fields directly, attributes left null are
 * written nowhere on output, even though the getters report defaults.
 */
package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TXA.17.CONTENT", propOrder = {
    "value"
})
public class TXA17CONTENT {

    // The element's text content; unlike the attributes it has no default, so an empty element or
    // unset value reads back as null.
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
        // Null means the attribute was absent in parsed input or never set; calling setItem(null)
        // later brings back "928" on the next read.
        if (item == null) {
            return "928";
        } else {
            return item;
        }
    }

    public void setItem(String value) {
        this.item = value;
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

    public String getTable() {
        // Returns "HL70271" only for reads; the table attribute is still omitted when marshalling
        // until setTable stores a non-null value.
        if (table == null) {
            return "HL70271";
        } else {
            return table;
        }
    }

    public void setTable(String value) {
        this.table = value;
    }

    public String getLongName() {
        if (longName == null) {
            return "Document Completion Status";
        } else {
            return longName;
        }
    }

    public void setLongName(String value) {
        this.longName = value;
    }

}
