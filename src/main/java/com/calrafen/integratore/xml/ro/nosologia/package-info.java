/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/nosologia")
package com.calrafen.integratore.xml.ro.nosologia;

import javax.xml.bind.annotation.XmlSchema;
