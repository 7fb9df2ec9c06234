/*
 * Contract for services that can create a model and find one by its codice value.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithCodice;

public interface ServiceWithCodice<T extends ModelRO & ModelWithCodice> {
    public T newInstance() throws Exception;

    public T loadByCodice(String codice) throws Exception;
}
