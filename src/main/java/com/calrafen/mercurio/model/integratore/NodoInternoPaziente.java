/*
 * Narrows the return type of nodoCruciale() from NodoInternoRW to Paziente.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.mercurio.model.Paziente;

public interface NodoInternoPaziente extends NodoInternoRW {

    public Paziente nodoCruciale();
}
