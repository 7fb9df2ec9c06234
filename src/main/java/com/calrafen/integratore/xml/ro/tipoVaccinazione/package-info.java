/**
 * Sets the default XML namespace for JAXB mappings of this package's classes.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/repository/ro/tipovaccinazione")
package com.calrafen.integratore.xml.ro.tipoVaccinazione;

import javax.xml.bind.annotation.XmlSchema;
