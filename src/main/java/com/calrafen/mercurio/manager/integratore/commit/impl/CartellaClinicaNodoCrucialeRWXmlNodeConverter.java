/*
 * Builds the integratore XML record of a Paziente (a CartellaClinica root) from the patient model,
 * and looks up patients through their integratore code. The inherited base class drives the work
 * through the hooks overridden here: creating the root, setting its identity, copying fields,
 * setting the active flag, loading a patient and deciding whether one should be sent. copyFields
 * first sets the scalar fields on the root. It then fills each child list by passing a new nested
 * converter to copyCollection; each converter is built around the XML node it belongs under, and
 * its setParent writes that node into every child. Problema and Vaccinazione go one level deeper
 * in the same way for their evoluzioni and somministrazioni. Every converter shares one lazily
 * created ObjectFactory, which wraps the optional XML elements.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.data.CondizioneEvolutiva;
import com.calrafen.integratore.data.TipoContatto;
import com.calrafen.integratore.data.TipoProblema;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica;
import com.calrafen.integratore.xml.rw.cartellaClinica.ObjectFactory;
import com.calrafen.integratore.xml.rw.cartellaClinica.Patologia;
import com.calrafen.integratore.xml.rw.cartellaClinica.Problema;
import com.calrafen.integratore.xml.rw.cartellaClinica.ProblemaEvoluzione;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.Contatto;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Evidenza;
import com.calrafen.mercurio.model.GruppoSanguigno;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProblemaPazienteEvoluzione;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.model.Scolarita;
import com.calrafen.mercurio.model.Vaccinazione;
import com.calrafen.mercurio.model.VaccinazioneSomministrazione;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaBigInteger;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter tra la classe {@link Paziente} e la sua radice {@link CartellaClinica}, relativa all'xml integratore.
 */
public final class CartellaClinicaNodoCrucialeRWXmlNodeConverter extends AbstractNodoCrucialeRWXmlNodeConverter<Paziente, CartellaClinica> {
    
    /**
     * Copies an Allergia into its XML node: the guid, the ATC code through the shared base
     * converter factory, and the date and note as optional elements wrapped by the object factory.
     */
    private static class AllergiaNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<Allergia, com.calrafen.integratore.xml.rw.cartellaClinica.Allergia, CartellaClinica> {
        
        AllergiaNodoInternoXmlConverter(CartellaClinica parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(com.calrafen.integratore.xml.rw.cartellaClinica.Allergia xml, Allergia model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            xml.setAtc(NodoIntegratoreXmlBaseConverterFactory.getInstance().atcConverter().convert(model.getAtc()));
            xml.setData(getObjectFactoryInstance().createAllergiaData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData())));
            xml.setNota(getObjectFactoryInstance().createAllergiaNota(model.getNota()));
        }
        
        @Override
        com.calrafen.integratore.xml.rw.cartellaClinica.Allergia newInstance() {
            return new com.calrafen.integratore.xml.rw.cartellaClinica.Allergia();
        }
        
        @Override
        void setParent(com.calrafen.integratore.xml.rw.cartellaClinica.Allergia xml) {
            // Links each child back to the CartellaClinica given to the constructor, so the XML
            // object graph can be walked from a child to its root.
            xml.setCartellaClinica(getParent());
        }
    }
    
    private static class ContattoNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<Contatto, com.calrafen.integratore.xml.rw.cartellaClinica.Contatto, CartellaClinica> {
        
        ContattoNodoInternoXmlConverter(CartellaClinica parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(com.calrafen.integratore.xml.rw.cartellaClinica.Contatto xml, Contatto model) {
            xml.setGuid(model.id());
            xml.setDescrizione(model.getDescrizione());
            
            // The model type's id string is mapped to the TipoContatto enum. getTipo() is called
            // without a null check, so every Contatto must have a tipo or this line throws a
            // NullPointerException.
            xml.setTipo(TipoContatto.converter.stringToEnum(model.getTipo().id()));
        }
        
        @Override
        com.calrafen.integratore.xml.rw.cartellaClinica.Contatto newInstance() {
            return new com.calrafen.integratore.xml.rw.cartellaClinica.Contatto();
        }
        
        @Override
        void setParent(com.calrafen.integratore.xml.rw.cartellaClinica.Contatto xml) {
            xml.setCartellaClinica(getParent());
        }
    }
    
    private static class EsenzionePazienteNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<EsenzionePaziente, com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente, CartellaClinica> {
        
        EsenzionePazienteNodoInternoXmlConverter(CartellaClinica parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente xml, EsenzionePaziente model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            // The XML start date comes from the model's validity start date, not from a field
            // named dataInizio. Both dates are optional elements, while the esenzione itself is
            // converted by the base converter factory.
            xml.setDataInizio(getObjectFactoryInstance().createEsenzionePazienteDataInizio(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataInizioValidita())));
            xml.setDataScadenza(getObjectFactoryInstance().createEsenzionePazienteDataScadenza(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataScadenza())));
            xml.setEsenzione(NodoIntegratoreXmlBaseConverterFactory.getInstance().esenzioneConverter().convert(model.getEsenzione()));
        }
        
        @Override
        com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente newInstance() {
            return new com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente();
        }
        
        @Override
        void setParent(com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente xml) {
            xml.setCartellaClinica(getParent());
        }
    }
    
    private static class EvidenzaNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<Evidenza, com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza, CartellaClinica> {
        
        EvidenzaNodoInternoXmlConverter(CartellaClinica parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza xml, Evidenza model) {
            xml.setGuid(model.id());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            xml.setDescrizione(model.getDescrizione());
            xml.setNota(model.getNota());
        }
        
        @Override
        com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza newInstance() {
            return new com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza();
        }
        
        @Override
        void setParent(com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza xml) {
            xml.setCartellaClinica(getParent());
        }
    }
    
    private static class PatologiaNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<PatologiaPaziente, Patologia, CartellaClinica> {
        
        PatologiaNodoInternoXmlConverter(CartellaClinica parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(Patologia xml, PatologiaPaziente model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            xml.setDataFine(getObjectFactoryInstance().createPatologiaDataFine(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataFine())));
            xml.setDataInizio(getObjectFactoryInstance().createPatologiaDataInizio(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataInizio())));
            xml.setDescrizione(model.getDescrizione());
            // The ICD9 element is set only when the patient's pathology has a linked pathology
            // record. Otherwise it stays unset, while the dates, description and note are always
            // written.
            if (model.getPatologia() != null) {
                xml.setIcd9(getObjectFactoryInstance().createPatologiaIcd9(NodoIntegratoreXmlBaseConverterFactory.getInstance().icd9Converter().convert(model.getPatologia().getPatologia())));
            }
            xml.setNota(getObjectFactoryInstance().createPatologiaNota(model.getNota()));
        }
        
        @Override
        Patologia newInstance() {
            return new Patologia();
        }
        
        @Override
        void setParent(Patologia xml) {
            xml.setCartellaClinica(getParent());
        }
    }
    
    private static class PianoTerapeuticoNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<PianoTerapeutico, com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico, CartellaClinica> {
        
        PianoTerapeuticoNodoInternoXmlConverter(CartellaClinica parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico xml, PianoTerapeutico model) throws NodoIntegratoreXmlConverterException {
            // Rejects a product that is present but is not a ProdottoBase, because only that type
            // can go to prodottoConverter. A null product passes this check. When called from
            // copyFields, filterPianiTerapeutici has already dropped both cases, so the exception
            // can only be raised if the converter is used on an unfiltered list.
            if (model.getProdotto() != null && !(model.getProdotto() instanceof ProdottoBase)) {
                throw new NodoIntegratoreXmlConverterException("Prodotto " + model.getProdotto().getCodice() + " non standard");
            }
            
            xml.setGuid(model.id());
            xml.setDataFine(getObjectFactoryInstance().createPianoTerapeuticoDataFine(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataFine())));
            xml.setDataInizio(getObjectFactoryInstance().createPianoTerapeuticoDataInizio(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataInizio())));
            xml.setDescrizione(getObjectFactoryInstance().createPianoTerapeuticoDescrizione(model.getDescrizione()));
            xml.setEnteRilascio(getObjectFactoryInstance().createPianoTerapeuticoEnteRilascio(model.getRilasciatoDa()));
            // The cast cannot fail for a non-null product because of the check at the top of the
            // method. Unlike most fields here, the product is set directly rather than wrapped as
            // an optional element.
            xml.setProdotto(NodoIntegratoreXmlBaseConverterFactory.getInstance().prodottoConverter().convert((ProdottoBase) model.getProdotto()));
            // The model's renewal count is turned into a BigInteger by UtilitaBigInteger before it
            // is wrapped.
            xml.setRinnovi(getObjectFactoryInstance().createPianoTerapeuticoRinnovi(UtilitaBigInteger.valueOf(model.getRinnovi())));
        }
        
        @Override
        com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico newInstance() {
            return new com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico();
        }
        
        @Override
        void setParent(com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico xml) {
            xml.setCartellaClinica(getParent());
        }
    }
    
    private static class ProblemaNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<ProblemaPaziente, Problema, CartellaClinica> {
        
        ProblemaNodoInternoXmlConverter(CartellaClinica parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(Problema xml, ProblemaPaziente model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            xml.setDataInsorgenza(getObjectFactoryInstance().createProblemaDataInsorgenza(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataApertura())));
            xml.setDataRisoluzione(getObjectFactoryInstance().createProblemaDataRisoluzione(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataChiusura())));
            xml.setIcpc(NodoIntegratoreXmlBaseConverterFactory.getInstance().icpcConverter().convert(model.getProblema()));
            xml.setNota(getObjectFactoryInstance().createProblemaNota(model.getNota()));
            // The tipo is guarded against null: a missing tipo passes null to stringToEnum.
            // Contatto and ProblemaEvoluzione dereference their type without such a guard.
            xml.setTipo(getObjectFactoryInstance().createProblemaTipo(TipoProblema.converter.stringToEnum(model.getTipo() == null ? null : model.getTipo().id())));
            
            // The evolution converter gets this Problema node, not the CartellaClinica, as its
            // parent. Each ProblemaEvoluzione therefore links to its own problem, and the list is
            // built only after the problem's other fields are set.
            xml.setEvoluzioni(copyCollection(new ProblemaEvoluzioneNodoInternoXmlConverter(xml), model.getEvoluzioni(), XmlListFactory.evoluzioni));
        }
        
        @Override
        Problema newInstance() {
            return new Problema();
        }
        
        @Override
        void setParent(Problema xml) {
            xml.setCartellaClinica(getParent());
        }
    }
    
    /**
     * A second-level converter whose parent type is Problema, so setParent calls setProblema
     * instead of setCartellaClinica.
     */
    private static class ProblemaEvoluzioneNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<ProblemaPazienteEvoluzione, ProblemaEvoluzione, Problema> {
        
        ProblemaEvoluzioneNodoInternoXmlConverter(Problema parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(ProblemaEvoluzione xml, ProblemaPazienteEvoluzione model) {
            xml.setGuid(model.id());
            xml.setComplicanza(model.isComplicanza());
            // getCondizione() is dereferenced without a check, so each evolution must carry a
            // condition. The complicanza flag and the date are set directly, while only the note
            // is wrapped as optional.
            xml.setCondizione(CondizioneEvolutiva.converter.stringToEnum(model.getCondizione().id()));
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            xml.setNota(getObjectFactoryInstance().createProblemaEvoluzioneNota(model.getNote()));
        }
        
        @Override
        ProblemaEvoluzione newInstance() {
            return new ProblemaEvoluzione();
        }
        
        @Override
        void setParent(ProblemaEvoluzione xml) {
            xml.setProblema(getParent());
        }
    }
    
    private static class VaccinazioneNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<Vaccinazione, com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione, CartellaClinica> {
        
        VaccinazioneNodoInternoXmlConverter(CartellaClinica parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione xml, Vaccinazione model) throws NodoIntegratoreXmlConverterException {
            // Same product check as PianoTerapeutico. copyFields runs filterVaccinazioni first, so
            // non-standard and missing products never reach this line from there.
            if (model.getProdotto() != null && !(model.getProdotto() instanceof ProdottoBase)) {
                throw new NodoIntegratoreXmlConverterException("Prodotto " + model.getProdotto().getCodice() + " non standard");
            }
            
            xml.setGuid(model.id());
            xml.setNota(getObjectFactoryInstance().createVaccinazioneNota(model.getNota()));
            // Here the converted product is wrapped as an optional element, unlike in
            // PianoTerapeutico, where it is set directly.
            xml.setProdotto(getObjectFactoryInstance().createVaccinazioneProdotto(NodoIntegratoreXmlBaseConverterFactory.getInstance().prodottoConverter().convert((ProdottoBase) model.getProdotto())));
            xml.setTipo(NodoIntegratoreXmlBaseConverterFactory.getInstance().tipoVaccinazioneConverter().convert(model.getTipo()));
            
            // Administrations are converted with this Vaccinazione node as their parent, so each
            // one links to its vaccination and not to the root.
            xml.setSomministrazioni(copyCollection(new VaccinazioneSomministrazioneNodoInternoXmlConverter(xml), model.getSomministrazioni(), XmlListFactory.somministrazioni));
        }
        
        @Override
        com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione newInstance() {
            return new com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione();
        }
        
        @Override
        void setParent(com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione xml) {
            xml.setCartellaClinica(getParent());
        }
    }
    
    /**
     * The third type argument is the XML Vaccinazione, the node that setParent writes into each
     * administration.
     */
    private static class VaccinazioneSomministrazioneNodoInternoXmlConverter extends AbstractNodoInternoRWXmlConverter<VaccinazioneSomministrazione, com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione, com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione> {
        
        VaccinazioneSomministrazioneNodoInternoXmlConverter(com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione parent) {
            super(parent);
        }
        
        @Override
        void copyNoParent(com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione xml, VaccinazioneSomministrazione model) {
            xml.setGuid(model.id());
            // The scheduled date is set directly, while the administration date is wrapped as
            // optional, so a dose that has not yet been given can have no administration date.
            xml.setDataProgrammata(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataProgrammata()));
            xml.setDataSomministrazione(getObjectFactoryInstance().createVaccinazioneSomministrazioneDataSomministrazione(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataSomministrazione())));
        }
        
        @Override
        com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione newInstance() {
            return new com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione();
        }
        
        @Override
        void setParent(com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione xml) {
            xml.setVaccinazione(getParent());
        }
    }
    
    /**
     * Created on first use by getObjectFactoryInstance and then reused by every nested converter
     * and by the root methods. Read it only through that method, because the field stays null
     * until the first call.
     */
    private static ObjectFactory objectFactory;
    
    private static ObjectFactory getObjectFactoryInstance() {
        if (objectFactory == null) {
            objectFactory = new ObjectFactory();
        }
        return objectFactory;
    }
    
    @Override
    CartellaClinica newInstance() {
        return new CartellaClinica();
    }
    
    @Override
    void setId(CartellaClinica xml, String integratoreId) throws NodoIntegratoreXmlConverterException {
        try {
            xml.setAnagraficaPaziente(NodoIntegratoreXmlBaseConverterFactory.getInstance().anagraficaPazienteConverter().convert(Services.pazienteIntegratoreService.loadByCodice(integratoreId).getPaziente()));
            
        } catch (Exception e) {
            throw new NodoIntegratoreXmlConverterException(e);
        }
    }
    
    @Override
    void copyFields(CartellaClinica xml, Paziente model) throws NodoIntegratoreXmlConverterException {
        // Scalar fields first. The optional text fields are wrapped by the object factory, and the
        // three privacy consents are plain booleans.
        xml.setAnamnesiFamiliare(getObjectFactoryInstance().createCartellaClinicaAnamnesiFamiliare(model.getAnamnesiFamiliare()));
        xml.setConsensoPrivacy(model.isConsensoPrivacy());
        xml.setConsensoPrivacyAsl(model.isConsensoPrivacyAsl());
        xml.setConsensoPrivacyGruppo(model.isConsensoPrivacyGruppo());
        GruppoSanguigno gruppoSanguigno = model.getGruppoSanguigno();
        // The model GruppoSanguigno's id is mapped to the integratore enum of the same simple
        // name, hence the fully qualified name. A null blood group passes null to stringToEnum
        // instead of throwing.
        xml.setGruppoSanguigno(getObjectFactoryInstance().createCartellaClinicaGruppoSanguigno(com.calrafen.integratore.data.GruppoSanguigno.converter.stringToEnum(gruppoSanguigno == null ? null : gruppoSanguigno.id())));
        xml.setLocalitaDomicilio(getObjectFactoryInstance().createCartellaClinicaLocalitaDomicilio(model.getLocalitaDomicilio()));
        xml.setLocalitaResidenza(getObjectFactoryInstance().createCartellaClinicaLocalitaResidenza(model.getLocalitaResidenza()));
        xml.setNota(getObjectFactoryInstance().createCartellaClinicaNota(model.getNota()));
        Scolarita scolarita = model.getScolarita();
        // Same pattern as the blood group, for the integratore Scolarita enum: a missing value
        // gives a null id.
        xml.setScolarita(getObjectFactoryInstance().createCartellaClinicaScolarita(com.calrafen.integratore.data.Scolarita.converter.stringToEnum(scolarita == null ? null : scolarita.id())));
        
        // Each child list gets a new converter bound to this root, so setParent points every child
        // at it. The XmlListFactory entry tells copyCollection which XML list to build for the
        // field.
        xml.setAllergie(copyCollection(new AllergiaNodoInternoXmlConverter(xml), model.getAllergie(), XmlListFactory.allergie));
        xml.setContatti(copyCollection(new ContattoNodoInternoXmlConverter(xml), model.getContatti(), XmlListFactory.contatti));
        xml.setEsenzioni(copyCollection(new EsenzionePazienteNodoInternoXmlConverter(xml), model.getEsenzioni(), XmlListFactory.esenzioni));
        xml.setEvidenze(copyCollection(new EvidenzaNodoInternoXmlConverter(xml), model.getEvidenze(), XmlListFactory.evidenze));
        xml.setPatologie(copyCollection(new PatologiaNodoInternoXmlConverter(xml), model.getPatologie(), XmlListFactory.patologie));
        // Therapy plans and vaccinations are filtered before copying, so only entries with a
        // ProdottoBase product are exported. The others are left out silently instead of making
        // the product check in their converters throw.
        xml.setPianiTerapeutici(copyCollection(new PianoTerapeuticoNodoInternoXmlConverter(xml), filterPianiTerapeutici(model.getPianiTerapeutici()), XmlListFactory.pianiTerapeutici));
        xml.setProblemi(copyCollection(new ProblemaNodoInternoXmlConverter(xml), model.getProblemi(), XmlListFactory.problemi));
        xml.setVaccinazioni(copyCollection(new VaccinazioneNodoInternoXmlConverter(xml), filterVaccinazioni(model.getVaccinazioni()), XmlListFactory.vaccinazioni));
    }
    
    @Override
    void impostaAttivo(CartellaClinica xml, boolean attivo) {
        xml.setAttivo(attivo);
    }
    
    @Override
    Paziente loadByIntegratoreId(String id) throws NodoIntegratoreXmlConverterException {
        try {
            PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(id);
            
            return pazienteIntegratore == null ? null : pazienteIntegratore.getPaziente();
            
        } catch (Exception e) {
            throw new NodoIntegratoreXmlConverterException(e);
        }
    }
    
    @Override
    boolean daInviare(Paziente model) throws Exception {
        // A patient is sent only if it is non-null and already registered with the integratore. A
        // lookup exception propagates as it is, since this method declares Exception.
        return model != null && Services.pazienteIntegratoreService.loadByPaziente(model) != null;
    }
    
    /**
     * Returns null for a null list rather than an empty one, so copyCollection receives null just
     * as it does for the unfiltered lists. Otherwise it keeps entries whose product is a
     * ProdottoBase and drops those with no product, because instanceof is false for null. Example:
     * plans A (ProdottoBase), B (another product type) and C (no product) give a list holding only
     * A.
     */
    private static List<PianoTerapeutico> filterPianiTerapeutici(List<PianoTerapeutico> list) {
        List<PianoTerapeutico> l = null;
        if (list != null) {
            l = new ArrayList<>();
            for (PianoTerapeutico pianoTerapeutico : list) {
                if (pianoTerapeutico.getProdotto() instanceof ProdottoBase) {
                    l.add(pianoTerapeutico);
                }
            }
        }
        return l;
    }
    
    /**
     * Same rule as filterPianiTerapeutici, applied to vaccinations: null gives null, and only
     * entries with a ProdottoBase product are kept, in their original order.
     */
    private static List<Vaccinazione> filterVaccinazioni(List<Vaccinazione> list) {
        List<Vaccinazione> l = null;
        if (list != null) {
            l = new ArrayList<>();
            for (Vaccinazione vaccinazione : list) {
                if (vaccinazione.getProdotto() instanceof ProdottoBase) {
                    l.add(vaccinazione);
                }
            }
        }
        return l;
    }
}
