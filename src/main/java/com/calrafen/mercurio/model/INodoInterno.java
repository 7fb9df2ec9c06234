package com.calrafen.mercurio.model;

import java.util.Collection;

/**
 * Interfaccia per la definizione di un nodo interno ad una struttura ad
 * albero.
 * 
 * In quanto tale ha una collezione di figli.
 * 
 * @see INodo
 */
public interface INodoInterno extends INodo {

    /**
     * Children may be leaves or further internal nodes.
     */
    Collection<? extends INodo> figli();
}
