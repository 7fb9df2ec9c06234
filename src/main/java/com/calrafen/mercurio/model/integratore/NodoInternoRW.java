/*
 * Joins NodoInterno and NodoIntegratoreRW and narrows nodoCruciale() to NodoCrucialeRW.
 */
package com.calrafen.mercurio.model.integratore;

public interface NodoInternoRW extends NodoInterno , NodoIntegratoreRW {

    public NodoCrucialeRW nodoCruciale();
}
