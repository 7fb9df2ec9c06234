/*
 * Joins NodoCruciale and NodoIntegratoreRO into one type without adding any methods.
 */
package com.calrafen.mercurio.model.integratore;

public interface NodoCrucialeRO extends NodoCruciale , NodoIntegratoreRO {
}
