/**
 * Sets the package's default namespace, though the ObjectFactory declarations here explicitly use
 * an empty namespace instead.
 */
@XmlSchema(namespace = "http://integratore.calrafen.com/repository/rw/anamnesifisiologicadinamica")
package com.calrafen.integratore.xml.rw.anamnesiFisiologicaDinamica;

import javax.xml.bind.annotation.XmlSchema;
