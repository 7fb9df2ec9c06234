package com.calrafen.integratore.xml.ro.atc;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.calrafen.integratore.xml.ro.atc package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java content interface is the Java type, which is a Java
 * class that implements an XML Schema type.
 */
public class ObjectFactory {
}
