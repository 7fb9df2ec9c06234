/**
 * Sets the default XML namespace for JAXB mappings of this package's classes.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/repository/ro/strutturaerogante")
package com.calrafen.integratore.xml.ro.strutturaErogante;

import javax.xml.bind.annotation.XmlSchema;
