package com.calrafen.integratore.xml.ro.comune;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.calrafen.integratore.xml.ro.comune package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java content interface is the Java type, which is a Java
 * class that implements an XML Schema type.
 */
public class ObjectFactory {

    /**
     * Empty namespace: cap is an unqualified local child, so it never carries the package
     * namespace declared for root elements.
     */
    private static final QName _ComuneCap_QNAME = new QName("", "cap");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "cap", scope = Comune.class)
    public JAXBElement<String> createComuneCap(String value) {
        // Comune is the scope, so this declaration applies only to cap inside Comune. The QName
        // must match the name attribute above.
        return new JAXBElement<>(_ComuneCap_QNAME, String.class, Comune.class, value);
    }

}
