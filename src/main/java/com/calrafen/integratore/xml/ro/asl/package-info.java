/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/asl")
package com.calrafen.integratore.xml.ro.asl;

import javax.xml.bind.annotation.XmlSchema;
