/*
 * A package-private node type whose nodoCruciale() returns the NodoCruciale it belongs to.
 */
package com.calrafen.mercurio.model.integratore;

interface NodoInterno extends NodoIntegratore {

    public NodoCruciale nodoCruciale();
}
