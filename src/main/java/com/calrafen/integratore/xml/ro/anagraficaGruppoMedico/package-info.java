/**
 * Sets the default XML namespace for this package's XML types and elements.
 */
@XmlSchema(namespace = "http://integratore.fornitore.example/repository/ro/anagraficagruppomedico")
package com.calrafen.integratore.xml.ro.anagraficaGruppoMedico;

import javax.xml.bind.annotation.XmlSchema;
