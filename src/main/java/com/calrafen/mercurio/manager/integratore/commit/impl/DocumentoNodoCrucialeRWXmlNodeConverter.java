/*
 * Converts a DocumentoPaziente into an XML Documento node. The id is written as the guid through
 * setId, and the patient goes through the base-factory anagrafica converter. Contenuto and
 * estensione are wrapped by a shared ObjectFactory. daInviare decides whether the document is sent
 * at all, and loadByIntegratoreId maps a codice back to the model.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.rw.documento.Documento;
import com.calrafen.integratore.xml.rw.documento.ObjectFactory;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.Services;

public final class DocumentoNodoCrucialeRWXmlNodeConverter extends AbstractNodoCrucialeRWXmlNodeConverter<DocumentoPaziente, Documento>{

    /**
     * Created on first use and then kept for every instance of this converter, since the field is
     * static.
     */
    private static ObjectFactory objectFactory;
    
    private static ObjectFactory getObjectFactoryInstance(){
        if(objectFactory == null){
            objectFactory = new ObjectFactory();
        }
        return objectFactory;
    }
    
    @Override
    Documento newInstance() {
        return new Documento();
    }

    @Override
    void setId(Documento xml, String id) {
        xml.setGuid(id);
    }

    @Override
    void copyFields(Documento xml, DocumentoPaziente model) throws NodoIntegratoreXmlConverterException {
        //convertiamo il paziente
        xml.setAnagraficaPaziente(NodoIntegratoreXmlBaseConverterFactory.getInstance().anagraficaPazienteConverter().convert(model.getPaziente()));
        //convertiamo il contenuto
        xml.setContenuto(getObjectFactoryInstance().createDocumentoContenuto(model.getContenuto()));
        xml.setDescrizione(model.getDescrizione());
        //convertiamo il tipo
        xml.setEstensione(getObjectFactoryInstance().createDocumentoEstensione(model.getTipo()));
    }

    @Override
    void impostaAttivo(Documento xml, boolean attivo) {
        xml.setAttivo(attivo);
    }

    @Override
    DocumentoPaziente loadByIntegratoreId(String id) throws NodoIntegratoreXmlConverterException {
        try {
            return Services.documentoPazienteService.loadByCodice(id);
        } catch (Exception ex) {
            // Any lookup failure, checked or unchecked, reaches callers as
            // NodoIntegratoreXmlConverterException with the original exception as cause.
            throw new NodoIntegratoreXmlConverterException(ex);
        }
    }

    @Override
    boolean daInviare(DocumentoPaziente model) throws Exception {
        Paziente paziente = null;
        // The chain short-circuits: a null model, or a model without a paziente, returns false
        // before any service call. Otherwise the document is sent only when the patient has an
        // integratore record.
        return model!=null && 
                (paziente = model.getPaziente()) != null && 
                Services.pazienteIntegratoreService.loadByPaziente(paziente)!=null;
    }
    
    
}
