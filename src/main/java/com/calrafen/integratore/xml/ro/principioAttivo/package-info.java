/**
 * Sets the XML namespace that JAXB applies to this package's mapped types; the namespace is all
 * lowercase.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/principioattivo")
package com.calrafen.integratore.xml.ro.principioAttivo;

import javax.xml.bind.annotation.XmlSchema;
