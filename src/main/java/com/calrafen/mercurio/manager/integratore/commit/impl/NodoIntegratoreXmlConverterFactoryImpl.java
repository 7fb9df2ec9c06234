/*
 * Public single-instance implementation of NodoIntegratoreXmlConverterFactory that hands out the
 * NodoCrucialeRW converters for anamnesi, cartella clinica, documento and visita nodes. Each
 * accessor returns a new converter per call. The holder class creates the factory once, on the
 * first getInstance call.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterFactory;

public class NodoIntegratoreXmlConverterFactoryImpl implements NodoIntegratoreXmlConverterFactory{

    /**
     * Private so that getInstance is the only way to obtain the factory.
     */
    private NodoIntegratoreXmlConverterFactoryImpl(){
        
    }
    private static class SingletonHolder {

        private static NodoIntegratoreXmlConverterFactoryImpl instance = new NodoIntegratoreXmlConverterFactoryImpl();
    }

    public static NodoIntegratoreXmlConverterFactoryImpl getInstance() {
        return NodoIntegratoreXmlConverterFactoryImpl.SingletonHolder.instance;
    }
    
    @Override
    public AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter anamnesiGinecologicaConverter() {
        return new AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter();
    }

    @Override
    public AnamnesiFisiologicaStaticaNodoCrucialeRWXmlNodeConverter anamnesiFisiologicaStaticaConverter() {
        return new AnamnesiFisiologicaStaticaNodoCrucialeRWXmlNodeConverter();
    }

    @Override
    public CartellaClinicaNodoCrucialeRWXmlNodeConverter cartellaClinicaConverter() {
        return new CartellaClinicaNodoCrucialeRWXmlNodeConverter();
    }

    /**
     * Each call gives a new converter, but its ObjectFactory field is static, so every converter
     * returned here shares one ObjectFactory.
     */
    @Override
    public DocumentoNodoCrucialeRWXmlNodeConverter documentoConverter() {
        return new DocumentoNodoCrucialeRWXmlNodeConverter();
    }

    @Override
    public VisitaNodoCrucialeRWXmlNodeConverter visitaConverter() {
        return new VisitaNodoCrucialeRWXmlNodeConverter();
    }
}
