/**
 * Places every element bound in this package in one shared XML namespace.
 */
@XmlSchema(namespace = "http://schemas.example/repository/rw/visita")
package com.calrafen.integratore.xml.rw.visita;

import javax.xml.bind.annotation.XmlSchema;
