/*
 * Narrows the return type of nodoCruciale() from NodoInternoRW to AnamnesiGinecologica.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.mercurio.model.AnamnesiGinecologica;

public interface NodoInternoAnamnesiGinecologica extends NodoInternoRW {

    public AnamnesiGinecologica nodoCruciale();
}
