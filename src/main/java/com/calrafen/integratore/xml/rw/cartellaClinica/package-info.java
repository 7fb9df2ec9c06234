/**
 * Sets the XML namespace used for the JAXB types declared in this package.
 */
@XmlSchema(namespace = "http://schema.example/repository/rw/cartellaclinica")
package com.calrafen.integratore.xml.rw.cartellaClinica;

import javax.xml.bind.annotation.XmlSchema;
