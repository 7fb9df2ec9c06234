/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/comune")
package com.calrafen.integratore.xml.ro.comune;

import javax.xml.bind.annotation.XmlSchema;
