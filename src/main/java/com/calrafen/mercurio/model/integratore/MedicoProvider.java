/*
 * Declares a single call that returns an AnagraficaMedico; NodoCrucialeRW exposes a provider of
 * this type.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.mercurio.model.AnagraficaMedico;

public interface MedicoProvider {
    AnagraficaMedico medico();
}
