/*
 * Package-private, single-instance factory that hands out the converters for the XML base nodes.
 * Converters use it to build nested nodes, as the Documento converter does for the patient and the
 * prodotto converter does for the ditta. Every accessor builds a new converter on each call, so no
 * converter instance is shared between callers; only the factory itself is a single object.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

class NodoIntegratoreXmlBaseConverterFactory {

    /**
     * Private so that the holder's instance is the only one ever created.
     */
    private NodoIntegratoreXmlBaseConverterFactory(){
        
    }
    
    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, on the
     * first getInstance call. Class initialization guarantees a single instance even under
     * concurrent first calls.
     */
    private static class SingletonHolder {

        private static NodoIntegratoreXmlBaseConverterFactory instance = new NodoIntegratoreXmlBaseConverterFactory();
    }

    /**
     * Returns the same factory object every time; the factory has no fields, so sharing it carries
     * no per-call data.
     */
    public static NodoIntegratoreXmlBaseConverterFactory getInstance() {
        return NodoIntegratoreXmlBaseConverterFactory.SingletonHolder.instance;
    }

    /**
     * Returns a fresh converter on each call, and every accessor below follows the same pattern,
     * so callers can keep or drop the result as they like.
     */
    public AccertamentoPrescrittoNodoIntegratoreXmlBaseConverter accertamentoPrescrittoConverter(){
        return new AccertamentoPrescrittoNodoIntegratoreXmlBaseConverter();
    }

    public AnagraficaMedicoNodoIntegratoreXmlBaseConverter anagraficaMedicoConverter() {
        return new AnagraficaMedicoNodoIntegratoreXmlBaseConverter();
    }

    public AnagraficaPazienteNodoIntegratoreXmlBaseConverter anagraficaPazienteConverter() {
        return new AnagraficaPazienteNodoIntegratoreXmlBaseConverter();
    }

    public AslNodoIntegratoreXmlBaseConverter aslConverter() {
        return new AslNodoIntegratoreXmlBaseConverter();
    }

    public AtcNodoIntegratoreXmlBaseConverter atcConverter() {
        return new AtcNodoIntegratoreXmlBaseConverter();
    }
    
    public ComuneNodoIntegratoreXmlBaseConverter comuneConverter(){
        return new ComuneNodoIntegratoreXmlBaseConverter();
    }

    public DittaNodoIntegratoreXmlBaseConverter dittaConverter() {
        return new DittaNodoIntegratoreXmlBaseConverter();
    }

    public EsenzioneNodoIntegratoreXmlBaseConverter esenzioneConverter() {
        return new EsenzioneNodoIntegratoreXmlBaseConverter();
    }

    public Icd9NodoIntegratoreXmlBaseConverter icd9Converter() {
        return new Icd9NodoIntegratoreXmlBaseConverter();
    }

    public IcpcNodoIntegratoreXmlBaseConverter icpcConverter() {
        return new IcpcNodoIntegratoreXmlBaseConverter();
    }

    public NazioneNodoIntegratoreXmlBaseConverter nazioneConverter() {
        return new NazioneNodoIntegratoreXmlBaseConverter();
    }

    public NosologiaNodoIntegratoreXmlBaseConverter nosologiaConverter() {
        return new NosologiaNodoIntegratoreXmlBaseConverter();
    }

    public PrestazioneNodoIntegratoreXmlBaseConverter prestazioneConverter() {
        return new PrestazioneNodoIntegratoreXmlBaseConverter();
    }

    public ProdottoNodoIntegratoreXmlBaseConverter prodottoConverter() {
        return new ProdottoNodoIntegratoreXmlBaseConverter();
    }

    /**
     * This converter and the two ricovero converters below all read an AccertamentoPrescritto
     * model. They differ in the XML node they produce and in whether a missing integratore code
     * has a fallback.
     */
    public RicettaSsnAccertamentoPrescrittoNodoIntegratoreXmlBaseConverter ricettaSsnAccertamentoPrescrittoConverter(){
        return new RicettaSsnAccertamentoPrescrittoNodoIntegratoreXmlBaseConverter();
    }

    public RicettaSsnProdottoPrescrittoNodoIntegratoreXmlBaseConverter ricettaSsnProdottoPrescrittoConverter(){
        return new RicettaSsnProdottoPrescrittoNodoIntegratoreXmlBaseConverter();
    }
    
    public RicettaSsnRicoveroPrescrittoNodoIntegratoreXmlBaseConverter ricettaSsnRicoveroPrescrittoConverter() {
        return new RicettaSsnRicoveroPrescrittoNodoIntegratoreXmlBaseConverter();
    }

    public RicoveroPrescrittoNodoIntegratoreXmlBaseConverter ricoveroPrescrittoConverter(){
        return new RicoveroPrescrittoNodoIntegratoreXmlBaseConverter();
    }
    
    public StrutturaEroganteNodoIntegratoreXmlBaseConverter strutturaEroganteConverter(){
        return new StrutturaEroganteNodoIntegratoreXmlBaseConverter();
    }
    
    public TipoVaccinazioneNodoIntegratoreXmlBaseConverter tipoVaccinazioneConverter(){
        return new TipoVaccinazioneNodoIntegratoreXmlBaseConverter();
    }
}
