/*
 * Creates or updates a StrutturaErogante from its XML node, keyed by id. update loads by code and
 * builds a new one holding that code when none exists. It copies descrizione when present and
 * saves only the newly built object; an existing one is modified in place. xmlnodeToModel wraps
 * any exception in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.StrutturaEroganteXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.service.Services;

public class RawStrutturaEroganteXmlModelConverter
        extends
        AbstractRawXmlnodeModelConverter<StrutturaErogante, com.calrafen.integratore.xml.ro.strutturaErogante.StrutturaErogante>
        implements StrutturaEroganteXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.strutturaErogante.StrutturaErogante xml)
            throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            // The cause is kept, so the original exception from the lookup or the save stays
            // available to callers.
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.strutturaErogante.StrutturaErogante xml) throws Exception {

        // Retrieve oggetto esistente
        StrutturaErogante model = Services.strutturaEroganteService.loadByCodice(xml.id());
        boolean nuovo = model == null;

        // Se non esiste creo nuova struttura erogante
        if (nuovo) {

            // Inizializzo nuova struttura erogante
            model = new StrutturaErogante();
            model.setCodice(xml.id());
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            // A null descrizione means the element was absent, and the stored text is left
            // unchanged.
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuova struttura erogante
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
