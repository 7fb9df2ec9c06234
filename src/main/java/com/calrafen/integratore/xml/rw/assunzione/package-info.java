/**
 * Sets the default XML namespace for JAXB types mapped in this package.
 */
@XmlSchema(namespace = "http://integration.example/repository/rw/assunzione")
package com.calrafen.integratore.xml.rw.assunzione;

import javax.xml.bind.annotation.XmlSchema;
