/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/ditta")
package com.calrafen.integratore.xml.ro.ditta;

import javax.xml.bind.annotation.XmlSchema;
