/**
 * Sets the default XML namespace that JAXB uses for types mapped in this package.
 */
@XmlSchema(namespace = "http://integration.example/repository/rw/anamnesiginecologica")
package com.calrafen.integratore.xml.rw.anamnesiGinecologica;

import javax.xml.bind.annotation.XmlSchema;
