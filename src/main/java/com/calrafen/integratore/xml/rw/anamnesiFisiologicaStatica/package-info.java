/**
 * Sets the XML namespace for the JAXB-mapped types and root elements of this package.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/repository/rw/anamnesifisiologicastatica")
package com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica;

import javax.xml.bind.annotation.XmlSchema;
