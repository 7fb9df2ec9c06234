/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/nazione")
package com.calrafen.integratore.xml.ro.nazione;

import javax.xml.bind.annotation.XmlSchema;
