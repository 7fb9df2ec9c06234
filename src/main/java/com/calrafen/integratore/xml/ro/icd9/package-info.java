/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/icd9")
package com.calrafen.integratore.xml.ro.icd9;

import javax.xml.bind.annotation.XmlSchema;
