/*
 * JAXB bean for one document element, with a required type attribute, an optional numeric order
 * attribute and the xml string as its text content, all mapped through the annotated getters.
 */
package com.calrafen.integratore.xml;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlType(namespace = "http://integratore.calrafen.com/webservice/document", propOrder = { "order", "type", "xml" })
public class Document {

    private String type;
    // BigInteger maps order to an unbounded XML integer; when it is null the attribute is left out
    // on marshalling.
    private BigInteger order;
    private String xml;

    @XmlAttribute(required = true)
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @XmlAttribute
    public BigInteger getOrder() {
        return this.order;
    }

    public void setOrder(BigInteger order) {
        this.order = order;
    }

    // With @XmlValue the xml string becomes the element's text, so every other mapped property
    // here has to stay an attribute.
    @XmlValue
    public String getXml() {
        return this.xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }
}
