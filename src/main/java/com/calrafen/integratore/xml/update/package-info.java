/**
 * Sets the default XML namespace for JAXB-bound types and elements in this update package.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/webservice/update")
package com.calrafen.integratore.xml.update;

import javax.xml.bind.annotation.XmlSchema;
