/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/atc")
package com.calrafen.integratore.xml.ro.atc;

import javax.xml.bind.annotation.XmlSchema;
