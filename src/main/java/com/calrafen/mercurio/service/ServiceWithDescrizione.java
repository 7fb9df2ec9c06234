/*
 * Contract for services that search models by descrizione with a match mode and an optional
 * ordering.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithDescrizione;

import java.util.Collection;

public interface ServiceWithDescrizione<T extends ModelRO & ModelWithDescrizione> {
    public T newInstance() throws Exception;

    public Collection<T> loadByDescrizione(String descrizione, TipoMatch tipoMatch, String order) throws Exception;

    public Collection<T> loadByDescrizione(String descrizione, TipoMatch tipoMatch) throws Exception;

    /**
     * ESATTO is equality, INIZIAPER a prefix match and CONTIENE a substring match, as applied by
     * ServiceWithDescrizioneRO.
     */
    public enum TipoMatch {
        ESATTO,
        INIZIAPER,
        CONTIENE;
    }
}
