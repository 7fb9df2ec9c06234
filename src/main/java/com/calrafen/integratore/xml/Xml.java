package com.calrafen.integratore.xml;

/**
 * Tipo che può essere serializzato in XML.
 */
public interface Xml {

    /**
     * @return identificativo univoco dell'objetto
     */
    String id();

}
