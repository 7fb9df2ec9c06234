/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/prestazione")
package com.calrafen.integratore.xml.ro.prestazione;

import javax.xml.bind.annotation.XmlSchema;
