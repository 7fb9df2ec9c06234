/*
 * Joins NodoInterno and NodoIntegratoreRO and narrows nodoCruciale() to NodoCrucialeRO.
 */
package com.calrafen.mercurio.model.integratore;

public interface NodoInternoRO extends NodoInterno , NodoIntegratoreRO {

    public NodoCrucialeRO nodoCruciale();
}
