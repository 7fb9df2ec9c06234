/*
 * Imports one visit, exchanged as an XML node tree, into the persisted model. The public entry
 * point loads the Visita by its code or creates it, copies its own fields, and resolves patient
 * and doctor. It then passes each child list of the XML to copyCollection, each with a nested
 * converter for that node type. Every nested converter overrides base-class hooks: update copies
 * one XML node onto one model object, defaults fills fields the XML never carries, and
 * updateCollections descends into grandchild lists. References are resolved by code through the
 * static Services registry, and filtering proxies give copyCollection only the part of a visit
 * list that matches a given XML list.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.eumed.commons.enums.TipoCertificatoInps;
import com.calrafen.eumed.commons.enums.ValoreRetinopatia;
import com.calrafen.integratore.data.RitmoCardiaco;
import com.calrafen.integratore.data.ValoreDiapason;
import com.calrafen.integratore.util.Dates;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.rw.visita.CertificatoLibero;
import com.calrafen.integratore.xml.rw.visita.Documento;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamenti;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotti;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnRicoveri;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnRicovero;
import com.calrafen.integratore.xml.rw.visita.RicoveroPrescritto;
import com.calrafen.integratore.xml.rw.visita.RicoveroPrescrittoDimissione;
import com.calrafen.mercurio.manager.PosologiaManager;
import com.calrafen.mercurio.manager.dirty.StrutturaEroganteConstants;
import com.calrafen.mercurio.manager.integratore.update.VisitaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglioIntegratore;
import com.calrafen.mercurio.model.AccertamentoIntegratore;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.ArgomentoCounselling;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.ListProxy;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Retinopatia;
import com.calrafen.mercurio.model.RicettaSsnAccertamento;
import com.calrafen.mercurio.model.RicettaSsnAccertamentoElemento;
import com.calrafen.mercurio.model.RicettaSsnProdotto;
import com.calrafen.mercurio.model.RicettaSsnProdottoElemento;
import com.calrafen.mercurio.model.TipoRitmoCardiaco;
import com.calrafen.mercurio.model.UnitaSomministrazione;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.AccertamentoPrescrittoEsitoService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PosologiaTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Top-level converter for a whole visit; it holds no fields, so all working state lives in the
 * Visita being filled. Throughout the update methods an XML element follows one convention: a null
 * JAXBElement or null getter result means the element was absent and the model field is left as it
 * is, a nil element clears the field to null, and any other value is converted or looked up and
 * stored.
 */
public class RawVisitaXmlModelConverter extends AbstractRawXmlnodeModelConverter<Visita, com.calrafen.integratore.xml.rw.visita.Visita> implements VisitaXmlnodeModelConverter {

    /**
     * Converts an ordinary prescribed test of the visit into an AccertamentoPrescritto whose
     * parent is the Visita. Hospital admissions use the same model type and are handled by
     * RawRicoveroPrescrittoXmlModelConverter further down.
     */
    private static class RawAccertamentoPrescrittoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<AccertamentoPrescritto, Visita, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto> {

        /**
         * Hands accertamentoPrescrittoService to the base class. The admission-prescription
         * converter passes the same service because both converters write AccertamentoPrescritto
         * objects.
         */
        public RawAccertamentoPrescrittoXmlModelConverter() {
            super(Services.accertamentoPrescrittoService);
        }

        @Override
        void update(AccertamentoPrescritto model, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto xml) throws XmlnodeModelConverterException {
            if (xml.getAccertamento() != null) {
                Accertamento accertamento = null;
                // The EUMED path is tried only when the additional description is present and not
                // nil. A service exception here aborts the conversion, while a null result falls
                // through to the integratore lookup below.
                if (xml.getDescrizioneAggiuntiva() != null && !xml.getDescrizioneAggiuntiva().isNil()) {
                    try {
                        accertamento = Services.accertamentoService.loadByCodice(xml.getDescrizioneAggiuntiva().getValue());
                    } catch (Exception ex) {
                        throw new XmlnodeModelConverterException("Errore recupero accertamento EUMED " + xml.getDescrizioneAggiuntiva().getValue(), ex);
                    }
                }
                // Reached when there was no usable additional description or its code matched no
                // test. The integratore mapping must then exist: for example, a nil
                // descrizioneAggiuntiva and an unmapped id X end in "Accertamento X non presente".
                if (accertamento == null) {
                    AccertamentoIntegratore accertamentoIntegratore = null;
                    try {
                        accertamentoIntegratore = Services.accertamentoIntegratoreService.loadByCodice(xml.getAccertamento().id());
                    } catch (Exception ex) {
                        throw new XmlnodeModelConverterException("Accertamento " + xml.getAccertamento().id() + " non presente", ex);
                    }
                    if (accertamentoIntegratore == null) {
                        throw new XmlnodeModelConverterException("Accertamento " + xml.getAccertamento().id() + " non presente");
                    }
                    accertamento = accertamentoIntegratore.getAccertamento();
                }
                model.setAccertamento(accertamento);
            }
            if (xml.isMutuato() != null) {
                model.setMutuato(xml.isMutuato());
            }
            if (xml.getData() != null) {
                model.setDataPrescrizione(Dates.convertToDate(xml.getData()));
            }
            if (xml.getEsenzione() != null) {
                // A nil exemption is passed to esenzioneRetriever as null rather than being
                // skipped, so the retriever decides what is stored in that case.
                model.setEsenzione(RawXmlModelRetrieverImpl.esenzioneRetriever.retrieve(xml.getEsenzione().isNil() ? null : xml.getEsenzione().getValue()));
            }
            if (xml.getMotivazione() != null) {
                model.setMotivazione(xml.getMotivazione().isNil() ? null : xml.getMotivazione().getValue());
            }
            // A nil priority element, or one whose value is null, stores a null priority. A code
            // the priority service cannot resolve, by exception or by a null result, fails the
            // whole conversion instead of being dropped.
            if (xml.getPriorita() != null) {
                PrioritaAccertamento prioritaAccertamento = null;
                if (!xml.getPriorita().isNil()) {
                    if (xml.getPriorita().getValue() != null) {
                        try {
                            prioritaAccertamento = Services.prioritaAccertamentoService.loadByCodice(xml.getPriorita().getValue().code());
                        } catch (Exception ex) {
                            throw new XmlnodeModelConverterException("Priorità accertamento " + xml.getPriorita().getValue().code() + " non presente", ex);
                        }
                        if (prioritaAccertamento == null) {
                            throw new XmlnodeModelConverterException("Priorità accertamento " + xml.getPriorita().getValue().code() + " non presente");
                        }
                    }
                }
                model.setPriorita(prioritaAccertamento);
            }
            if (xml.getStrutturaErogante() != null) {
                // As with the exemption, a nil structure is passed to strutturaEroganteRetriever
                // as null.
                model.setStrutturaErogante(RawXmlModelRetrieverImpl.strutturaEroganteRetriever.retrieve(xml.getStrutturaErogante().isNil() ? null : xml.getStrutturaErogante().getValue()));
            }
        }

        @Override
        void defaults(AccertamentoPrescritto model) {
            model.setDaStampare(false);
            model.setStampato(false);
            model.setSuggerito(false);
        }

        @Override
        void updateCollections(AccertamentoPrescritto model, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto xml) {

        }

    }

    /**
     * Converts an INPS sick-leave certificate belonging to the visit.
     */
    private static class RawCertificatoInpsXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<CertificatoInps, Visita, com.calrafen.integratore.xml.rw.visita.CertificatoInps> {

        public RawCertificatoInpsXmlModelConverter() {
            super(Services.certificatoInpsService);
        }

        @Override
        void update(CertificatoInps model, com.calrafen.integratore.xml.rw.visita.CertificatoInps xml) throws XmlnodeModelConverterException {
            if (xml.isTurni() != null) {
                model.setTurni(xml.isTurni());
            }
            if (xml.getCognomeNome() != null) {
                model.setCognomeNome(xml.getCognomeNome());
            }
            if (xml.getDataFine() != null) {
                model.setDataFine(Dates.convertToDate(xml.getDataFine()));
            }
            if (xml.getDataInizio() != null) {
                model.setDataInizio(Dates.convertToDate(xml.getDataInizio()));
            }
            if (xml.getDataRilascio() != null) {
                model.setDataRilascioCertificato(Dates.convertToDate(xml.getDataRilascio()));
            }
            if (xml.getDiagnosi() != null) {
                model.setDiagnosi(xml.getDiagnosi());
            }
            if (xml.getNosologia() != null) {
                model.setNosologia(RawXmlModelRetrieverImpl.nosologiaRetriever.retrieve(xml.getNosologia().isNil() ? null : xml.getNosologia().getValue()));
            }
            if (xml.getTipo() != null) {
                model.setTipo(TipoCertificatoInps.valueOfKey(xml.getTipo().code()));
            }
            // Runs on every update, whether or not the XML carried any dates, and reads the dates
            // already on the model. The added one counts both the first and the last day, so a day
            // difference of 4 gives giorni 5.
            model.setGiorni(UtilitaDate.daysBetween(UtilitaDate.getDate(model.getDataInizio()), UtilitaDate.getDate(model.getDataFine())) + 1);
        }

        /**
         * Nothing beyond the XML values is needed here; the day count is derived in update
         * instead.
         */
        @Override
        void defaults(CertificatoInps model) {

        }

        @Override
        void updateCollections(CertificatoInps model, com.calrafen.integratore.xml.rw.visita.CertificatoInps xml) {

        }

    }

    /**
     * Converts a free-text certificate; only its text comes from the XML.
     */
    private static class RawCertificatoLiberoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<CertificatoLiberoEmesso, Visita, CertificatoLibero> {

        public RawCertificatoLiberoXmlModelConverter() {
            super(Services.certificatoLiberoEmessoService);
        }

        @Override
        void update(CertificatoLiberoEmesso model, CertificatoLibero xml) {
            if (xml.getTesto() != null) {
                model.setTesto(xml.getTesto());
            }
        }

        @Override
        void defaults(CertificatoLiberoEmesso model) {
            // The XML has no description for a free certificate, so a fixed placeholder text is
            // set.
            model.setDescrizione("<< Nessuna descrizione >>");
        }

        @Override
        void updateCollections(CertificatoLiberoEmesso certificatoLiberoEmesso, CertificatoLibero xml) {

        }

    }

    /**
     * Converts an abdominal circumference measurement of the visit.
     */
    private static class RawCirconferenzaAddominaleXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<CirconferenzaAddominale, Visita, com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale> {

        public RawCirconferenzaAddominaleXmlModelConverter() {
            super(Services.circonferenzaAddominaleService);
        }

        @Override
        void update(CirconferenzaAddominale model, com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale xml) {
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            // getLunghezza returns a plain value rather than a JAXBElement. An absent length
            // leaves the stored one, and this path cannot clear it; the value is turned into a
            // Double by UtilitaDouble.valueOf.
            if (xml.getLunghezza() != null) {
                model.setLunghezza(UtilitaDouble.valueOf(xml.getLunghezza()));
            }
        }

        @Override
        void defaults(CirconferenzaAddominale model) {

        }

        @Override
        void updateCollections(CirconferenzaAddominale model, com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale xml) {

        }

    }

    /**
     * Converts a counselling entry; its topic is a coded reference that must exist.
     */
    private static class RawCounsellingXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<Counselling, Visita, com.calrafen.integratore.xml.rw.visita.Counselling> {

        public RawCounsellingXmlModelConverter() {
            super(Services.counsellingService);
        }

        @Override
        void update(Counselling model, com.calrafen.integratore.xml.rw.visita.Counselling xml) throws XmlnodeModelConverterException {
            // The topic code must resolve through argomentoCounsellingService. A service exception
            // and a null result both raise an exception naming the code, so an unknown topic stops
            // the import of the visit.
            if (xml.getArgomento() != null) {
                ArgomentoCounselling argomentoCounselling = null;
                try {
                    argomentoCounselling = Services.argomentoCounsellingService.loadByCodice(xml.getArgomento().code());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Argomento counselling " + xml.getArgomento().code() + " non presente", ex);
                }
                if (argomentoCounselling == null) {
                    throw new XmlnodeModelConverterException("Argomento counselling " + xml.getArgomento().code() + " non presente");
                }
                model.setArgomento(argomentoCounselling);
            }
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            if (xml.getNota() != null) {
                // The note follows the nil-clears convention, so a nil note erases any earlier
                // note.
                model.setNota(xml.getNota().isNil() ? null : xml.getNota().getValue());
            }
        }

        @Override
        void defaults(Counselling model) {

        }

        @Override
        void updateCollections(Counselling model, com.calrafen.integratore.xml.rw.visita.Counselling xml) {

        }

    }

    /**
     * Converts a tuning-fork test result.
     */
    private static class RawDiapasonXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<Diapason, Visita, com.calrafen.integratore.xml.rw.visita.Diapason> {

        public RawDiapasonXmlModelConverter() {
            super(Services.diapasonService);
        }

        @Override
        void update(Diapason model, com.calrafen.integratore.xml.rw.visita.Diapason xml) {
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            if (xml.getValore() != null) {
                // Maps between two enums of the same name: _NEGATIVO becomes NEGATIVO, and every
                // other value of the XML enum becomes POSITIVO.
                model.setValore(xml.getValore() == ValoreDiapason._NEGATIVO ? com.calrafen.eumed.commons.enums.ValoreDiapason.NEGATIVO : com.calrafen.eumed.commons.enums.ValoreDiapason.POSITIVO);
            }
        }

        @Override
        void defaults(Diapason model) {

        }

        @Override
        void updateCollections(Diapason model, com.calrafen.integratore.xml.rw.visita.Diapason xml) {

        }

    }

    /**
     * Converts a hospital discharge into an AccertamentoPrescrittoEsito, the same model type as
     * test outcomes. Unlike most converters in this class it extends
     * AbstractRawXmlModelRWWithParentConverter and supplies loadByXml, newInstance and setKey
     * itself. The outcome is located through the prescribed admission it belongs to.
     */
    private static class RawRicoveroPrescrittoDimissioneXmlModelConverter
            extends AbstractRawXmlModelRWWithParentConverter<AccertamentoPrescrittoEsitoService, AccertamentoPrescrittoEsito, Visita, RicoveroPrescrittoDimissione> {

        public RawRicoveroPrescrittoDimissioneXmlModelConverter() {
            super(Services.accertamentoPrescrittoEsitoService);
        }

        @Override
        void update(AccertamentoPrescrittoEsito model, RicoveroPrescrittoDimissione xml) throws XmlnodeModelConverterException {
            if (xml.getRicoveroPrescritto() != null) {
                AccertamentoPrescritto accertamentoPrescritto = null;
                try {
                    accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(xml.getRicoveroPrescritto().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Ricovero prescritto " + xml.getRicoveroPrescritto().id() + " non presente", ex);
                }
                if (accertamentoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Ricovero prescritto " + xml.getRicoveroPrescritto().id() + " non presente");
                }
                model.setAccertamentoPrescritto(accertamentoPrescritto);
            }
            if (xml.getDataDimissione() != null) {
                model.setData(Dates.convertToDate(xml.getDataDimissione()));
            }
            if (xml.getSdo() != null) {
                model.setReferto(xml.getSdo().isNil() ? null : xml.getSdo().getValue());
            }
        }

        /**
         * No discharge field needs a default beyond what the XML supplies.
         */
        @Override
        void defaults(AccertamentoPrescrittoEsito model) {

        }

        @Override
        AccertamentoPrescrittoEsito loadByXml(RicoveroPrescrittoDimissione xml) throws XmlnodeModelConverterException {
            try {
                AccertamentoPrescritto accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(xml.getRicoveroPrescritto().id());
                if (accertamentoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Ricovero prescritto " + xml.getRicoveroPrescritto().id() + " non presente");
                }
                return service.loadByAccertamentoPrescritto(accertamentoPrescritto);
            } catch (XmlnodeModelConverterException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new XmlnodeModelConverterException(ex);
            }
        }

        @Override
        AccertamentoPrescrittoEsito newInstance() throws XmlnodeModelConverterException {
            try {
                return service.newInstance();
            } catch (Exception ex) {
                throw new XmlnodeModelConverterException(ex);
            }
        }

        @Override
        void setKey(AccertamentoPrescrittoEsito model, RicoveroPrescrittoDimissione xml) throws XmlnodeModelConverterException {
            try {
                AccertamentoPrescritto accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(xml.getRicoveroPrescritto().id());
                if (accertamentoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Ricovero prescritto " + xml.getRicoveroPrescritto().id() + " non presente");
                }
                model.setAccertamentoPrescritto(accertamentoPrescritto);
            } catch (XmlnodeModelConverterException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new XmlnodeModelConverterException(ex);
            }
        }

        /**
         * A discharge has no child lists in the XML.
         */
        @Override
        void updateCollections(AccertamentoPrescrittoEsito model, RicoveroPrescrittoDimissione xml) {

        }
    }

    /**
     * Converts an ordinary test outcome. It is keyed like the discharge converter, through the
     * prescribed item it belongs to, and it also carries detail rows and attached documents.
     */
    private static class RawAccertamentoPrescrittoEsitoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentConverter<AccertamentoPrescrittoEsitoService, AccertamentoPrescrittoEsito, Visita, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito> {

        public RawAccertamentoPrescrittoEsitoXmlModelConverter() {
            super(Services.accertamentoPrescrittoEsitoService);
        }

        @Override
        void update(AccertamentoPrescrittoEsito model, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito xml) throws XmlnodeModelConverterException {
            if (xml.getAccertamentoPrescritto() != null) {
                AccertamentoPrescritto accertamentoPrescritto = null;
                try {
                    accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(xml.getAccertamentoPrescritto().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Accertamento prescritto " + xml.getAccertamentoPrescritto().id() + " non presente", ex);
                }
                if (accertamentoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Accertamento prescritto " + xml.getAccertamentoPrescritto().id() + " non presente");
                }
                model.setAccertamentoPrescritto(accertamentoPrescritto);
            }
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            if (xml.getMassimo() != null) {
                model.setMassimo(UtilitaDouble.valueOf(xml.getMassimo().isNil() ? null : xml.getMassimo().getValue()));
            }
            if (xml.getMinimo() != null) {
                model.setMinimo(UtilitaDouble.valueOf(xml.getMinimo().isNil() ? null : xml.getMinimo().getValue()));
            }
            if (xml.getReferto() != null) {
                model.setReferto(xml.getReferto().isNil() ? null : xml.getReferto().getValue());
            }
            if (xml.getRisultato() != null) {
                model.setRisultato(xml.getRisultato().isNil() ? null : xml.getRisultato().getValue());
            }
            if (xml.getValore() != null) {
                model.setValore(UtilitaDouble.valueOf(xml.getValore().isNil() ? null : xml.getValore().getValue()));
            }
        }

        @Override
        void defaults(AccertamentoPrescrittoEsito model) {

        }

        @Override
        AccertamentoPrescrittoEsito loadByXml(com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito xml) throws XmlnodeModelConverterException {
            try {
                AccertamentoPrescritto accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(xml.getAccertamentoPrescritto().id());
                if (accertamentoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Accertamento prescritto " + xml.getAccertamentoPrescritto().id() + " non presente");
                }
                return service.loadByAccertamentoPrescritto(accertamentoPrescritto);
            } catch (XmlnodeModelConverterException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new XmlnodeModelConverterException(ex);
            }
        }

        @Override
        AccertamentoPrescrittoEsito newInstance() throws XmlnodeModelConverterException {
            try {
                return service.newInstance();
            } catch (Exception ex) {
                throw new XmlnodeModelConverterException(ex);
            }
        }

        @Override
        void setKey(AccertamentoPrescrittoEsito model, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito xml) throws XmlnodeModelConverterException {
            try {
                AccertamentoPrescritto accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(xml.getAccertamentoPrescritto().id());
                if (accertamentoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Accertamento prescritto " + xml.getAccertamentoPrescritto().id() + " non presente");
                }
                model.setAccertamentoPrescritto(accertamentoPrescritto);
            } catch (XmlnodeModelConverterException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new XmlnodeModelConverterException(ex);
            }
        }

        @Override
        void updateCollections(AccertamentoPrescrittoEsito model, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito xml) throws XmlnodeModelConverterException {
            copyCollection(new RawAccertamentoPrescrittoEsitoDettaglioXmlModelConverter(), model, model.dettagliProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio>) xml.getDettagli());
            copyCollection(new RawDocumentoXmlModelConverter(), model, model.documentiProxy, (XmlList<Documento>) xml.getDocumenti());
        }
    }

    /**
     * Converts one detail row of a test outcome; its parent is the outcome, not the visit.
     */
    private static class RawAccertamentoPrescrittoEsitoDettaglioXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<AccertamentoPrescrittoEsitoDettaglio, AccertamentoPrescrittoEsito, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio> {

        public RawAccertamentoPrescrittoEsitoDettaglioXmlModelConverter() {
            super(Services.accertamentoPrescrittoEsitoDettaglioService);
        }

        @Override
        void update(AccertamentoPrescrittoEsitoDettaglio model, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio xml) throws XmlnodeModelConverterException {
            if (xml.getDettaglio() != null) {
                AccertamentoDettaglioIntegratore accertamentoDettaglioIntegratore = null;
                try {
                    accertamentoDettaglioIntegratore = Services.accertamentoDettaglioIntegratoreService.loadByCodice(xml.getDettaglio().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Dettaglio accertamento " + xml.getDettaglio().id() + " non presente", ex);
                }
                if (accertamentoDettaglioIntegratore == null) {
                    throw new XmlnodeModelConverterException("Dettaglio accertamento " + xml.getDettaglio().id() + " non presente");
                }
                model.setDettaglio(accertamentoDettaglioIntegratore.getDettaglio());
            }
            if (xml.getMassimo() != null) {
                model.setMassimo(UtilitaDouble.valueOf(xml.getMassimo().isNil() ? null : xml.getMassimo().getValue()));
            }
            if (xml.getMinimo() != null) {
                model.setMinimo(UtilitaDouble.valueOf(xml.getMinimo().isNil() ? null : xml.getMinimo().getValue()));
            }
            if (xml.getRisultato() != null) {
                model.setRisultato(xml.getRisultato().isNil() ? null : xml.getRisultato().getValue());
            }
            if (xml.getValore() != null) {
                model.setValore(UtilitaDouble.valueOf(xml.getValore().isNil() ? null : xml.getValore().getValue()));
            }
        }

        @Override
        void defaults(AccertamentoPrescrittoEsitoDettaglio model) {

        }

        @Override
        void updateCollections(AccertamentoPrescrittoEsitoDettaglio model, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio xml) {

        }

    }

    /**
     * Converts a document attached to a test outcome; the outcome is the parent.
     */
    private static class RawDocumentoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<DocumentoAccertamentoPrescrittoEsito, AccertamentoPrescrittoEsito, Documento> {

        public RawDocumentoXmlModelConverter() {
            super(Services.documentoAccertamentoPrescrittoService);
        }

        @Override
        void update(DocumentoAccertamentoPrescrittoEsito model, Documento xml) {
            if (xml.getContenuto() != null) {
                model.setContenuto(xml.getContenuto().isNil() ? null : xml.getContenuto().getValue());
            }
            if (xml.getDescrizione() != null) {
                model.setDescrizione(xml.getDescrizione());
            }
            if (xml.getEstensione() != null) {
                // The file extension from the XML is stored in the model's tipo field.
                model.setTipo(xml.getEstensione().isNil() ? null : xml.getEstensione().getValue());
            }
        }

        @Override
        void defaults(DocumentoAccertamentoPrescrittoEsito model) {

        }

        @Override
        void updateCollections(DocumentoAccertamentoPrescrittoEsito model, Documento xml) {

        }

    }

    /**
     * Converts a record of six peripheral pulses (carotid, pedal, radial, each on the right and
     * left), all mapped the same way, plus the date.
     */
    private static class RawPolsoPerifericoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<PolsoPeriferico, Visita, com.calrafen.integratore.xml.rw.visita.PolsoPeriferico> {

        public RawPolsoPerifericoXmlModelConverter() {
            super(Services.polsoPerifericoService);
        }

        @Override
        void update(PolsoPeriferico model, com.calrafen.integratore.xml.rw.visita.PolsoPeriferico xml) {
            // The XML enum code is parsed as an integer key for ValorePolsoPeriferico, so a code
            // of "2" becomes valueOfKey(2). A nil element or a null value passes null to
            // valueOfKey, and a code that is not numeric would throw NumberFormatException out of
            // update.
            if (xml.getCarotideoDX() != null) {
                model.setCarotideoDX(com.calrafen.eumed.commons.enums.ValorePolsoPeriferico.valueOfKey(!xml.getCarotideoDX().isNil() &&
                        xml.getCarotideoDX().getValue() != null ? Integer.valueOf(xml.getCarotideoDX().getValue().code()) : null));
            }
            if (xml.getCarotideoSX() != null) {
                model.setCarotideoSX(com.calrafen.eumed.commons.enums.ValorePolsoPeriferico.valueOfKey(!xml.getCarotideoSX().isNil() &&
                        (xml.getCarotideoSX().getValue() != null) ? Integer.valueOf(xml.getCarotideoSX().getValue().code()) : null));
            }
            if (xml.getPedideoDX() != null) {
                model.setPedideoDX(com.calrafen.eumed.commons.enums.ValorePolsoPeriferico.valueOfKey(!xml.getPedideoDX().isNil() &&
                        xml.getPedideoDX().getValue() != null ? Integer.valueOf(xml.getPedideoDX().getValue().code()) : null));
            }
            if (xml.getPedideoSX() != null) {
                model.setPedideoSX(com.calrafen.eumed.commons.enums.ValorePolsoPeriferico.valueOfKey(!xml.getPedideoSX().isNil() &&
                        xml.getPedideoSX().getValue() != null ? Integer.valueOf(xml.getPedideoSX().getValue().code()) : null));
            }
            if (xml.getRadialeDX() != null) {
                model.setRadialeDX(com.calrafen.eumed.commons.enums.ValorePolsoPeriferico.valueOfKey(!xml.getRadialeDX().isNil() &&
                        xml.getRadialeDX().getValue() != null ? Integer.valueOf(xml.getRadialeDX().getValue().code()) : null));
            }
            if (xml.getRadialeSX() != null) {
                model.setRadialeSX(com.calrafen.eumed.commons.enums.ValorePolsoPeriferico.valueOfKey(!xml.getRadialeSX().isNil() &&
                        xml.getRadialeSX().getValue() != null ? Integer.valueOf(xml.getRadialeSX().getValue().code()) : null));
            }
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
        }

        @Override
        void defaults(PolsoPeriferico model) {

        }

        @Override
        void updateCollections(PolsoPeriferico model, com.calrafen.integratore.xml.rw.visita.PolsoPeriferico xml) {

        }

    }

    private static class RawPressioneXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<Pressione, Visita, com.calrafen.integratore.xml.rw.visita.Pressione> {

        public RawPressioneXmlModelConverter() {
            super(Services.pressioneService);
        }

        @Override
        void update(Pressione model, com.calrafen.integratore.xml.rw.visita.Pressione xml) throws XmlnodeModelConverterException {
            XMLGregorianCalendar data = xml.getData();
            if (data != null) {
                model.setData(Dates.convertToDate(data));
            }
            JAXBElement<BigInteger> frequenzaCardiaca = xml.getFrequenzaCardiaca();
            if (frequenzaCardiaca != null) {
                // A nil heart rate clears it; otherwise the BigInteger is narrowed by
                // UtilitaInteger.valueOf.
                model.setFrequenzaCardiaca(frequenzaCardiaca.isNil() ? null : UtilitaInteger.valueOf(frequenzaCardiaca.getValue()));
            }
            JAXBElement<String> ritmoCardiacoDescrizione = xml.getRitmoCardiacoDescrizione();
            // The free-text rhythm description and the coded rhythm type are separate model
            // fields, so each can be set or cleared without touching the other.
            if (ritmoCardiacoDescrizione != null) {
                model.setRitmoCardiaco(ritmoCardiacoDescrizione.isNil() ? null : ritmoCardiacoDescrizione.getValue());
            }
            JAXBElement<RitmoCardiaco> ritmoCardiaco = xml.getRitmoCardiaco();
            // A coded rhythm must resolve through tipoRitmoCardiacoService, or the conversion
            // fails. A nil element or a null value sets the type to null.
            if (ritmoCardiaco != null) {
                TipoRitmoCardiaco tipoRitmoCardiaco = null;
                RitmoCardiaco ritmoCardiacoValue;
                if (!ritmoCardiaco.isNil() &&
                        (ritmoCardiacoValue = ritmoCardiaco.getValue()) != null) {
                    String ritmoCardiacoCode = ritmoCardiacoValue.code();
                    try {
                        tipoRitmoCardiaco = Services.tipoRitmoCardiacoService.loadByCodice(ritmoCardiacoCode);
                    } catch (Exception ex) {
                        throw new XmlnodeModelConverterException("Tipo ritmo cardiaco " + ritmoCardiacoCode + " non presente", ex);
                    }
                    if (tipoRitmoCardiaco == null) {
                        throw new XmlnodeModelConverterException("Tipo ritmo cardiaco " + ritmoCardiacoCode + " non presente");
                    }
                }
                model.setTipoRitmoCardiaco(tipoRitmoCardiaco);
            }
            // valoreMassimo and valoreMinimo are bare BigIntegers rather than JAXBElements. They
            // can be replaced but never cleared from the XML.
            BigInteger valoreMassimo = xml.getValoreMassimo();
            if (valoreMassimo != null) {
                model.setValoreMassimo(UtilitaInteger.valueOf(valoreMassimo));
            }
            BigInteger valoreMinimo = xml.getValoreMinimo();
            if (valoreMinimo != null) {
                model.setValoreMinimo(UtilitaInteger.valueOf(valoreMinimo));
            }
        }

        @Override
        void defaults(Pressione model) {

        }

        @Override
        void updateCollections(Pressione model, com.calrafen.integratore.xml.rw.visita.Pressione xml) {

        }

    }

    /**
     * Converts a service delivered during the visit; the service is a coded reference that must
     * exist.
     */
    private static class RawPrestazioneErogataXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<PrestazioneErogata, Visita, com.calrafen.integratore.xml.rw.visita.PrestazioneErogata> {

        public RawPrestazioneErogataXmlModelConverter() {
            super(Services.prestazioneErogataService);
        }

        @Override
        void update(PrestazioneErogata model, com.calrafen.integratore.xml.rw.visita.PrestazioneErogata xml) throws XmlnodeModelConverterException {
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            if (xml.getDiagnosi() != null) {
                model.setDiagnosi(xml.getDiagnosi().isNil() ? null : xml.getDiagnosi().getValue());
            }
            if (xml.getPrestazione() != null) {
                Prestazione prestazione = null;
                try {
                    prestazione = Services.prestazioneService.loadByCodice(xml.getPrestazione().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Prestazione " + xml.getPrestazione().id() + " non presente", ex);
                }
                if (prestazione == null) {
                    throw new XmlnodeModelConverterException("Prestazione " + xml.getPrestazione().id() + " non presente");
                }
                model.setPrestazione(prestazione);
            }
        }

        @Override
        void defaults(PrestazioneErogata model) {

        }

        @Override
        void updateCollections(PrestazioneErogata model, com.calrafen.integratore.xml.rw.visita.PrestazioneErogata xml) {

        }

    }

    /**
     * Converts a prescribed product. The dosage text is turned into a Posologia record, which is
     * found or created.
     */
    private static class RawProdottoPrescrittoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<ProdottoPrescritto, Visita, com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto> {

        public RawProdottoPrescrittoXmlModelConverter() {
            super(Services.prodottoPrescrittoService);
        }

        /**
         * Looks for a dosage with this description for one of the product's administration units,
         * trying them in iteration order and stopping at the first match. With no units it
         * searches with a null unit. If nothing matches, it creates and saves a new, unlocked
         * dosage with the description and the first unit tried. Example: for units [A, B] where
         * only B has the text, A is tried and then B's dosage is returned; if neither has it, a
         * new dosage with unit A is created.
         */
        private Posologia posologiaFromDescrizione(String descrizione, Collection<UnitaSomministrazione> unitaSomministrazione) throws Exception {
            Posologia result;
            UnitaSomministrazione primaUs = null;
            if (unitaSomministrazione != null && !unitaSomministrazione.isEmpty()) {
                result = null;
                Iterator<UnitaSomministrazione> unitaIterator = unitaSomministrazione.iterator();
                while (result == null && unitaIterator.hasNext()) {
                    // primaUs is assigned only on the first pass, so it keeps the first unit the
                    // iterator gave for the creation branch below; on later passes the unit is
                    // used but not remembered.
                    if (primaUs == null) {
                        result = Services.posologiaService.loadByDescrizioneUnitaSomministrazione(descrizione, primaUs = unitaIterator.next());
                    } else {
                        result = Services.posologiaService.loadByDescrizioneUnitaSomministrazione(descrizione, unitaIterator.next());
                    }
                }
            } else {
                result = Services.posologiaService.loadByDescrizioneUnitaSomministrazione(descrizione, null);
            }
            if (result == null) {
                // The new dosage is filled through the manager's transfer object and validated
                // before it is saved. The record returned is the manager's model after the save.
                PosologiaManager posologiaManager = new PosologiaManager();
                PosologiaTO posologiaTO = posologiaManager.getTO();
                posologiaTO.setBloccata(false);
                posologiaTO.setDescrizione(descrizione);
                posologiaTO.setUnitaSomministrazione(primaUs);
                posologiaManager.valida();
                posologiaManager.salvaNoTrasactionNoIntegratore();
                result = posologiaManager.getMODEL();
            }
            return result;
        }

        @Override
        void update(ProdottoPrescritto model, com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto xml) throws XmlnodeModelConverterException {
            if (xml.isMutuato() != null) {
                model.setMutuato(xml.isMutuato());
            }
            if (xml.isNonSostituibile() != null) {
                model.setNonSostituibile(xml.isNonSostituibile());
            }
            if (xml.isRipetibile() != null) {
                model.setRipetibile(xml.isRipetibile());
            }
            if (xml.getData() != null) {
                model.setDataPrescrizione(Dates.convertToDate(xml.getData()));
            }
            if (xml.getEsenzione() != null) {
                model.setEsenzione(RawXmlModelRetrieverImpl.esenzioneRetriever.retrieve(xml.getEsenzione().isNil() ? null : xml.getEsenzione().getValue()));
            }
            if (xml.getNota() != null) {
                model.setNota(xml.getNota().isNil() ? null : xml.getNota().getValue());
            }
            if (xml.getNotaAifa() != null) {
                model.setNotaAifa(xml.getNotaAifa().isNil() ? null : xml.getNotaAifa().getValue());
            }
            // Filled in both branches below and used only by the dosage lookup.
            Collection<UnitaSomministrazione> unitaSomministrazione;
            if (xml.getProdotto() != null) {
                ProdottoBase prodottoBase;
                try {
                    // The product is looked up by the XML id as a ProdottoBase, so an unknown id
                    // stops the import.
                    prodottoBase = Services.prodottoBaseService.loadByCodice(xml.getProdotto().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Prodotto " + xml.getProdotto().id() + " non presente", ex);
                }
                if (prodottoBase == null) {
                    throw new XmlnodeModelConverterException("Prodotto " + xml.getProdotto().id() + " non presente");
                }
                model.setProdotto(prodottoBase);
                List<UnitaSomministrazione> tmp;
                // A product whose unit list is null gives an empty list; otherwise its list is
                // wrapped read-only before being handed to the dosage lookup. When the XML names
                // no product, the dosage is looked up with no unit, even if the model already
                // holds a product.
                unitaSomministrazione = (tmp = prodottoBase.getUnitaSomministrazione()) == null ? new ArrayList<UnitaSomministrazione>() : Collections.unmodifiableList(tmp);
            } else {
                unitaSomministrazione = new ArrayList<>();
            }
            if (xml.getQuantita() != null) {
                // quantita is a plain BigInteger narrowed by UtilitaInteger.valueOf and cannot be
                // cleared; quota is nillable.
                model.setQuantita(UtilitaInteger.valueOf(xml.getQuantita()));
            }
            if (xml.getQuota() != null) {
                model.setQuota(UtilitaDouble.valueOf(xml.getQuota().isNil() ? null : xml.getQuota().getValue()));
            }
            JAXBElement<String> posologiaElement = xml.getPosologia();
            if (posologiaElement != null) {
                String descrizionePosologia;
                Posologia posologia;
                // A dosage text longer than 100 characters is cut to its first 100 before lookup
                // and creation, so a 130-character text is matched as its first 100. The error
                // message still shows the full text.
                final int posologiaMaxLength = 100;
                // A nil dosage clears the field, and no lookup or creation takes place.
                if (posologiaElement.isNil()) {
                    posologia = null;
                } else {
                    descrizionePosologia = posologiaElement.getValue();
                    try {
                        posologia = posologiaFromDescrizione(descrizionePosologia.length() > posologiaMaxLength ? descrizionePosologia.substring(0, posologiaMaxLength) : descrizionePosologia, unitaSomministrazione);
                    } catch (Exception e) {
                        throw new XmlnodeModelConverterException("Errore nel recupero della posologia \"" + descrizionePosologia + "\"", e);
                    }
                }
                model.setPosologia(posologia);
            }
        }

        @Override
        void defaults(ProdottoPrescritto model) {
            model.setDaStampare(false);
            model.setStampato(false);
        }

        @Override
        void updateCollections(ProdottoPrescritto model, com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto xml) {

        }

    }

    /**
     * Converts a retinopathy assessment of the visit.
     */
    private static class RawRetinopatiaXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<Retinopatia, Visita, com.calrafen.integratore.xml.rw.visita.Retinopatia> {

        public RawRetinopatiaXmlModelConverter() {
            super(Services.retinopatiaService);
        }

        @Override
        void update(Retinopatia model, com.calrafen.integratore.xml.rw.visita.Retinopatia xml) {
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            if (xml.getNota() != null) {
                model.setNote(xml.getNota().isNil() ? null : xml.getNota().getValue());
            }
            if (xml.getValore() != null) {
                // As with the pulses, the XML enum code is parsed as an integer key, here for
                // ValoreRetinopatia; a code that is not numeric throws NumberFormatException.
                model.setValore(ValoreRetinopatia.valueOfKey(Integer.valueOf(xml.getValore().code())));
            }
        }

        @Override
        void defaults(Retinopatia model) {

        }

        @Override
        void updateCollections(Retinopatia model, com.calrafen.integratore.xml.rw.visita.Retinopatia xml) {

        }

    }

    /**
     * Converts a prescription form for tests into a RicettaSsnAccertamento. The form's rows are
     * converted separately in updateCollections.
     */
    private static class RawRicettaSsnAccertamentiXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<RicettaSsnAccertamento, Visita, RicettaSsnAccertamenti> {

        public RawRicettaSsnAccertamentiXmlModelConverter() {
            super(Services.ricettaSsnAccertamentoService);
        }

        @Override
        void update(RicettaSsnAccertamento model, RicettaSsnAccertamenti xml) {
            if (xml.isAltro() != null) {
                model.setAltroToSign(xml.isAltro());
            }
            if (xml.isCodiceBarreStampato() != null) {
                model.setStampaCodiceBarre(xml.isCodiceBarreStampato());
            }
            if (xml.isEsenzioneReddito() != null) {
                model.setRedditoToSign(xml.isEsenzioneReddito());
            }
            if (xml.isSuggerito() != null) {
                model.setSuggerimentoToSign(xml.isSuggerito());
            }
            if (xml.getAdesionePrivacy() != null) {
                model.setAdesionePrivacy(xml.getAdesionePrivacy().isNil() ? null : xml.getAdesionePrivacy().getValue());
            }
            if (xml.getSiglaProvincia() != null || xml.getCodiceAsl() != null) {
                // Province and ASL code are stored together. Each part, with an absent or nil
                // element turned into null, goes through removeNull and trim before the two are
                // joined, so "MI " and " 308" become "MI308". The result is then passed through
                // valorizeOrNull. This runs when either element is present.
                model.setSiglaProvinciaCodiceAsl(UtilitaString.valorizeOrNull(UtilitaString.removeNull(xml.getSiglaProvincia() == null || xml.getSiglaProvincia().isNil() ? null : xml.getSiglaProvincia().getValue()).trim() + UtilitaString.removeNull(xml.getCodiceAsl() == null || xml.getCodiceAsl().isNil() ? null : xml.getCodiceAsl().getValue()).trim()));
            }
            if (xml.getCodiceFiscale() != null) {
                model.setCodiceFiscale(xml.getCodiceFiscale());
            }
            if (xml.getCognomeNome() != null) {
                model.setCognomeNome(xml.getCognomeNome());
            }
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            if (xml.getEsenzione() != null) {
                // Only the exemption's code string is kept here, whereas the prescribed-item
                // converters store an entity through esenzioneRetriever.
                model.setCodiceEsenzione(!xml.getEsenzione().isNil() && xml.getEsenzione().getValue() != null ? xml.getEsenzione().getValue().getCodice() : null);
            }
            if (xml.getIndirizzo() != null) {
                model.setIndirizzo(xml.getIndirizzo().isNil() ? null : xml.getIndirizzo().getValue());
            }
            if (xml.getMotivazione() != null) {
                model.setMotivoPrescrizioni(xml.getMotivazione().isNil() ? null : xml.getMotivazione().getValue());
            }
            if (xml.getNumeroConfezioni() != null) {
                // The pack count is stored as text, so a count of 2 becomes "2".
                model.setNumeroDiConfezioni(xml.getNumeroConfezioni().toString());
            }
            if (xml.getPriorita() != null) {
                // The priority is stored as its raw code string, not resolved to a
                // PrioritaAccertamento as the prescription converters do.
                model.setPrioritaDellaPrestazione(!xml.getPriorita().isNil() && xml.getPriorita().getValue() != null ? xml.getPriorita().getValue().code() : null);
            }
            if (xml.getTestoAsl() != null) {
                // testoAsl is stored in the nextSiglaProvinciaCodiceAsl field.
                model.setNextSiglaProvinciaCodiceAsl(xml.getTestoAsl().isNil() ? null : xml.getTestoAsl().getValue());
            }
            if (xml.getTipoRicetta() != null) {
                model.setTipoRicetta(xml.getTipoRicetta().isNil() ? null : xml.getTipoRicetta().getValue());
            }
        }

        @Override
        void defaults(RicettaSsnAccertamento model) {
            model.setRicoveroToSign(false);
        }

        @Override
        void updateCollections(RicettaSsnAccertamento model, RicettaSsnAccertamenti xml) throws XmlnodeModelConverterException {
            copyCollection(new RawRicettaSsnAccertamentoXmlModelConverter(), model, model.elementiProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento>) xml.getAccertamentiConcessi());
        }

    }

    /**
     * Converts one row of a test prescription form; the row points to a prescribed test of the
     * visit.
     */
    private static class RawRicettaSsnAccertamentoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<RicettaSsnAccertamentoElemento, RicettaSsnAccertamento, com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento> {

        public RawRicettaSsnAccertamentoXmlModelConverter() {
            super(Services.ricettaSsnAccertamentoElementoService);
        }

        @Override
        void update(RicettaSsnAccertamentoElemento model, com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento xml) throws XmlnodeModelConverterException {
            if (xml.getAccertamentoPrescritto() != null) {
                AccertamentoPrescritto accertamentoPrescritto = null;
                try {
                    accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(xml.getAccertamentoPrescritto().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Accertamento prescritto " + xml.getAccertamentoPrescritto().id() + " non presente", ex);
                }
                if (accertamentoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Accertamento prescritto " + xml.getAccertamentoPrescritto().id() + " non presente");
                }
                model.setAccertamento(accertamentoPrescritto);
            }
            if (xml.getRiga() != null) {
                model.setRiga(xml.getRiga());
            }
        }

        @Override
        void defaults(RicettaSsnAccertamentoElemento model) {

        }

        @Override
        void updateCollections(RicettaSsnAccertamentoElemento model, com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento xml) {

        }

    }

    /**
     * Converts a prescription form for products into a RicettaSsnProdotto; its rows are converted
     * in updateCollections.
     */
    private static class RawRicettaSsnProdottiXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<RicettaSsnProdotto, Visita, RicettaSsnProdotti> {

        public RawRicettaSsnProdottiXmlModelConverter() {
            super(Services.ricettaSsnProdottoService);
        }

        @Override
        void update(RicettaSsnProdotto model, RicettaSsnProdotti xml) {
            if (xml.isAltro() != null) {
                model.setAltroToSign(xml.isAltro());
            }
            if (xml.isCodiceBarreStampato() != null) {
                model.setStampaCodiceBarre(xml.isCodiceBarreStampato());
            }
            // dpc is derived from the same codiceBarreStampato element as stampaCodiceBarre: true
            // gives "DPC" and false gives an empty string.
            if (xml.isCodiceBarreStampato() != null) {
                model.setDpc(xml.isCodiceBarreStampato() ? "DPC" : "");
            }
            if (xml.isEsenzioneReddito() != null) {
                model.setRedditoToSign(xml.isEsenzioneReddito());
            }
            if (xml.isSuggerito() != null) {
                model.setSuggerimentoToSign(xml.isSuggerito());
            }
            if (xml.getAdesionePrivacy() != null) {
                model.setAdesionePrivacy(xml.getAdesionePrivacy().isNil() ? null : xml.getAdesionePrivacy().getValue());
            }
            if (xml.getSiglaProvincia() != null || xml.getCodiceAsl() != null) {
                // Same province and ASL joining as in the test form: each part is trimmed and the
                // two are concatenated, then the result goes through valorizeOrNull.
                model.setSiglaProvinciaCodiceAsl(UtilitaString.valorizeOrNull(UtilitaString.removeNull(xml.getSiglaProvincia() == null || xml.getSiglaProvincia().isNil() ? null : xml.getSiglaProvincia().getValue()).trim() + UtilitaString.removeNull(xml.getCodiceAsl() == null || xml.getCodiceAsl().isNil() ? null : xml.getCodiceAsl().getValue()).trim()));
            }
            if (xml.getCodiceFiscale() != null) {
                model.setCodiceFiscale(xml.getCodiceFiscale());
            }
            if (xml.getCognomeNome() != null) {
                // Here cognomeNome is a JAXBElement and can be cleared by a nil element, unlike
                // the plain string in the test and admission forms.
                model.setCognomeNome(xml.getCognomeNome().isNil() ? null : xml.getCognomeNome().getValue());
            }
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            if (xml.getEsenzione() != null) {
                model.setCodiceEsenzione(!xml.getEsenzione().isNil() && xml.getEsenzione().getValue() != null ? xml.getEsenzione().getValue().getCodice() : null);
            }
            if (xml.getIndirizzo() != null) {
                model.setIndirizzo(xml.getIndirizzo().isNil() ? null : xml.getIndirizzo().getValue());
            }
            if (xml.getMotivazione() != null) {
                model.setMotivoPrescrizioni(xml.getMotivazione().isNil() ? null : xml.getMotivazione().getValue());
            }
            if (xml.getNumeroConfezioni() != null) {
                model.setNumeroDiConfezioni(xml.getNumeroConfezioni().toString());
            }
            if (xml.getTestoAsl() != null) {
                model.setNextSiglaProvinciaCodiceAsl(xml.getTestoAsl().isNil() ? null : xml.getTestoAsl().getValue());
            }
            if (xml.getTipoRicetta() != null) {
                model.setTipoRicetta(xml.getTipoRicetta().isNil() ? null : xml.getTipoRicetta().getValue());
            }
        }

        @Override
        void defaults(RicettaSsnProdotto model) {
            // Product forms start with ricoveroToSign set to true. RicetteSsnProdottiProxy does
            // not look at this flag; it selects product forms by the type of their products
            // instead.
            model.setRicoveroToSign(true);
        }

        @Override
        void updateCollections(RicettaSsnProdotto model, RicettaSsnProdotti xml) throws XmlnodeModelConverterException {
            // Product rows are converted with the form as their parent, through the form's
            // elementiProxy.
            copyCollection(new RawRicettaSsnProdottoXmlModelConverter(), model, model.elementiProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto>) xml.getProdottiConcessi());
        }

    }

    /**
     * Converts one row of a product prescription form; the row points to a prescribed product.
     */
    private static class RawRicettaSsnProdottoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<RicettaSsnProdottoElemento, RicettaSsnProdotto, com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto> {

        public RawRicettaSsnProdottoXmlModelConverter() {
            super(Services.ricettaSsnProdottoElementoService);
        }

        @Override
        void update(RicettaSsnProdottoElemento model, com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto xml) throws XmlnodeModelConverterException {
            if (xml.getProdottoPrescritto() != null) {
                ProdottoPrescritto prodottoPrescritto = null;
                try {
                    prodottoPrescritto = Services.prodottoPrescrittoService.loadByCodice(xml.getProdottoPrescritto().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Prodotto prescritto " + xml.getProdottoPrescritto().id() + " non presente", ex);
                }
                if (prodottoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Prodotto prescritto " + xml.getProdottoPrescritto().id() + " non presente");
                }
                model.setProdotto(prodottoPrescritto);
            }
            if (xml.getRiga1() != null) {
                model.setRiga1(xml.getRiga1());
            }
            if (xml.getRiga2() != null) {
                model.setRiga2(xml.getRiga2().isNil() ? null : xml.getRiga2().getValue());
            }
            if (xml.getNotaAifa() != null) {
                model.setNotaAifa(xml.getNotaAifa().isNil() ? null : xml.getNotaAifa().getValue());
            }
        }

        @Override
        void defaults(RicettaSsnProdottoElemento model) {

        }

        @Override
        void updateCollections(RicettaSsnProdottoElemento model, com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto xml) {

        }

    }

    /**
     * Converts a prescription form for hospital admissions. It writes the same
     * RicettaSsnAccertamento type, through the same service, as the test-form converter.
     */
    private static class RawRicettaSsnRicoveriXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<RicettaSsnAccertamento, Visita, RicettaSsnRicoveri> {

        public RawRicettaSsnRicoveriXmlModelConverter() {
            super(Services.ricettaSsnAccertamentoService);
        }

        @Override
        void update(RicettaSsnAccertamento model, RicettaSsnRicoveri xml) throws XmlnodeModelConverterException {
            if (xml.isAltro() != null) {
                model.setAltroToSign(xml.isAltro());
            }
            if (xml.isCodiceBarreStampato() != null) {
                model.setStampaCodiceBarre(xml.isCodiceBarreStampato());
            }
            if (xml.isEsenzioneReddito() != null) {
                model.setRedditoToSign(xml.isEsenzioneReddito());
            }
            if (xml.isSuggerito() != null) {
                model.setSuggerimentoToSign(xml.isSuggerito());
            }
            if (xml.getAdesionePrivacy() != null) {
                model.setAdesionePrivacy(xml.getAdesionePrivacy().isNil() ? null : xml.getAdesionePrivacy().getValue());
            }
            if (xml.getSiglaProvincia() != null || xml.getCodiceAsl() != null) {
                // Same province and ASL joining as in the other forms.
                model.setSiglaProvinciaCodiceAsl(UtilitaString.valorizeOrNull(UtilitaString.removeNull(xml.getSiglaProvincia() == null || xml.getSiglaProvincia().isNil() ? null : xml.getSiglaProvincia().getValue()).trim() + UtilitaString.removeNull(xml.getCodiceAsl() == null || xml.getCodiceAsl().isNil() ? null : xml.getCodiceAsl().getValue()).trim()));
            }
            if (xml.getCodiceFiscale() != null) {
                model.setCodiceFiscale(xml.getCodiceFiscale());
            }
            if (xml.getCognomeNome() != null) {
                model.setCognomeNome(xml.getCognomeNome());
            }
            if (xml.getData() != null) {
                model.setData(Dates.convertToDate(xml.getData()));
            }
            if (xml.getEsenzione() != null) {
                model.setCodiceEsenzione(!xml.getEsenzione().isNil() && xml.getEsenzione().getValue() != null ? xml.getEsenzione().getValue().getCodice() : null);
            }
            if (xml.getIndirizzo() != null) {
                model.setIndirizzo(xml.getIndirizzo().isNil() ? null : xml.getIndirizzo().getValue());
            }
            if (xml.getMotivazione() != null) {
                model.setMotivoPrescrizioni(xml.getMotivazione().isNil() ? null : xml.getMotivazione().getValue());
            }
            if (xml.getNumeroConfezioni() != null) {
                model.setNumeroDiConfezioni(xml.getNumeroConfezioni().toString());
            }
            if (xml.getPriorita() != null) {
                model.setPrioritaDellaPrestazione(!xml.getPriorita().isNil() && xml.getPriorita().getValue() != null ? xml.getPriorita().getValue().code() : null);
            }
            if (xml.getTestoAsl() != null) {
                model.setNextSiglaProvinciaCodiceAsl(xml.getTestoAsl().isNil() ? null : xml.getTestoAsl().getValue());
            }
            if (xml.getTipoRicetta() != null) {
                model.setTipoRicetta(xml.getTipoRicetta().isNil() ? null : xml.getTipoRicetta().getValue());
            }
            // The rows are copied at the end of update, after every field of the form has been
            // set, with the form as their parent.
            copyCollection(new RawRicettaSsnRicoveroXmlModelConverter(), model, model.elementiProxy, (XmlList<RicettaSsnRicovero>) xml.getRicoveriConcessi());
        }

        @Override
        void defaults(RicettaSsnAccertamento model) {
            model.setRicoveroToSign(true);
        }

        @Override
        void updateCollections(RicettaSsnAccertamento model, RicettaSsnRicoveri xml) {

        }

    }

    /**
     * Converts one row of an admission form; the row points to a prescribed admission stored as an
     * AccertamentoPrescritto.
     */
    private static class RawRicettaSsnRicoveroXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<RicettaSsnAccertamentoElemento, RicettaSsnAccertamento, RicettaSsnRicovero> {

        public RawRicettaSsnRicoveroXmlModelConverter() {
            super(Services.ricettaSsnAccertamentoElementoService);
        }

        @Override
        void update(RicettaSsnAccertamentoElemento model, RicettaSsnRicovero xml) throws XmlnodeModelConverterException {
            if (xml.getRicoveroPrescritto() != null) {
                AccertamentoPrescritto accertamentoPrescritto = null;
                try {
                    accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(xml.getRicoveroPrescritto().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Ricovero prescritto " + xml.getRicoveroPrescritto().id() + " non presente", ex);
                }
                if (accertamentoPrescritto == null) {
                    throw new XmlnodeModelConverterException("Ricovero prescritto " + xml.getRicoveroPrescritto().id() + " non presente");
                }
                model.setAccertamento(accertamentoPrescritto);
            }
            if (xml.getRiga() != null) {
                model.setRiga(xml.getRiga());
            }
        }

        @Override
        void defaults(RicettaSsnAccertamentoElemento model) {

        }

        @Override
        void updateCollections(RicettaSsnAccertamentoElemento model, RicettaSsnRicovero xml) {

        }

    }

    /**
     * Converts a prescribed admission into an AccertamentoPrescritto, the same type as a
     * prescribed test.
     */
    private static class RawRicoveroPrescrittoXmlModelConverter
            extends AbstractRawXmlModelRWWithParentAndGuidConverter<AccertamentoPrescritto, Visita, RicoveroPrescritto> {

        public RawRicoveroPrescrittoXmlModelConverter() {
            super(Services.accertamentoPrescrittoService);
        }

        @Override
        void update(AccertamentoPrescritto model, RicoveroPrescritto xml) throws XmlnodeModelConverterException {
            if (xml.getRicovero() != null) {
                AccertamentoIntegratore accertamentoIntegratore = null;
                try {
                    accertamentoIntegratore = Services.accertamentoIntegratoreService.loadByCodice(xml.getRicovero().id());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Ricovero " + xml.getRicovero().id() + " non presente", ex);
                }
                if (accertamentoIntegratore == null) {
                    throw new XmlnodeModelConverterException("Ricovero " + xml.getRicovero().id() + " non presente");
                }
                model.setAccertamento(accertamentoIntegratore.getAccertamento());
            }
            if (xml.getData() != null) {
                model.setDataPrescrizione(Dates.convertToDate(xml.getData()));
            }
            if (xml.getMotivazione() != null) {
                model.setMotivazione(xml.getMotivazione().isNil() ? null : xml.getMotivazione().getValue());
            }
            if (xml.getPriorita() != null) {
                PrioritaAccertamento prioritaAccertamento = null;
                if (!xml.getPriorita().isNil()) {
                    if (xml.getPriorita().getValue() != null) {
                        try {
                            prioritaAccertamento = Services.prioritaAccertamentoService.loadByCodice(xml.getPriorita().getValue().code());
                        } catch (Exception ex) {
                            throw new XmlnodeModelConverterException("Priorità accertamento " + xml.getPriorita().getValue().code() + " non presente", ex);
                        }
                        if (prioritaAccertamento == null) {
                            throw new XmlnodeModelConverterException("Priorità accertamentog " + xml.getPriorita().getValue().code() + " non presente");
                        }
                    }
                }
                model.setPriorita(prioritaAccertamento);
            }
        }

        @Override
        void defaults(AccertamentoPrescritto t) {
            t.setDaStampare(false);
            t.setMutuato(true);
            t.setStampato(false);
            t.setStrutturaErogante(StrutturaEroganteConstants.RICOVERO);
            t.setSuggerito(false);
        }

        @Override
        void updateCollections(AccertamentoPrescritto accertamentoPrescritto, RicoveroPrescritto xmlmodel) {

        }
    }

    /**
     * Needs no setup; each child converter is created where it is used.
     */
    public RawVisitaXmlModelConverter() {
    }

    @Override
    public void xmlnodeToModel(com.calrafen.integratore.xml.rw.visita.Visita xmlnode) throws XmlnodeModelConverterException {
        try {
            update(xmlnode);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    /**
     * Loads or creates the visit, sets its own fields, saves it if it is new, and then copies
     * every child list. Each lookup failure before the save aborts without storing a new visit.
     */
    private void update(com.calrafen.integratore.xml.rw.visita.Visita xmlmodel) throws Exception {
        Visita model = Services.visitaService.loadByCodice(xmlmodel.id());
        // nuovo decides whether a blank visit is created with the XML id as its code, and whether
        // that visit is saved below.
        boolean nuovo = model == null;
        if (nuovo) {
            model = new Visita();
            model.setCodice(xmlmodel.id());
        }

        // Patient and doctor ids go through the integratore mapping services, and the mapped
        // patient or doctor is stored. An unmapped id throws.
        if (xmlmodel.getAnagraficaPaziente() != null) {
            PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xmlmodel.getAnagraficaPaziente().id());
            if (pazienteIntegratore == null) {
                throw new XmlnodeModelConverterException("Paziente " + xmlmodel.getAnagraficaPaziente().id() + " non presente");
            }
            model.setPaziente(pazienteIntegratore.getPaziente());
        }
        if (xmlmodel.getAnagraficaMedico() != null) {
            MedicoIntegratore medicoIntegratore = Services.medicoIntegratoreService.loadByCodice(xmlmodel.getAnagraficaMedico().id());
            if (medicoIntegratore == null) {
                throw new XmlnodeModelConverterException("Medico " + xmlmodel.getAnagraficaMedico().id() + " non presente");
            }
            model.setMedico(medicoIntegratore.getMedico());
        }
        if (xmlmodel.isConsensoPrivacyAsl() != null) {
            model.setConsensoPrivacyAsl(xmlmodel.isConsensoPrivacyAsl());
        }
        if (xmlmodel.isConsensoPrivacyGruppo() != null) {
            model.setConsensoPrivacyGruppo(xmlmodel.isConsensoPrivacyGruppo());
        }
        if (xmlmodel.getData() != null) {
            // The visit date uses convertToTimestamp, while every child item in this class uses
            // convertToDate.
            model.setData(Dates.convertToTimestamp(xmlmodel.getData()));
        }
        if (xmlmodel.getNota() != null) {
            model.setNota(xmlmodel.getNota().isNil() ? null : xmlmodel.getNota().getValue());
        }

        // Only a new visit is saved here, and it is saved before any child list is processed, so
        // the children are handed a visit that has already been stored.
        if (nuovo) {
            Services.visitaService.save(model);
        }

        // Prescribed tests, admissions and products are copied before the forms and outcomes whose
        // rows and keys look such items up by code. Tests and admissions share the visit's
        // accertamentiPrescritti list, so AccertamentiProxy with false here and true for
        // admissions gives each converter only its own half.
        copyCollection(new RawAccertamentoPrescrittoXmlModelConverter(), model, new AccertamentiProxy(model, false), (XmlList<com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto>) xmlmodel.getAccertamenti());
        // These child types pass the Visita's own proxy fields, unfiltered, because each has a
        // list of its own.
        copyCollection(new RawCirconferenzaAddominaleXmlModelConverter(), model, model.circonferenzeAddominaliProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale>) xmlmodel.getCirconferenzeAddominali());
        copyCollection(new RawCertificatoInpsXmlModelConverter(), model, model.certificatiInpsProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.CertificatoInps>) xmlmodel.getCertificatiInps());
        copyCollection(new RawCertificatoLiberoXmlModelConverter(), model, model.certificatiLiberiProxy, (XmlList<CertificatoLibero>) xmlmodel.getCertificatiLiberi());
        copyCollection(new RawCounsellingXmlModelConverter(), model, model.counsellingProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.Counselling>) xmlmodel.getCounsellings());
        copyCollection(new RawDiapasonXmlModelConverter(), model, model.diapasonProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.Diapason>) xmlmodel.getDiapasons());
        copyCollection(new RawPolsoPerifericoXmlModelConverter(), model, model.polsiPerifericiProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.PolsoPeriferico>) xmlmodel.getPolsiPeriferici());
        copyCollection(new RawPressioneXmlModelConverter(), model, model.pressioniProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.Pressione>) xmlmodel.getPressioni());
        copyCollection(new RawPrestazioneErogataXmlModelConverter(), model, model.prestazioniErogateProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.PrestazioneErogata>) xmlmodel.getPrestazioni());
        // ProdottiProxy restricts the list to prescriptions of ProdottoBase products, the only
        // kind the product converter resolves.
        copyCollection(new RawProdottoPrescrittoXmlModelConverter(), model, new ProdottiProxy(model), (XmlList<com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto>) xmlmodel.getProdotti());
        copyCollection(new RawRetinopatiaXmlModelConverter(), model, model.retinopatieProxy, (XmlList<com.calrafen.integratore.xml.rw.visita.Retinopatia>) xmlmodel.getRetinopatie());
        copyCollection(new RawRicoveroPrescrittoXmlModelConverter(), model, new AccertamentiProxy(model, true), (XmlList<RicoveroPrescritto>) xmlmodel.getRicoveri());
        // Test forms and admission forms share the visit's form list and are told apart by
        // ricoveroToSign; the admission forms are handled two lines below.
        copyCollection(new RawRicettaSsnAccertamentiXmlModelConverter(), model, new RicetteSsnAccertamentiProxy(model, false), (XmlList<RicettaSsnAccertamenti>) xmlmodel.getRicetteSsnAccertamenti());
        copyCollection(new RawRicettaSsnProdottiXmlModelConverter(), model, new RicetteSsnProdottiProxy(model), (XmlList<RicettaSsnProdotti>) xmlmodel.getRicetteSsnProdotti());
        copyCollection(new RawRicettaSsnRicoveriXmlModelConverter(), model, new RicetteSsnAccertamentiProxy(model, true), (XmlList<RicettaSsnRicoveri>) xmlmodel.getRicetteSsnRicoveri());
        // Outcomes are split the same way as prescriptions, by whether their prescribed item is an
        // admission. Ordinary outcomes go here and discharges come last.
        copyCollection(new RawAccertamentoPrescrittoEsitoXmlModelConverter(), model, new EsitiProxy(model, false), (XmlList<com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito>) xmlmodel.getEsiti());
        copyCollection(new RawRicoveroPrescrittoDimissioneXmlModelConverter(), model, new EsitiProxy(model, true), (XmlList<RicoveroPrescrittoDimissione>) xmlmodel.getDimissioni());
    }

    /**
     * Gives copyCollection the visit's prescribed items whose test's isRicovero equals the flag
     * given to the constructor.
     */
    private static class AccertamentiProxy implements ListProxy<AccertamentoPrescritto, Visita> {

        /**
         * Filled once in the constructor, so it is a snapshot: later changes to the visit's list
         * do not show up here.
         */
        private final List<AccertamentoPrescritto> accertamenti = new ArrayList<>();

        public AccertamentiProxy(Visita model, boolean ricoveri) {
            if (model.getAccertamentiPrescritti() != null) {
                for (AccertamentoPrescritto accertamentoPrescritto : model.getAccertamentiPrescritti()) {
                    // Each prescribed item is expected to have a test; the flag comparison puts it
                    // in the admission half or the test half.
                    if (accertamentoPrescritto.getAccertamento().isRicovero() == ricoveri) {
                        accertamenti.add(accertamentoPrescritto);
                    }
                }
            }
        }

        @Override
        public List<AccertamentoPrescritto> collection() {
            return accertamenti;
        }

        @Override
        public boolean add(AccertamentoPrescritto o) {
            return false;
        }

        @Override
        public boolean remove(AccertamentoPrescritto o) {
            return false;
        }
    }

    /**
     * Gives copyCollection the visit's outcomes whose prescribed item's test has isRicovero equal
     * to the flag.
     */
    private static class EsitiProxy implements ListProxy<AccertamentoPrescrittoEsito, Visita> {

        private final List<AccertamentoPrescrittoEsito> esiti = new ArrayList<>();

        public EsitiProxy(Visita model, boolean ricoveri) {
            if (model.getAccertamentiPrescrittiEsiti() != null) {
                for (AccertamentoPrescrittoEsito accertamentoPrescrittoEsito : model.getAccertamentiPrescrittiEsiti()) {
                    // Follows outcome to prescribed item to test before comparing, matching the
                    // split AccertamentiProxy makes on the prescriptions.
                    if (accertamentoPrescrittoEsito.getAccertamentoPrescritto().getAccertamento().isRicovero() == ricoveri) {
                        esiti.add(accertamentoPrescrittoEsito);
                    }
                }
            }
        }

        @Override
        public List<AccertamentoPrescrittoEsito> collection() {
            return esiti;
        }

        @Override
        public boolean add(AccertamentoPrescrittoEsito o) {
            return false;
        }

        @Override
        public boolean remove(AccertamentoPrescrittoEsito o) {
            return false;
        }
    }

    /**
     * Gives copyCollection only the prescriptions whose product is a ProdottoBase.
     */
    private static class ProdottiProxy implements ListProxy<ProdottoPrescritto, Visita> {

        private final List<ProdottoPrescritto> prodotti = new ArrayList<>();

        public ProdottiProxy(Visita model) {
            if (model.getProdottiPrescritti() != null) {
                for (ProdottoPrescritto prodottoPrescritto : model.getProdottiPrescritti()) {
                    // instanceof is false for a null product, so prescriptions without a product
                    // are left out as well.
                    if (prodottoPrescritto.getProdotto() instanceof ProdottoBase) {
                        prodotti.add(prodottoPrescritto);
                    }
                }
            }
        }

        @Override
        public List<ProdottoPrescritto> collection() {
            return prodotti;
        }

        @Override
        public boolean add(ProdottoPrescritto o) {
            return false;
        }

        @Override
        public boolean remove(ProdottoPrescritto o) {
            return false;
        }
    }

    /**
     * Gives copyCollection the visit's forms whose ricoveroToSign matches the flag: false gives
     * test forms and true gives admission forms, as set by the defaults of the two form
     * converters.
     */
    private static class RicetteSsnAccertamentiProxy implements ListProxy<RicettaSsnAccertamento, Visita> {

        private final List<RicettaSsnAccertamento> ricette = new ArrayList<>();

        public RicetteSsnAccertamentiProxy(Visita model, boolean ricoveri) {
            if (model.getRicetteSsnAccertamento() != null) {
                for (RicettaSsnAccertamento ricettaSsnAccertamento : model.getRicetteSsnAccertamento()) {
                    if (ricettaSsnAccertamento.getRicoveroToSign() == ricoveri) {
                        ricette.add(ricettaSsnAccertamento);
                    }
                }
            }
        }

        @Override
        public List<RicettaSsnAccertamento> collection() {
            return ricette;
        }

        @Override
        public boolean add(RicettaSsnAccertamento o) {
            return false;
        }

        @Override
        public boolean remove(RicettaSsnAccertamento o) {
            return false;
        }
    }

    /**
     * Gives copyCollection the product forms whose rows all refer to ProdottoBase products,
     * matching the ProdottiProxy filter on prescriptions.
     */
    private static class RicetteSsnProdottiProxy implements ListProxy<RicettaSsnProdotto, Visita> {

        private final List<RicettaSsnProdotto> ricette = new ArrayList<>();

        public RicetteSsnProdottiProxy(Visita model) {
            if (model.getRicetteSsnProdotto() != null) {
                for (RicettaSsnProdotto ricettaSsnProdotto : model.getRicetteSsnProdotto()) {
                    // salta le ricette con almeno un elemento non riferito a un ProdottoBase
                    boolean salta = false;
                    // The labelled block lets the inner loop stop at the first non-ProdottoBase
                    // row and go straight to the decision below. A form whose element list is null
                    // or empty is kept.
                    scansione:
                    {
                        if (ricettaSsnProdotto.getElementi() != null) {
                            RicettaSsnProdottoElemento ricettaSsnProdottoElemento;
                            for (Iterator<RicettaSsnProdottoElemento> elementiIterator = ricettaSsnProdotto.getElementi().iterator(); elementiIterator.hasNext(); ) {
                                ricettaSsnProdottoElemento = elementiIterator.next();
                                // Each row reaches its product through the prescribed product it
                                // references, so the product checked is the one that ProdottiProxy
                                // would also test.
                                if (!(ricettaSsnProdottoElemento.getProdotto().getProdotto() instanceof ProdottoBase)) {
                                    salta = true;
                                    break scansione;
                                }
                            }
                        }
                    }
                    if (!salta) {
                        ricette.add(ricettaSsnProdotto);
                    }
                }
            }
        }

        @Override
        public List<RicettaSsnProdotto> collection() {
            return ricette;
        }

        @Override
        public boolean add(RicettaSsnProdotto o) {
            return false;
        }

        @Override
        public boolean remove(RicettaSsnProdotto o) {
            return false;
        }
    }

}
