/*
 * Creates or updates a Prestazione from a prestazione XML node, keyed by its id. update loads by
 * code; when none exists it creates one with the code, ordinamento 0 and bloccato true. It copies
 * attivo and descrizione only where the node carries them, and saves only that new object.
 * xmlnodeToModel wraps any failure in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.PrestazioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.service.Services;

public class RawPrestazioneXmlModelConverter
        extends AbstractRawXmlnodeModelConverter<Prestazione, com.calrafen.integratore.xml.ro.prestazione.Prestazione> implements
        PrestazioneXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.prestazione.Prestazione xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.prestazione.Prestazione xml) throws Exception {

        // Retrieve oggetto esistente
        Prestazione model = Services.prestazioneService.loadByCodice(xml.id());
        boolean nuovo = model == null;

        // Se non esiste creo nuova prestazione
        if (nuovo) {

            // Inizializzo nuova prestazione
            model = new Prestazione();
            model.setCodice(xml.id());
            // Ordering and the locked flag are set only at creation; later updates through this
            // converter never touch them.
            model.setOrdinamento(0);
            model.setBloccato(true);
        }

        // Copio indicazione prestazione attiva
        if (xml.isAttivo() != null) {
            model.setAttivo(xml.isAttivo());
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuova prestazione
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
