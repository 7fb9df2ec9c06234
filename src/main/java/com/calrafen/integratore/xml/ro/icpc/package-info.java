/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/icpc")
package com.calrafen.integratore.xml.ro.icpc;

import javax.xml.bind.annotation.XmlSchema;
