package com.calrafen.integratore.xml.index;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Type and id are both required attributes; the element has no content.
 */
@XmlType
public class DocumentReference {

    private String type;
    private String id;

    @XmlAttribute(required = true)
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @XmlAttribute(required = true)
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
