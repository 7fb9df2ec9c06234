/*
 * Creates or updates a Nosologia from a nosologia XML node, keyed by its id. update loads by code.
 * A missing record is built with its code and a category identified by the id's first two
 * characters, and is saved. An existing one only has its descrizione replaced when the node
 * carries one. xmlnodeToModel wraps any exception in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.NosologiaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.CategoriaNosologica;
import com.calrafen.mercurio.model.Nosologia;
import com.calrafen.mercurio.service.Services;

public class RawNosologiaXmlModelConverter extends
        AbstractRawXmlnodeModelConverter<Nosologia, com.calrafen.integratore.xml.ro.nosologia.Nosologia> implements
        NosologiaXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.nosologia.Nosologia xml)
            throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            // This also catches the exception thrown for a missing category, so callers receive it
            // wrapped a second time, as the cause.
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.nosologia.Nosologia xml) throws Exception {

        // Retrieve oggetto esistente
        Nosologia model = Services.nosologiaService.loadByCodice(xml.id());
        boolean nuovo = model == null;

        // Se non esiste creo nuova nosologia
        if (nuovo) {

            // Identifico categoria nosologica
            CategoriaNosologica categoriaNosologica = Services.categoriaNosologicaService.loadByCodice(xml.id().substring(0, 2));
            // The category code is the first two characters of the id, so "A01" gives "A0". An id
            // shorter than two characters throws StringIndexOutOfBoundsException inside the lookup
            // argument, before any query runs.
            if (categoriaNosologica == null) {
                throw new XmlnodeModelConverterException("Categoria nosologica " + xml.id().substring(0, 2) + " non presente");
            }

            // Inizializzo nuova nosologia
            model = new Nosologia();
            model.setCodice(xml.id());
            model.setCategoria(categoriaNosologica);
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuova nosologia
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
