/*
 * Narrows the return type of nodoCruciale() from NodoInternoRW to Visita.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.mercurio.model.Visita;

public interface NodoInternoVisita extends NodoInternoRW {

    public Visita nodoCruciale();
}
