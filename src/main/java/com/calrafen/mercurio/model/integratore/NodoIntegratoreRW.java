/*
 * Joins NodoIntegratore with ModelRW into one type, adding no methods.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.mercurio.model.ModelRW;

public interface NodoIntegratoreRW extends NodoIntegratore , ModelRW {
}
