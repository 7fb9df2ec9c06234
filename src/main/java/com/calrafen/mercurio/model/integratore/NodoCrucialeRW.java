/*
 * Extends NodoCruciale and NodoIntegratoreRW with calls for a MedicoProvider, a DocumentTypeRW and
 * a beforeCommit step.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;

public interface NodoCrucialeRW extends NodoCruciale , NodoIntegratoreRW {

    MedicoProvider medicoProvider();

    DocumentTypeRW documentType();

    public void beforeCommit();
}
