/**
 * Sets the default XML namespace for JAXB-bound types and elements in this index package.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/webservice/index")
package com.calrafen.integratore.xml.index;

import javax.xml.bind.annotation.XmlSchema;
