package com.calrafen.integratore.xml;

/**
 * Nodo {@link Xml}.
 */
public interface XmlNode extends Xml {}
