/**
 * Sets the default XML namespace for JAXB mappings of this package's classes.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/repository/ro/ricovero")
package com.calrafen.integratore.xml.ro.ricovero;

import javax.xml.bind.annotation.XmlSchema;
