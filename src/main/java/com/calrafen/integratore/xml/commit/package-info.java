/**
 * Sets the default XML namespace for JAXB-bound types and elements in this commit package.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/webservice/commit")
package com.calrafen.integratore.xml.commit;

import javax.xml.bind.annotation.XmlSchema;
