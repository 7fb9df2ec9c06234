/**
 * Sets the default XML namespace for this package, which contains the AnagraficaMedico root
 * element.
 */
@XmlSchema(namespace = "http://integratore.fornitore.example/repository/ro/anagraficamedico")
package com.calrafen.integratore.xml.ro.anagraficaMedico;

import javax.xml.bind.annotation.XmlSchema;
