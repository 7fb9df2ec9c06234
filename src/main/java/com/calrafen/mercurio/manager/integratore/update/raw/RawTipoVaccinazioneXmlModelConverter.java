/*
 * Creates or updates a TipoVaccinazione from its XML node, keyed by id. update loads by code and
 * creates one holding that code when none exists. It copies descrizione when present and saves
 * only the newly created object; an existing one is modified in place. xmlnodeToModel wraps any
 * exception in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.TipoVaccinazioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.TipoVaccinazione;
import com.calrafen.mercurio.service.Services;

public class RawTipoVaccinazioneXmlModelConverter
        extends
        AbstractRawXmlnodeModelConverter<TipoVaccinazione, com.calrafen.integratore.xml.ro.tipoVaccinazione.TipoVaccinazione>
        implements TipoVaccinazioneXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.tipoVaccinazione.TipoVaccinazione xml)
            throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.tipoVaccinazione.TipoVaccinazione xml) throws Exception {

        // Retrieve oggetto esistente
        TipoVaccinazione model = Services.tipoVaccinazioneService.loadByCodice(xml.id());
        // nuovo drives both the creation branch and the final save; only a TipoVaccinazione built
        // here reaches genericServiceFiller.
        boolean nuovo = model == null;

        // Se non esiste creo nuovo tipo vaccinazione
        if (nuovo) {

            // Inizializzo nuovo tipo vaccinazione
            model = new TipoVaccinazione();
            // The code is the only field a new type gets before descrizione is copied.
            model.setCodice(xml.id());
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuovo tipo vaccinazione
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
