/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/drg")
package com.calrafen.integratore.xml.ro.drg;

import javax.xml.bind.annotation.XmlSchema;
