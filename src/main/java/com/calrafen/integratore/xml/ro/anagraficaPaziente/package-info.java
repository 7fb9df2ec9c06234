/**
 * Places this package's root elements and types in the declared XML namespace; child elements stay
 * unqualified.
 */
@XmlSchema(namespace = "http://schemas.example/repository/ro/anagraficapaziente")
package com.calrafen.integratore.xml.ro.anagraficaPaziente;

import javax.xml.bind.annotation.XmlSchema;
