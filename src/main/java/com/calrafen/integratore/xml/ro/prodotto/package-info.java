/**
 * Sets the XML namespace that JAXB applies to this package's mapped types.
 */
@XmlSchema(namespace = "http://hub.example/repository/ro/prodotto")
package com.calrafen.integratore.xml.ro.prodotto;

import javax.xml.bind.annotation.XmlSchema;
