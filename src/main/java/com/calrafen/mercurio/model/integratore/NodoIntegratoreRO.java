/*
 * Joins NodoIntegratore with ModelRO into one type, adding no methods.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.mercurio.model.ModelRO;

public interface NodoIntegratoreRO extends NodoIntegratore , ModelRO {
}
