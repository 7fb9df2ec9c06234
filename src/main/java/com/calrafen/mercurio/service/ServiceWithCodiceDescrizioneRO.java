/*
 * Combines codice lookup, inherited from ServiceWithCodiceRO, with descrizione search, which is
 * forwarded to an inner ServiceWithDescrizioneRO built for the same model class. The two are
 * separate service objects. Search errors are therefore logged under the inner service's class,
 * while both share the static extent cached for the model class.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithCodice;
import com.calrafen.mercurio.model.ModelWithDescrizione;

import java.util.Collection;

public class ServiceWithCodiceDescrizioneRO<T extends ModelRO & ModelWithCodice & ModelWithDescrizione>
        extends ServiceWithCodiceRO<T> implements ServiceWithDescrizione<T> {
    private final ServiceWithDescrizioneRO<T> descrizioneService;

    public ServiceWithCodiceDescrizioneRO(Class<T> clazz) {
        super(clazz);
        descrizioneService = new ServiceWithDescrizioneRO<T>(clazz);
    }

    /**
     * Delegates unchanged; matching, ordering and null handling are those of
     * ServiceWithDescrizioneRO.
     */
    @Override
    public Collection<T> loadByDescrizione(String descrizione, TipoMatch tipoMatch, String order) throws Exception {
        return descrizioneService.loadByDescrizione(descrizione, tipoMatch, order);
    }

    @Override
    public Collection<T> loadByDescrizione(String descrizione, TipoMatch tipoMatch) throws Exception {
        return descrizioneService.loadByDescrizione(descrizione, tipoMatch);
    }
}
