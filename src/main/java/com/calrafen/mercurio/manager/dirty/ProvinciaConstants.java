/*
 * Resolves the province record with code EE once, when the class initializes.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.ProvinciaManager;
import com.calrafen.mercurio.model.Provincia;

public class ProvinciaConstants {

	public static final Provincia PROVINCIAESTERA = ProvinciaManager.staticManager.getByCodice("EE");
}
