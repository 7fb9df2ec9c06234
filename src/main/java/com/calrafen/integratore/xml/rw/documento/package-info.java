/**
 * Sets the default XML namespace for every JAXB-bound type declared in this package.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/repository/rw/documento")
package com.calrafen.integratore.xml.rw.documento;

import javax.xml.bind.annotation.XmlSchema;
