/**
 * Sets the default XML namespace for the types and elements of this package.
 */
@XmlSchema(namespace = "http://integratore.fornitore.example/repository/ro/accertamento")
package com.calrafen.integratore.xml.ro.accertamento;

import javax.xml.bind.annotation.XmlSchema;
