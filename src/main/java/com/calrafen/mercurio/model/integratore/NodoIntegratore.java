/*
 * Base of the node interfaces here: each node returns a String from id().
 */
package com.calrafen.mercurio.model.integratore;

public interface NodoIntegratore {

    String id();
}
