/*
 * Creates or updates a Nazione from a nazione XML node, keyed by its id. update loads by code;
 * when none exists it builds one with that code and the extracomunitaria flag set to true. It then
 * copies cittadinanza and descrizione, each only if present, and saves only the new object.
 * xmlnodeToModel wraps any failure in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.NazioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.service.Services;

public class RawNazioneXmlModelConverter
        extends AbstractRawXmlnodeModelConverter<Nazione, com.calrafen.integratore.xml.ro.nazione.Nazione> implements
        NazioneXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.nazione.Nazione xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.nazione.Nazione xml) throws Exception {

        // Retrieve oggetto esistente
        Nazione model = Services.nazioneService.loadByCodice(xml.id());
        boolean nuovo = model == null;

        // Se non esiste creo nuova nazione
        if (nuovo) {

            // Inizializzo nuova nazione
            model = new Nazione();
            model.setCodice(xml.id());
            // Only new nations get this default; update never changes the flag on an existing
            // nation.
            model.setExtracomunitaria(true);
        }

        // Copio cittadinanza
        if (xml.getCittadinanza() != null) {
            // A null cittadinanza means the element was absent and keeps the stored value.
            model.setCittadinanza(xml.getCittadinanza());
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuova nazione
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
