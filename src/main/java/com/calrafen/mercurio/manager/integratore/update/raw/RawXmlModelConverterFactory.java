/*
 * Supplies the raw variant of each converter kind, one factory method per model kind, from
 * Accertamento through Visita. Each method builds a new converter with its no-argument constructor
 * and returns it directly. The factory has no fields, so calls can come in any order and from any
 * thread without sharing state through it. Each method's declared return type is the concrete Raw
 * converter class, so code that holds this class directly gets that type without a cast.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterFactory;

public class RawXmlModelConverterFactory implements XmlnodeModelConverterFactory {
    
    /**
     * A new converter comes back on every call, as with every method below. Nothing is cached, so
     * two calls yield two distinct objects, and any state one converter keeps is not seen by the
     * other.
     */
    @Override
    public RawAccertamentoXmlModelConverter createAccertamentoConverter() {
        return new RawAccertamentoXmlModelConverter();
    }
    
    @Override
    public RawAnagraficaMedicoXmlModelConverter createAnagraficaMedicoConverter() {
        return new RawAnagraficaMedicoXmlModelConverter();
    }
    
    @Override
    public RawAnagraficaPazienteXmlModelConverter createAnagraficaPazienteConverter() {
        return new RawAnagraficaPazienteXmlModelConverter();
    }
    
    @Override
    public RawAnamnesiFisiologicaStaticaXmlModelConverter createAnamnesiFisiologicaStaticaConverter() {
        return new RawAnamnesiFisiologicaStaticaXmlModelConverter();
    }
    
    @Override
    public RawAnamnesiGinecologicaXmlModelConverter createAnamnesiGinecologicaConverter() {
        return new RawAnamnesiGinecologicaXmlModelConverter();
    }
    
    @Override
    public RawAslXmlModelConverter createAslConverter() {
        return new RawAslXmlModelConverter();
    }
    
    @Override
    public RawAtcXmlModelConverter createAtcConverter() {
        return new RawAtcXmlModelConverter();
    }
    
    @Override
    public RawCartellaClinicaXmlModelConverter createCartellaClinicaConverter() {
        return new RawCartellaClinicaXmlModelConverter();
    }
    
    @Override
    public RawComuneXmlModelConverter createComuneConverter() {
        return new RawComuneXmlModelConverter();
    }
    
    @Override
    public RawDittaXmlModelConverter createDittaConverter() {
        return new RawDittaXmlModelConverter();
    }
    
    @Override
    public RawDocumentoXmlModelConverter createDocumentoConverter() {
        return new RawDocumentoXmlModelConverter();
    }
    
    @Override
    public RawEsenzioneXmlModelConverter createEsenzioneConverter() {
        return new RawEsenzioneXmlModelConverter();
    }
    
    @Override
    public RawFormaFarmaceuticaXmlModelConverter createFormaFarmaceuticaConverter() {
        return new RawFormaFarmaceuticaXmlModelConverter();
    }
    
    /**
     * Icd9 and Icpc are separate kinds here: each has its own method and class, and neither call
     * delegates to the other.
     */
    @Override
    public RawIcd9XmlModelConverter createIcd9Converter() {
        return new RawIcd9XmlModelConverter();
    }
    
    @Override
    public RawIcpcXmlModelConverter createIcpcConverter() {
        return new RawIcpcXmlModelConverter();
    }
    
    @Override
    public RawNazioneXmlModelConverter createNazioneConverter() {
        return new RawNazioneXmlModelConverter();
    }
    
    @Override
    public RawNosologiaXmlModelConverter createNosologiaConverter() {
        return new RawNosologiaXmlModelConverter();
    }
    
    @Override
    public RawPrestazioneXmlModelConverter createPrestazioneConverter() {
        return new RawPrestazioneXmlModelConverter();
    }
    
    @Override
    public RawPrincipioAttivoXmlModelConverter createPrincipioAttivoConverter() {
        return new RawPrincipioAttivoXmlModelConverter();
    }
    
    @Override
    public RawProdottoXmlModelConverter createProdottoConverter() {
        return new RawProdottoXmlModelConverter();
    }
    
    @Override
    public RawProvinciaXmlModelConverter createProvinciaConverter() {
        return new RawProvinciaXmlModelConverter();
    }
    
    @Override
    public RawRegioneXmlModelConverter createRegioneConverter() {
        return new RawRegioneXmlModelConverter();
    }
    
    @Override
    public RawRicoveroXmlModelConverter createRicoveroConverter() {
        return new RawRicoveroXmlModelConverter();
    }
    
    @Override
    public RawStrutturaEroganteXmlModelConverter createStrutturaEroganteConverter() {
        return new RawStrutturaEroganteXmlModelConverter();
    }
    
    @Override
    public RawTipoVaccinazioneXmlModelConverter createTipoVaccinazioneConverter() {
        return new RawTipoVaccinazioneXmlModelConverter();
    }
    
    /**
     * If an abstract method for a new model kind is added to the factory interface, this class
     * fails to compile until a matching override is added here.
     */
    @Override
    public RawVisitaXmlModelConverter createVisitaConverter() {
        return new RawVisitaXmlModelConverter();
    }
    
}
