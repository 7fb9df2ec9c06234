package com.calrafen.integratore.xml.base;

/**
 * Tipo di dati "semplice".<br>
 * Il <code>propOrder</code> dell'annotazione <code>XmlType</code> di ogni classe che implementa questa interfaccia
 * contiene solo gli attributi mostrati da altri elementi, rompendo l'object graph.
 * <p>
 * I metodi non serializzati hanno l'annotazione <code>XmlTransient</code>.
 */
public interface Base {

}
