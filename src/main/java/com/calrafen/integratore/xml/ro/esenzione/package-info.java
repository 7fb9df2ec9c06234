/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/esenzione")
package com.calrafen.integratore.xml.ro.esenzione;

import javax.xml.bind.annotation.XmlSchema;
