package com.calrafen.integratore.xml;

import java.util.List;

import javax.xml.bind.Unmarshaller;

/**
 * Collezione di {@link Xml} per serializzazione XML.
 */
public interface XmlList<T extends Xml> {

    /**
     * @return lista di oggeti
     */
    List<T> list();

    /**
     * Richiamato dopo unmarshall per riprodurre l'object graph originale.
     */
    void afterUnmarshal(Unmarshaller unmarshaller, Object parent);

}
