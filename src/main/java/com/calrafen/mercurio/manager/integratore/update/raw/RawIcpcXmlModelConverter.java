/*
 * Creates or updates a Problema from an Icpc XML node, keyed by the node id. xmlnodeToModel
 * delegates to update, which looks the Problema up by code. A missing one is built with that code
 * and a parent category taken from the id's first character, then saved. Descrizione is copied
 * only when present, so an absent element leaves the stored value as it was.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.ro.icpc.Icpc;
import com.calrafen.mercurio.manager.integratore.update.IcpcXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.CategoriaProblema;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.service.Services;

public class RawIcpcXmlModelConverter extends AbstractRawXmlnodeModelConverter<Problema, Icpc> implements IcpcXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(Icpc xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            // Every failure is wrapped in a new XmlnodeModelConverterException, including the one
            // update throws for a missing category.
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(Icpc xml) throws Exception {

        // Retrieve oggetto esistente
        Problema model = Services.problemaService.loadByCodice(xml.id());
        // This flag decides both whether to build a new object and whether to save at the end; an
        // existing Problema is changed in place with no save call here.
        boolean nuovo = model == null;

        // Se non esiste creo nuovo problema
        if (nuovo) {

            // Identifico categoria problema
            CategoriaProblema categoriaProblema = Services.categoriaProblemaService.loadByCodice(xml.id().substring(0, 1));
            // The category code is the id's first character: id "A01" looks up category "A". An
            // empty id throws StringIndexOutOfBoundsException before the lookup.
            if (categoriaProblema == null) {
                throw new XmlnodeModelConverterException("Categoria problema " + xml.id().substring(0, 1) + " non presente");
            }

            // Inizializzo nuovo problema
            model = new Problema();
            model.setCodice(xml.id());
            model.setPadre(categoriaProblema);
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuovo problema
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
