/*
 * A subtype of NodoIntegratore that adds no methods of its own.
 */
package com.calrafen.mercurio.model.integratore;

public interface NodoCruciale extends NodoIntegratore {
}
