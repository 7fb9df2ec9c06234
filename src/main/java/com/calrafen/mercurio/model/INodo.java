package com.calrafen.mercurio.model;

/**
 * Interfaccia per i nodi di una struttura ad albero
 * 
 * @see INodoInterno
 */
public interface INodo {

    /**
     * Typed as an internal node, since only internal nodes have children.
     */
    INodoInterno padre();

    String descrizione();
}
