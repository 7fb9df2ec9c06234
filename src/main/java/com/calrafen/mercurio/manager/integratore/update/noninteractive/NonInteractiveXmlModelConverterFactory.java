/*
 * Implements XmlnodeModelConverterFactory for non-interactive updates on top of one
 * RawXmlModelConverterFactory that every method here uses. Twenty-one converter kinds are
 * delegated directly: the raw factory's result is returned unchanged, so those nodes convert
 * exactly as in raw mode. Five kinds are built as NonInteractive wrappers instead: anamnesi
 * fisiologica statica, anamnesi ginecologica, cartella clinica, documento and visita. Each wrapper
 * is handed the same raw factory and gets its underlying raw converter from it. Every create call
 * builds a new wrapper, while whether raw converters are new or reused is decided by the raw
 * factory.
 */
package com.calrafen.mercurio.manager.integratore.update.noninteractive;

import com.calrafen.mercurio.manager.integratore.update.AccertamentoXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.AnagraficaMedicoXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.AnagraficaPazienteXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.AslXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.AtcXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.ComuneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.DittaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.EsenzioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.FormaFarmaceuticaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.Icd9XmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.IcpcXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.NazioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.NosologiaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.PrestazioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.PrincipioAttivoXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.ProdottoXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.ProvinciaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.RegioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.RicoveroXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.StrutturaEroganteXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.TipoVaccinazioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterFactory;
import com.calrafen.mercurio.manager.integratore.update.raw.RawXmlModelConverterFactory;

public class NonInteractiveXmlModelConverterFactory implements XmlnodeModelConverterFactory {

    /**
     * Created with the factory and never replaced, so all delegated converters and all wrappers
     * built by one factory instance come from this single raw factory.
     */
    private RawXmlModelConverterFactory rawXmlModelConverterFactory = new RawXmlModelConverterFactory();

    /**
     * Pure delegation: the returned converter is whatever the raw factory creates, and no
     * non-interactive checks are added on top of it.
     */
    @Override
    public AccertamentoXmlnodeModelConverter createAccertamentoConverter() {
        return rawXmlModelConverterFactory.createAccertamentoConverter();
    }

    @Override
    public AnagraficaMedicoXmlnodeModelConverter createAnagraficaMedicoConverter() {
        return rawXmlModelConverterFactory.createAnagraficaMedicoConverter();
    }

    @Override
    public AnagraficaPazienteXmlnodeModelConverter createAnagraficaPazienteConverter() {
        return rawXmlModelConverterFactory.createAnagraficaPazienteConverter();
    }

    /**
     * The wrapper is given the factory rather than a ready converter, so its constructor chooses
     * which raw converter to create, as the visita wrapper does with createVisitaConverter.
     */
    @Override
    public NonInteractiveAnamnesiFisiologicaStaticaXmlModelConverter createAnamnesiFisiologicaStaticaConverter() {
        return new NonInteractiveAnamnesiFisiologicaStaticaXmlModelConverter(rawXmlModelConverterFactory);
    }

    /**
     * Same pattern as the statica converter: a new wrapper built around the shared raw factory on
     * each call, declared with the concrete wrapper type as a covariant return.
     */
    @Override
    public NonInteractiveAnamnesiGinecologicaXmlModelConverter createAnamnesiGinecologicaConverter() {
        return new NonInteractiveAnamnesiGinecologicaXmlModelConverter(rawXmlModelConverterFactory);
    }

    /**
     * The delegating methods from here on differ only in which raw factory method they forward to;
     * none of them adds a lookup or a failure case of its own.
     */
    @Override
    public AslXmlnodeModelConverter createAslConverter() {
        return rawXmlModelConverterFactory.createAslConverter();
    }

    @Override
    public AtcXmlnodeModelConverter createAtcConverter() {
        return rawXmlModelConverterFactory.createAtcConverter();
    }

    /**
     * Cartella clinica is one of the five kinds that are wrapped rather than delegated, so any
     * non-interactive rule for it comes from its wrapper class.
     */
    @Override
    public NonInteractiveCartellaClinicaXmlModelConverter createCartellaClinicaConverter() {
        return new NonInteractiveCartellaClinicaXmlModelConverter(rawXmlModelConverterFactory);
    }

    @Override
    public ComuneXmlnodeModelConverter createComuneConverter() {
        return rawXmlModelConverterFactory.createComuneConverter();
    }

    @Override
    public DittaXmlnodeModelConverter createDittaConverter() {
        return rawXmlModelConverterFactory.createDittaConverter();
    }

    /**
     * Documento nodes also go through a wrapper; to change which raw converter it uses, edit the
     * wrapper's constructor, not this method.
     */
    @Override
    public NonInteractiveDocumentoXmlModelConverter createDocumentoConverter() {
        return new NonInteractiveDocumentoXmlModelConverter(rawXmlModelConverterFactory);
    }

    @Override
    public EsenzioneXmlnodeModelConverter createEsenzioneConverter() {
        return rawXmlModelConverterFactory.createEsenzioneConverter();
    }

    @Override
    public FormaFarmaceuticaXmlnodeModelConverter createFormaFarmaceuticaConverter() {
        return rawXmlModelConverterFactory.createFormaFarmaceuticaConverter();
    }

    @Override
    public Icd9XmlnodeModelConverter createIcd9Converter() {
        return rawXmlModelConverterFactory.createIcd9Converter();
    }

    @Override
    public IcpcXmlnodeModelConverter createIcpcConverter() {
        return rawXmlModelConverterFactory.createIcpcConverter();
    }

    @Override
    public NazioneXmlnodeModelConverter createNazioneConverter() {
        return rawXmlModelConverterFactory.createNazioneConverter();
    }

    @Override
    public NosologiaXmlnodeModelConverter createNosologiaConverter() {
        return rawXmlModelConverterFactory.createNosologiaConverter();
    }

    @Override
    public PrestazioneXmlnodeModelConverter createPrestazioneConverter() {
        return rawXmlModelConverterFactory.createPrestazioneConverter();
    }

    @Override
    public PrincipioAttivoXmlnodeModelConverter createPrincipioAttivoConverter() {
        return rawXmlModelConverterFactory.createPrincipioAttivoConverter();
    }

    @Override
    public ProdottoXmlnodeModelConverter createProdottoConverter() {
        return rawXmlModelConverterFactory.createProdottoConverter();
    }

    @Override
    public ProvinciaXmlnodeModelConverter createProvinciaConverter() {
        return rawXmlModelConverterFactory.createProvinciaConverter();
    }

    @Override
    public RegioneXmlnodeModelConverter createRegioneConverter() {
        return rawXmlModelConverterFactory.createRegioneConverter();
    }

    /**
     * Ricovero is delegated despite sitting among clinical record kinds. Adding a non-interactive
     * rule for it would mean returning a new wrapper here, as the five wrapped kinds do.
     */
    @Override
    public RicoveroXmlnodeModelConverter createRicoveroConverter() {
        return rawXmlModelConverterFactory.createRicoveroConverter();
    }

    @Override
    public StrutturaEroganteXmlnodeModelConverter createStrutturaEroganteConverter() {
        return rawXmlModelConverterFactory.createStrutturaEroganteConverter();
    }

    @Override
    public TipoVaccinazioneXmlnodeModelConverter createTipoVaccinazioneConverter() {
        return rawXmlModelConverterFactory.createTipoVaccinazioneConverter();
    }

    /**
     * The returned wrapper calls createVisitaConverter on the shared raw factory in its
     * constructor. It then refuses any node whose visita is not already stored, so a missing
     * visita makes conversion fail instead of creating it.
     */
    @Override
    public NonInteractiveVisitaXmlModelConverter createVisitaConverter() {
        return new NonInteractiveVisitaXmlModelConverter(rawXmlModelConverterFactory);
    }

}
