/*
 * Builds the read-write XML node for a visit from the persistence model by filling the visit's own
 * fields and then one XML list for each kind of clinical record. copyFields is the entry point. It
 * passes each model collection, often first narrowed by one of the static filter methods, to
 * copyCollection together with a nested converter built with the new visit node as its parent and
 * the matching XmlListFactory entry. Each nested converter supplies newInstance, copyNoParent and
 * setParent; the esito converter and the three SSN recipe-header converters go one level deeper by
 * handing their own XML node to the converters of their children. All nested converters share one
 * lazily created ObjectFactory, and failed lookups through Services surface as
 * NodoIntegratoreXmlConverterException.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.eumed.commons.enums.ValoreDiapason;
import com.calrafen.integratore.data.ArgomentoCounselling;
import com.calrafen.integratore.data.RitmoCardiaco;
import com.calrafen.integratore.data.TipoCertificatoInps;
import com.calrafen.integratore.data.ValorePolsoPeriferico;
import com.calrafen.integratore.data.ValoreRetinopatia;
import com.calrafen.integratore.xml.base.Accertamento;
import com.calrafen.integratore.xml.base.AccertamentoDettaglio;
import com.calrafen.integratore.xml.base.Ricovero;
import com.calrafen.integratore.xml.rw.visita.CertificatoLibero;
import com.calrafen.integratore.xml.rw.visita.Documento;
import com.calrafen.integratore.xml.rw.visita.ObjectFactory;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamenti;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotti;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnRicoveri;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnRicovero;
import com.calrafen.integratore.xml.rw.visita.RicoveroPrescritto;
import com.calrafen.integratore.xml.rw.visita.RicoveroPrescrittoDimissione;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.model.AccertamentoDettaglioIntegratore;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.Pressione;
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
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaBigDecimal;
import com.calrafen.mercurio.util.UtilitaBigInteger;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *
 * Questo converter si occupa di creare una opportuna istanza in formato xml
 * della visita passata come parametro, come nodo
 * {@link com.calrafen.integratore.xml.rw.visita.Visita}.
 *
 * @see AbstractNodoCrucialeRWXmlNodeConverter
 * @see com.calrafen.integratore.xml.rw.visita.Visita
 */
public final class VisitaNodoCrucialeRWXmlNodeConverter
        extends AbstractNodoCrucialeRWXmlNodeConverter<Visita, com.calrafen.integratore.xml.rw.visita.Visita> {

    /**
     * Single factory shared by every nested converter; it stays null until the first call to
     * getObjectFactoryInstance, so code must reach it only through that method and never read the
     * field directly.
     */
    private static ObjectFactory objectFactory;
    
    /**
     * Creates the factory on the first call and returns that same instance on every later call.
     * Fields set through it take a wrapped element built by one of its create methods, while the
     * other fields take the plain value.
     */
    private static ObjectFactory getObjectFactoryInstance() {
        if (objectFactory == null) {
            objectFactory = new ObjectFactory();
        }
        return objectFactory;
    }
    
    /**
     * Converts a prescribed test that is not a hospitalisation into an accertamento node linked to
     * the visit. copyFields gives it only the items whose Accertamento reports isRicovero false;
     * the same source list, filtered the other way, goes to
     * RicoveroPrescrittoNodoInternoXmlConverter.
     */
    private static class AccertamentoPrescrittoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<AccertamentoPrescritto, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        AccertamentoPrescrittoNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto xml, final AccertamentoPrescritto model) throws NodoIntegratoreXmlConverterException {
            // The regional code is what the XML carries as the accertamento code. When it is null
            // or the empty string, the fixed code literal below is written instead, so this
            // element always has a code; model.getAccertamento() must be non-null, since it is
            // read without a check.
            String codiceRegionale = model.getAccertamento().getCodiceRegionale();
            Accertamento accertamento = new Accertamento();
            accertamento.setCodice(codiceRegionale != null && !"".equals(codiceRegionale) ? codiceRegionale : "99999");
            accertamento.setDescrizione(model.getAccertamento().getDescrizione());
            xml.setGuid(model.id());
            xml.setAccertamento(accertamento);
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataPrescrizione()));
            // The additional description is filled from the internal code of the accertamento,
            // while the regional code has already gone into the accertamento element above and the
            // model description into its descrizione.
            xml.setDescrizioneAggiuntiva(getObjectFactoryInstance().createAccertamentoPrescrittoDescrizioneAggiuntiva(model.getAccertamento().getCodice()));
            // The exemption goes through the shared base converter factory, and the converted
            // result is then wrapped as an optional element.
            xml.setEsenzione(getObjectFactoryInstance().createAccertamentoPrescrittoEsenzione(NodoIntegratoreXmlBaseConverterFactory.getInstance().esenzioneConverter().convert(model.getEsenzione())));
            xml.setMotivazione(getObjectFactoryInstance().createAccertamentoPrescrittoMotivazione(model.getMotivazione()));
            xml.setMutuato(model.isMutuato());
            // A missing priority is not skipped: the enum converter is called with a null id, and
            // whatever it returns is wrapped.
            PrioritaAccertamento prioritaAccertamento = model.getPriorita();
            xml.setPriorita(getObjectFactoryInstance().createAccertamentoPrescrittoPriorita(com.calrafen.integratore.data.PrioritaAccertamento.converter.stringToEnum(prioritaAccertamento == null ? null : prioritaAccertamento.id())));
            xml.setStrutturaErogante(getObjectFactoryInstance().createAccertamentoPrescrittoStrutturaErogante(NodoIntegratoreXmlBaseConverterFactory.getInstance().strutturaEroganteConverter().convert(model.getStrutturaErogante())));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto();
        }
    
        /**
         * Links the new node back to the visit node given to the constructor. Every nested
         * converter in this class repeats this pattern, each with the parent type of its own
         * level.
         */
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts an INPS certificate of the visit: patient name, diagnosis, start, end and issue
     * dates, nosology, type and shift flag.
     */
    private static class CertificatoInpsNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<CertificatoInps, com.calrafen.integratore.xml.rw.visita.CertificatoInps, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        CertificatoInpsNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.CertificatoInps xml, final CertificatoInps model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            xml.setCognomeNome(model.getCognomeNome());
            xml.setDataFine(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataFine()));
            xml.setDataInizio(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataInizio()));
            xml.setDataRilascio(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataRilascioCertificato()));
            xml.setDiagnosi(model.getDiagnosi());
            xml.setNosologia(getObjectFactoryInstance().createCertificatoInpsNosologia(NodoIntegratoreXmlBaseConverterFactory.getInstance().nosologiaConverter().convert(model.getNosologia())));
            // getTipo() must be non-null here, because its codice() is read directly and then
            // mapped to the XML enum by that string.
            xml.setTipo(TipoCertificatoInps.converter.stringToEnum(model.getTipo().codice()));
            xml.setTurni(model.isTurni());
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.CertificatoInps newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.CertificatoInps();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.CertificatoInps xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts a free-text certificate; only its identifier and text are copied.
     */
    private static class CertificatoLiberoEmessoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<CertificatoLiberoEmesso, CertificatoLibero, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        CertificatoLiberoEmessoNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final CertificatoLibero xml, final CertificatoLiberoEmesso model) {
            xml.setGuid(model.id());
            xml.setTesto(model.getTesto());
        }
    
        @Override
        CertificatoLibero newInstance() {
            return new CertificatoLibero();
        }
    
        @Override
        void setParent(final CertificatoLibero xml) {
            xml.setVisita(getParent());
        }
    }
    
    /**
     * Converts an abdominal circumference reading, with its date and its length turned into a
     * BigDecimal by UtilitaBigDecimal.valueOf.
     */
    private static class CirconferenzaAddominaleNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<CirconferenzaAddominale, com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        CirconferenzaAddominaleNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale xml, final CirconferenzaAddominale model) {
            xml.setGuid(model.id());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            xml.setLunghezza(UtilitaBigDecimal.valueOf(model.getLunghezza()));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts a counselling entry, with its topic mapped to the XML enum and its optional note
     * wrapped.
     */
    private static class CounsellingNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<Counselling, com.calrafen.integratore.xml.rw.visita.Counselling, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        CounsellingNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.Counselling xml, final Counselling model) {
            xml.setGuid(model.id());
            // getArgomento() must be non-null, since its id is read directly and matched against
            // the XML enum by string.
            xml.setArgomento(ArgomentoCounselling.converter.stringToEnum(model.getArgomento().id()));
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            xml.setNota(getObjectFactoryInstance().createCounsellingNota(model.getNota()));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.Counselling newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.Counselling();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.Counselling xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts a tuning-fork test reading and maps its two-valued model enum onto the XML enum.
     */
    private static class DiapasonNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<Diapason, com.calrafen.integratore.xml.rw.visita.Diapason, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        DiapasonNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.Diapason xml, final Diapason model) {
            ValoreDiapason valoreDiapason = model.getValore();
            xml.setGuid(model.id());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            // Three cases: a null model value gives null, NEGATIVO gives _NEGATIVO, and any other
            // model value gives _POSITIVO.
            xml.setValore(valoreDiapason == null ? null : valoreDiapason == ValoreDiapason.NEGATIVO ? com.calrafen.integratore.data.ValoreDiapason._NEGATIVO : com.calrafen.integratore.data.ValoreDiapason._POSITIVO);
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.Diapason newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.Diapason();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.Diapason xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Turns an esito of a hospitalisation into a discharge node. copyFields passes it the esiti
     * whose accertamento is a ricovero, while the remaining esiti from the same list go to
     * AccertamentoPrescrittoEsitoNodoInternoXmlConverter.
     */
    private static class RicoveroPrescrittoDimissioneNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<AccertamentoPrescrittoEsito, RicoveroPrescrittoDimissione, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        RicoveroPrescrittoDimissioneNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final RicoveroPrescrittoDimissione xml, final AccertamentoPrescrittoEsito model) throws NodoIntegratoreXmlConverterException {

            // The start of the stay is taken from the prescription date of the linked accertamento
            // prescritto, not from any date on the esito itself.
            xml.setDataInizioDegenza(UtilitaDate.convertToXMLGregorianCalendar(false, model.getAccertamentoPrescritto().getDataPrescrizione()));
            // The discharge date falls back to the visit date when the esito has none, so
            // model.getVisita() must be set whenever getData() returns null.
            xml.setDataDimissione(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData() != null ? model.getData() : model.getVisita().getData()));
            // The linked prescription is converted again through the base factory and embedded in
            // the discharge node.
            xml.setRicoveroPrescritto(NodoIntegratoreXmlBaseConverterFactory.getInstance().ricoveroPrescrittoConverter().convert(model.getAccertamentoPrescritto()));
            // The report text of the esito is what is sent as the SDO element.
            xml.setSdo(getObjectFactoryInstance().createRicoveroPrescrittoDimissioneSdo(model.getReferto()));
        }
    
        @Override
        RicoveroPrescrittoDimissione newInstance() {
            return new RicoveroPrescrittoDimissione();
        }
    
        @Override
        void setParent(final RicoveroPrescrittoDimissione xml) {
            xml.setVisita(getParent());
        }
    }
    
    /**
     * Converts the esito of an ordinary test, including its range, value, result and report, and
     * builds two child lists: details and attached documents.
     */
    private static class AccertamentoPrescrittoEsitoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<AccertamentoPrescrittoEsito, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        AccertamentoPrescrittoEsitoNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito xml, final AccertamentoPrescrittoEsito model) throws NodoIntegratoreXmlConverterException {
            // The prescription this esito answers is embedded through the base factory's
            // accertamento prescritto converter.
            xml.setAccertamentoPrescritto(NodoIntegratoreXmlBaseConverterFactory.getInstance().accertamentoPrescrittoConverter().convert(model.getAccertamentoPrescritto()));
            // Same fallback as for discharges: without its own date the esito takes the visit
            // date, so getVisita() must then be non-null.
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData() != null ? model.getData() : model.getVisita().getData()));
            xml.setMassimo(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoMassimo(UtilitaBigDecimal.valueOf(model.getMassimo())));
            xml.setMinimo(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoMinimo(UtilitaBigDecimal.valueOf(model.getMinimo())));
            xml.setReferto(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoReferto(model.getReferto()));
            // The result text passes through UtilitaString.valorizeOrNull before being wrapped;
            // the numeric fields around it go through UtilitaBigDecimal.valueOf.
            xml.setRisultato(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoRisultato(UtilitaString.valorizeOrNull(model.getRisultato())));
            xml.setValore(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoValore(UtilitaBigDecimal.valueOf(model.getValore())));
            // The detail converter receives this esito node, not the visit, as its parent, so each
            // detail links to the esito. Details with no integrator code are dropped first by
            // filterEsitiDettagli, which keeps the lookup below from failing for them.
            xml.setDettagli(copyCollection(
                    new AccertamentoPrescrittoEsitoDettaglioNodoInternoXmlConverter(xml), 
                    VisitaNodoCrucialeRWXmlNodeConverter.filterEsitiDettagli(model.getDettagli()), 
                    XmlListFactory.dettagli));
            // Documents are copied without filtering and also link to this esito node rather than
            // to the visit.
            xml.setDocumenti(copyCollection(new DocumentoNodoInternoXmlConverter(xml), model.getDocumenti(), XmlListFactory.documenti));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts one detail of an esito, replacing the model's detail code with the code of its
     * integrator record.
     */
    private static class AccertamentoPrescrittoEsitoDettaglioNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<AccertamentoPrescrittoEsitoDettaglio, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito> {
    
        AccertamentoPrescrittoEsitoDettaglioNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio xml, final AccertamentoPrescrittoEsitoDettaglio model) throws NodoIntegratoreXmlConverterException {
            // The same lookup as in filterEsitiDettagli is repeated here to obtain the integrator
            // code. That filter has already dropped details for which the lookup threw or returned
            // null, so these two throws are reached only when this second lookup gives a different
            // outcome.
            AccertamentoDettaglioIntegratore accertamentoDettaglioIntegratore;
            try {
                accertamentoDettaglioIntegratore = Services.accertamentoDettaglioIntegratoreService.loadByAccertamentoDettaglio(model.getDettaglio());
            } catch (Exception ex) {
                // getDettaglio() must be non-null, since its description is read both for the
                // error message and for the XML element.
                throw new NodoIntegratoreXmlConverterException("Dettaglio accertamento " + model.getDettaglio().getDescrizione() + " non presente", ex);
            }
            if (accertamentoDettaglioIntegratore == null) {
                throw new NodoIntegratoreXmlConverterException("Dettaglio accertamento " + model.getDettaglio().getDescrizione() + " non presente");
            }
            // The code comes from the integrator record while the description is the model
            // detail's own, so the two fields can come from different sources.
            AccertamentoDettaglio accertamentoDettaglio = new AccertamentoDettaglio();
            accertamentoDettaglio.setCodice(accertamentoDettaglioIntegratore.getCodice());
            accertamentoDettaglio.setDescrizione(model.getDettaglio().getDescrizione());
            xml.setGuid(model.id());
            xml.setDettaglio(accertamentoDettaglio);
            xml.setMassimo(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoDettaglioMassimo(UtilitaBigDecimal.valueOf(model.getMassimo())));
            xml.setMinimo(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoDettaglioMinimo(UtilitaBigDecimal.valueOf(model.getMinimo())));
            xml.setRisultato(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoDettaglioRisultato(UtilitaString.valorizeOrNull(model.getRisultato())));
            xml.setValore(getObjectFactoryInstance().createAccertamentoPrescrittoEsitoDettaglioValore(UtilitaBigDecimal.valueOf(model.getValore())));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio xml) {
            xml.setAccertamentoPrescrittoEsito(getParent());
        }
    }
    
    
    /**
     * Converts a document attached to an esito; it links to the esito node passed to its
     * constructor.
     */
    private static class DocumentoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<DocumentoAccertamentoPrescrittoEsito, Documento, com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito> {
    
        DocumentoNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final Documento xml, final DocumentoAccertamentoPrescrittoEsito model) {
            xml.setGuid(model.id());
            // The content is wrapped as an optional element, as is the extension below, while the
            // description is set as a plain value.
            xml.setContenuto(getObjectFactoryInstance().createDocumentoContenuto(model.getContenuto()));
            xml.setDescrizione(model.getDescrizione());
            // The model's tipo is what is sent as the file extension.
            xml.setEstensione(getObjectFactoryInstance().createDocumentoEstensione(model.getTipo()));
        }
    
        @Override
        Documento newInstance() {
            return new Documento();
        }
    
        @Override
        void setParent(final Documento xml) {
            xml.setAccertamentoPrescrittoEsito(getParent());
        }
    }
    
    
    /**
     * Converts a peripheral pulse reading covering six sites, carotid, pedal and radial on each
     * side, plus its date.
     */
    private static class PolsoPerifericoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<PolsoPeriferico, com.calrafen.integratore.xml.rw.visita.PolsoPeriferico, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        PolsoPerifericoNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.PolsoPeriferico xml, final PolsoPeriferico model) {
            xml.setGuid(model.id());
            // Each of the six sites is mapped the same way: a null site gives a null wrapped
            // value; otherwise its code is turned into a string by concatenating it with the empty
            // string and looked up in ValorePolsoPeriferico by that string.
            xml.setCarotideoDX(getObjectFactoryInstance().createPolsoPerifericoCarotideoDX(model.getCarotideoDX() == null ? null : ValorePolsoPeriferico.converter.stringToEnum("" + model.getCarotideoDX().codice())));
            xml.setCarotideoSX(getObjectFactoryInstance().createPolsoPerifericoCarotideoSX(model.getCarotideoSX() == null ? null : ValorePolsoPeriferico.converter.stringToEnum("" + model.getCarotideoSX().codice())));
            xml.setPedideoDX(getObjectFactoryInstance().createPolsoPerifericoPedideoDX(model.getPedideoDX() == null ? null : ValorePolsoPeriferico.converter.stringToEnum("" + model.getPedideoDX().codice())));
            xml.setPedideoSX(getObjectFactoryInstance().createPolsoPerifericoPedideoSX(model.getPedideoSX() == null ? null : ValorePolsoPeriferico.converter.stringToEnum("" + model.getPedideoSX().codice())));
            xml.setRadialeDX(getObjectFactoryInstance().createPolsoPerifericoRadialeDX(model.getRadialeDX() == null ? null : ValorePolsoPeriferico.converter.stringToEnum("" + model.getRadialeDX().codice())));
            xml.setRadialeSX(getObjectFactoryInstance().createPolsoPerifericoRadialeSX(model.getRadialeSX() == null ? null : ValorePolsoPeriferico.converter.stringToEnum("" + model.getRadialeSX().codice())));
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.PolsoPeriferico newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.PolsoPeriferico();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.PolsoPeriferico xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts a blood pressure reading, bringing heart rate and both pressure bounds into the
     * range 1 to 999 before they are written.
     */
    private static class PressioneNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<Pressione, com.calrafen.integratore.xml.rw.visita.Pressione, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        PressioneNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.Pressione xml, final Pressione model) {
            xml.setGuid(model.id());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            // The heart rate is kept only when it lies between 1 and 999: for example 72 is sent
            // as is, while 0 or 1200 are replaced by null and sent as an empty value.
            Integer frequenzaCardiaca = model.getFrequenzaCardiaca();
            if (frequenzaCardiaca != null) {
                int ifq = frequenzaCardiaca;
                if ((ifq <= 0 || ifq >= 1000)) {
                    frequenzaCardiaca = null;
                }
            }
            xml.setFrequenzaCardiaca(getObjectFactoryInstance().createPressioneFrequenzaCardiaca(UtilitaBigInteger.valueOf(frequenzaCardiaca)));
            TipoRitmoCardiaco tipoRitmoCardiaco = model.getTipoRitmoCardiaco();
            // A missing rhythm type is passed to the enum converter as a null id; the free-text
            // rhythm description is sent separately below.
            xml.setRitmoCardiaco(getObjectFactoryInstance().createPressioneRitmoCardiaco(RitmoCardiaco.converter.stringToEnum(tipoRitmoCardiaco == null ? null : tipoRitmoCardiaco.id())));
            xml.setRitmoCardiacoDescrizione(getObjectFactoryInstance().createPressioneRitmoCardiacoDescrizione(model.getRitmoCardiaco()));
            // Both bounds are kept within 1 to 999, and a bound out of range is rebuilt from the
            // other at a distance of 40 when the other is present. For example min 0 with max 130
            // gives min 90 and max 130, while min 80 with max 0 gives min 80 and max 120.
            Integer valoreMassimo = model.getValoreMassimo();
            Integer valoreMinimo = model.getValoreMinimo();
            // A missing bound counts as 0 in the int copies, but the Integer variables keep the
            // null, so a missing bound is sent as null and never invented from the other.
            int ivmax = valoreMassimo == null ? 0 : valoreMassimo;
            int ivmin = valoreMinimo == null ? 0 : valoreMinimo;
            if (valoreMinimo != null) {
                // The minimum is derived from the raw maximum, which may itself be out of range;
                // the clamps below pull the result back. For example min 2000 with max 1200 gives
                // 1160 here, then 999.
                if ((ivmin <= 0 || ivmin >= 1000 ) && valoreMassimo != null) {
                    ivmin = ivmax - 40;
                }
                // This also covers a minimum out of range with no maximum: min 0 and max null
                // skips the derivation above and becomes 1 here.
                if (ivmin <= 0) {
                    ivmin = 1;
                }
                if (ivmin >= 1000) {
                    ivmin = 999;
                }
                // Order matters: the minimum is settled first, so the maximum below is rebuilt
                // from the corrected minimum rather than from the raw one.
                valoreMinimo = ivmin;
            }
            xml.setValoreMinimo(UtilitaBigInteger.valueOf(valoreMinimo));
            if (valoreMassimo != null) {
                // Uses the corrected ivmin. With both bounds 0, the minimum became 0 - 40 = -40
                // and then 1 above, and the maximum becomes 1 + 40 = 41 here.
                if ((ivmax <= 0 || ivmax >= 1000 ) && valoreMinimo != null) {
                    ivmax = ivmin + 40;
                }
                if (ivmax <= 0) {
                    ivmax = 1;
                }
                // Continuing the example above, min 999 with max 1200 gives 1039 here and then
                // 999, so after clamping both bounds can end up equal.
                if (ivmax >= 1000) {
                    ivmax = 999;
                }
                valoreMassimo = ivmax;
            }
            xml.setValoreMassimo(UtilitaBigInteger.valueOf(valoreMassimo));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.Pressione newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.Pressione();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.Pressione xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts a service performed during the visit; copyFields passes only those chosen by
     * filterPrestazioni, that is the ones whose prestazione reports isBloccato true.
     */
    private static class PrestazioneErogataNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<PrestazioneErogata, com.calrafen.integratore.xml.rw.visita.PrestazioneErogata, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        PrestazioneErogataNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.PrestazioneErogata xml, final PrestazioneErogata model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            xml.setDiagnosi(getObjectFactoryInstance().createPrestazioneErogataDiagnosi(model.getDiagnosi()));
            // The performed service itself is embedded through the base factory, while the
            // diagnosis is wrapped as optional.
            xml.setPrestazione(NodoIntegratoreXmlBaseConverterFactory.getInstance().prestazioneConverter().convert(model.getPrestazione()));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.PrestazioneErogata newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.PrestazioneErogata();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.PrestazioneErogata xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts a prescribed product, refusing any product that is not a ProdottoBase.
     */
    private static class ProdottoPrescrittoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<ProdottoPrescritto, com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        ProdottoPrescrittoNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto xml, final ProdottoPrescritto model) throws NodoIntegratoreXmlConverterException {
            // Only ProdottoBase products can be sent. filterProdotti has already removed other
            // products, and null ones, from the list that copyFields passes, so along that path
            // this check does not fail.
            if (model.getProdotto() != null && !(model.getProdotto() instanceof ProdottoBase)) {
                throw new NodoIntegratoreXmlConverterException("Prodotto " + model.getProdotto().getCodice() + " non standard");
            }
            xml.setGuid(model.id());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataPrescrizione()));
            xml.setEsenzione(getObjectFactoryInstance().createProdottoPrescrittoEsenzione(NodoIntegratoreXmlBaseConverterFactory.getInstance().esenzioneConverter().convert(model.getEsenzione())));
            xml.setMutuato(model.isMutuato());
            xml.setNonSostituibile(model.isNonSostituibile());
            xml.setNota(getObjectFactoryInstance().createProdottoPrescrittoNota(model.getNota()));
            xml.setNotaAifa(getObjectFactoryInstance().createProdottoPrescrittoNotaAifa(model.getNotaAifa()));
            // The cast relies on the check above; a null product passes that check and reaches the
            // product converter as null.
            xml.setProdotto(NodoIntegratoreXmlBaseConverterFactory.getInstance().prodottoConverter().convert((ProdottoBase) model.getProdotto()));
            xml.setQuantita(UtilitaBigInteger.valueOf(model.getQuantita()));
            xml.setQuota(getObjectFactoryInstance().createProdottoPrescrittoQuota(UtilitaBigDecimal.valueOf(model.getQuota())));
            xml.setRipetibile(model.isRipetibile());
            Posologia posologia = model.getPosologia();
            // Only the posology description is sent, and it is null when the prescription has no
            // posology.
            xml.setPosologia(getObjectFactoryInstance().createProdottoPrescrittoPosologia(posologia == null ? null : posologia.getDescrizione()));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts a retinopathy reading; its value is mapped through its code as a string, as for the
     * pulse sites.
     */
    private static class RetinopatiaNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<Retinopatia, com.calrafen.integratore.xml.rw.visita.Retinopatia, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        RetinopatiaNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.Retinopatia xml, final Retinopatia model) {
            xml.setGuid(model.id());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            // The model's note field is what fills the XML nota element.
            xml.setNota(getObjectFactoryInstance().createRetinopatiaNota(model.getNote()));
            xml.setValore(model.getValore() == null ? null : ValoreRetinopatia.converter.stringToEnum("" + model.getValore().codice()));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.Retinopatia newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.Retinopatia();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.Retinopatia xml) {
            xml.setVisita(getParent());
        }
    }
    
    /**
     * Converts an SSN recipe for tests into its XML header, resolving exemption and priority codes
     * through the services and then converting its rows as children.
     */
    private static class RicettaSsnAccertamentiNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<RicettaSsnAccertamento, RicettaSsnAccertamenti, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        RicettaSsnAccertamentiNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final RicettaSsnAccertamenti xml, final RicettaSsnAccertamento model) throws NodoIntegratoreXmlConverterException {
            // The combined province and ASL string, with null turned into empty and then trimmed,
            // drives both codiceAsl and siglaProvincia below.
            String siglaProvinciaCodiceAsl = UtilitaString.removeNull(model.getSiglaProvinciaCodiceAsl()).trim(); 
            Esenzione esenzione = null;
            // The exemption is loaded only for a non-blank code; a blank code leaves it null, and
            // a lookup that throws is wrapped in an exception that names the code.
            if (!UtilitaString.removeNull(model.getCodiceEsenzione()).trim().equals("")) {
                try {
                    esenzione = Services.esenzioneService.loadByCodice(UtilitaString.removeNull(model.getCodiceEsenzione()).trim());
                } catch (Exception ex) {
                    throw new NodoIntegratoreXmlConverterException("Esenzione " + model.getCodiceEsenzione() + " non presente", ex);
                }
            }
            // The priority is resolved the same way: only for a non-blank code, with a thrown
            // lookup error wrapped and naming the code.
            PrioritaAccertamento prioritaAccertamento = null;
            if (!UtilitaString.removeNull(model.getPrioritaDellaPrestazione()).trim().equals("")) {
                try {
                    prioritaAccertamento = Services.prioritaAccertamentoService.loadByCodice(UtilitaString.removeNull(model.getPrioritaDellaPrestazione()).trim());
                } catch (Exception ex) {
                    throw new NodoIntegratoreXmlConverterException("Priorità " + model.getPrioritaDellaPrestazione() + " non presente", ex);
                }
            }
            xml.setGuid(model.id());
            xml.setAdesionePrivacy(getObjectFactoryInstance().createRicettaSsnAccertamentiAdesionePrivacy(model.getAdesionePrivacy()));
            xml.setAltro(model.getAltroToSign());
            // The ASL element comes from the patient of the visit, not from the recipe's own
            // string, so getVisita().getPaziente() must be non-null here.
            xml.setAsl(NodoIntegratoreXmlBaseConverterFactory.getInstance().aslConverter().convert(model.getVisita().getPaziente().getAsl()));
            // An empty string gives no ASL code; any other value is passed to UtilitaString.right
            // with a length of three.
            xml.setCodiceAsl(getObjectFactoryInstance().createRicettaSsnAccertamentiCodiceAsl(siglaProvinciaCodiceAsl.length() == 0 ? null : UtilitaString.right(siglaProvinciaCodiceAsl, 3)));
            xml.setCodiceBarreStampato(model.getStampaCodiceBarre());
            xml.setCodiceFiscale(model.getCodiceFiscale());
            xml.setCognomeNome(model.getCognomeNome());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            xml.setEsenzione(getObjectFactoryInstance().createRicettaSsnAccertamentiEsenzione(NodoIntegratoreXmlBaseConverterFactory.getInstance().esenzioneConverter().convert(esenzione)));
            xml.setEsenzioneReddito(model.getRedditoToSign());
            xml.setIndirizzo(getObjectFactoryInstance().createRicettaSsnAccertamentiIndirizzo(model.getIndirizzo()));
            xml.setMotivazione(getObjectFactoryInstance().createRicettaSsnAccertamentiMotivazione(model.getMotivoPrescrizioni()));
            xml.setNumeroConfezioni(UtilitaBigInteger.valueOf(Integer.valueOf(model.getNumeroDiConfezioni())));
            xml.setPriorita(getObjectFactoryInstance().createRicettaSsnAccertamentiPriorita(prioritaAccertamento == null ? null : com.calrafen.integratore.data.PrioritaAccertamento.converter.stringToEnum(prioritaAccertamento.id())));
            // The province is sent only when the string has at least five characters, so a value
            // of three characters yields an ASL code but no province.
            xml.setSiglaProvincia(getObjectFactoryInstance().createRicettaSsnAccertamentiSiglaProvincia(siglaProvinciaCodiceAsl.length() < 5 ? null : UtilitaString.left(siglaProvinciaCodiceAsl, 2)));
            xml.setSuggerito(model.getSuggerimentoToSign());
            xml.setTestoAsl(getObjectFactoryInstance().createRicettaSsnAccertamentiTestoAsl(model.getNextSiglaProvinciaCodiceAsl()));
            xml.setTipoRicetta(getObjectFactoryInstance().createRicettaSsnAccertamentiTipoRicetta(model.getTipoRicetta()));
            // The rows are converted with this recipe node as their parent.
            // filterRicetteSsnAccertamenti has already kept only recipes whose every row has an
            // accertamento, which the row converter reads.
            xml.setAccertamentiConcessi(copyCollection(new RicettaSsnAccertamentoNodoInternoXmlConverter(xml), model.getElementi(), XmlListFactory.accertamentiConcessi));
        }
    
        @Override
        RicettaSsnAccertamenti newInstance() {
            return new RicettaSsnAccertamenti();
        }
    
        @Override
        void setParent(final RicettaSsnAccertamenti xml) {
            xml.setVisita(getParent());
        }
    }
    
    /**
     * Converts one row of a test recipe: its prescription through the base factory and its row
     * text.
     */
    private static class RicettaSsnAccertamentoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<RicettaSsnAccertamentoElemento, com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento, RicettaSsnAccertamenti> {
    
        RicettaSsnAccertamentoNodoInternoXmlConverter(final RicettaSsnAccertamenti parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento xml, final RicettaSsnAccertamentoElemento model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            xml.setAccertamentoPrescritto(NodoIntegratoreXmlBaseConverterFactory.getInstance().ricettaSsnAccertamentoPrescrittoConverter().convert(model.getAccertamento()));
            xml.setRiga(model.getRiga());
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento xml) {
            xml.setRicettaSsnAccertamenti(getParent());
        }
    }
    
    
    /**
     * Converts an SSN recipe for products. It resolves only the exemption, since this header has
     * no priority, and it adds the DPC flag.
     */
    private static class RicettaSsnProdottiNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<RicettaSsnProdotto, RicettaSsnProdotti, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        RicettaSsnProdottiNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final RicettaSsnProdotti xml, final RicettaSsnProdotto model) throws NodoIntegratoreXmlConverterException {
            String siglaProvinciaCodiceAsl = UtilitaString.removeNull(model.getSiglaProvinciaCodiceAsl()).trim(); 
            Esenzione esenzione = null;
            if (!UtilitaString.removeNull(model.getCodiceEsenzione()).trim().equals("")) {
                try {
                    esenzione = Services.esenzioneService.loadByCodice(UtilitaString.removeNull(model.getCodiceEsenzione()).trim());
                } catch (Exception ex) {
                    throw new NodoIntegratoreXmlConverterException("Esenzione " + model.getCodiceEsenzione() + " non presente", ex);
                }
            }
            xml.setGuid(model.id());
            xml.setAdesionePrivacy(getObjectFactoryInstance().createRicettaSsnProdottiAdesionePrivacy(model.getAdesionePrivacy()));
            xml.setAltro(model.getAltroToSign());
            xml.setAsl(NodoIntegratoreXmlBaseConverterFactory.getInstance().aslConverter().convert(model.getVisita().getPaziente().getAsl()));
            xml.setCodiceAsl(getObjectFactoryInstance().createRicettaSsnProdottiCodiceAsl(siglaProvinciaCodiceAsl.length() == 0 ? null : UtilitaString.right(siglaProvinciaCodiceAsl, 3)));
            xml.setCodiceBarreStampato(model.getStampaCodiceBarre());
            xml.setCodiceFiscale(model.getCodiceFiscale());
            // Unlike the test and hospitalisation headers, the patient name here is set as a
            // wrapped optional element.
            xml.setCognomeNome(getObjectFactoryInstance().createRicettaSsnProdottiCognomeNome(model.getCognomeNome()));
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            // The DPC flag is true whenever the model's DPC string is non-blank; the string itself
            // is not sent.
            xml.setDpc(!UtilitaString.removeNull(model.getDpc()).trim().equals(""));
            xml.setEsenzione(getObjectFactoryInstance().createRicettaSsnProdottiEsenzione(NodoIntegratoreXmlBaseConverterFactory.getInstance().esenzioneConverter().convert(esenzione)));
            xml.setEsenzioneReddito(model.getRedditoToSign());
            xml.setIndirizzo(getObjectFactoryInstance().createRicettaSsnProdottiIndirizzo(model.getIndirizzo()));
            xml.setMotivazione(getObjectFactoryInstance().createRicettaSsnProdottiMotivazione(model.getMotivoPrescrizioni()));
            xml.setNumeroConfezioni(UtilitaBigInteger.valueOf(Integer.valueOf(model.getNumeroDiConfezioni())));
            // Same length rule as for test recipes: a province only from five characters up, an
            // ASL code from any non-empty value.
            xml.setSiglaProvincia(getObjectFactoryInstance().createRicettaSsnProdottiSiglaProvincia(siglaProvinciaCodiceAsl.length() < 5 ? null : UtilitaString.left(siglaProvinciaCodiceAsl, 2)));
            xml.setSuggerito(model.getSuggerimentoToSign());
            xml.setTestoAsl(getObjectFactoryInstance().createRicettaSsnProdottiTestoAsl(model.getNextSiglaProvinciaCodiceAsl()));
            xml.setTipoRicetta(getObjectFactoryInstance().createRicettaSsnProdottiTipoRicetta(model.getTipoRicetta()));
            // The rows link to this recipe node. filterRicetteSsnProdotti has already kept only
            // recipes in which every row has a prescribed ProdottoBase product.
            xml.setProdottiConcessi(copyCollection(new RicettaSsnProdottoNodoInternoXmlConverter(xml), model.getElementi(), XmlListFactory.prodottiConcessi));
        }
    
        @Override
        RicettaSsnProdotti newInstance() {
            return new RicettaSsnProdotti();
        }
    
        @Override
        void setParent(final RicettaSsnProdotti xml) {
            xml.setVisita(getParent());
        }
    }
    
    
    /**
     * Converts one row of a product recipe: the prescribed product, the first row text, and the
     * optional second row and AIFA note.
     */
    private static class RicettaSsnProdottoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<RicettaSsnProdottoElemento, com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto, RicettaSsnProdotti> {
    
        RicettaSsnProdottoNodoInternoXmlConverter(final RicettaSsnProdotti parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto xml, final RicettaSsnProdottoElemento model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            xml.setProdottoPrescritto(NodoIntegratoreXmlBaseConverterFactory.getInstance().ricettaSsnProdottoPrescrittoConverter().convert(model.getProdotto()));
            xml.setRiga1(model.getRiga1());
            xml.setRiga2(getObjectFactoryInstance().createRicettaSsnProdottoRiga2(model.getRiga2()));
            xml.setNotaAifa(getObjectFactoryInstance().createRicettaSsnProdottoNotaAifa(model.getNotaAifa()));
        }
    
        @Override
        com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto newInstance() {
            return new com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto();
        }
    
        @Override
        void setParent(final com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto xml) {
            xml.setRicettaSsnProdotti(getParent());
        }
    }
    
    /**
     * Converts an SSN recipe for hospitalisations. It uses the same model type as test recipes;
     * copyFields chooses these recipes by passing true to filterRicetteSsnAccertamenti.
     */
    private static class RicettaSsnRicoveriNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<RicettaSsnAccertamento, RicettaSsnRicoveri, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        RicettaSsnRicoveriNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final RicettaSsnRicoveri xml, final RicettaSsnAccertamento model) throws NodoIntegratoreXmlConverterException {
            // Exemption, priority, ASL and province are resolved exactly as in the test recipe
            // converter above, with the same blank-code and length rules.
            String siglaProvinciaCodiceAsl = UtilitaString.removeNull(model.getSiglaProvinciaCodiceAsl()).trim(); 
            Esenzione esenzione = null;
            if (!UtilitaString.removeNull(model.getCodiceEsenzione()).trim().equals("")) {
                try {
                    esenzione = Services.esenzioneService.loadByCodice(UtilitaString.removeNull(model.getCodiceEsenzione()).trim());
                } catch (Exception ex) {
                    throw new NodoIntegratoreXmlConverterException("Esenzione " + model.getCodiceEsenzione() + " non presente", ex);
                }
            }
            PrioritaAccertamento prioritaAccertamento = null;
            if (!UtilitaString.removeNull(model.getPrioritaDellaPrestazione()).trim().equals("")) {
                try {
                    prioritaAccertamento = Services.prioritaAccertamentoService.loadByCodice(UtilitaString.removeNull(model.getPrioritaDellaPrestazione()).trim());
                } catch (Exception ex) {
                    throw new NodoIntegratoreXmlConverterException("Priorità " + model.getPrioritaDellaPrestazione() + " non presente", ex);
                }
            }
            xml.setGuid(model.id());
            xml.setAdesionePrivacy(getObjectFactoryInstance().createRicettaSsnRicoveriAdesionePrivacy(model.getAdesionePrivacy()));
            xml.setAltro(model.getAltroToSign());
            xml.setAsl(NodoIntegratoreXmlBaseConverterFactory.getInstance().aslConverter().convert(model.getVisita().getPaziente().getAsl()));
            xml.setCodiceAsl(getObjectFactoryInstance().createRicettaSsnRicoveriCodiceAsl(siglaProvinciaCodiceAsl.length() == 0 ? null : UtilitaString.right(siglaProvinciaCodiceAsl, 3)));
            xml.setCodiceBarreStampato(model.getStampaCodiceBarre());
            xml.setCodiceFiscale(model.getCodiceFiscale());
            xml.setCognomeNome(model.getCognomeNome());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getData()));
            xml.setEsenzione(getObjectFactoryInstance().createRicettaSsnRicoveriEsenzione(NodoIntegratoreXmlBaseConverterFactory.getInstance().esenzioneConverter().convert(esenzione)));
            xml.setEsenzioneReddito(model.getRedditoToSign());
            xml.setIndirizzo(getObjectFactoryInstance().createRicettaSsnRicoveriIndirizzo(model.getIndirizzo()));
            xml.setMotivazione(getObjectFactoryInstance().createRicettaSsnRicoveriMotivazione(model.getMotivoPrescrizioni()));
            xml.setNumeroConfezioni(UtilitaBigInteger.valueOf(Integer.valueOf(model.getNumeroDiConfezioni())));
            xml.setPriorita(getObjectFactoryInstance().createRicettaSsnRicoveriPriorita(prioritaAccertamento == null ? null : com.calrafen.integratore.data.PrioritaAccertamento.converter.stringToEnum(prioritaAccertamento.id())));
            xml.setSiglaProvincia(getObjectFactoryInstance().createRicettaSsnRicoveriSiglaProvincia(siglaProvinciaCodiceAsl.length() < 5 ? null : UtilitaString.left(siglaProvinciaCodiceAsl, 2)));
            xml.setSuggerito(model.getSuggerimentoToSign());
            xml.setTestoAsl(getObjectFactoryInstance().createRicettaSsnRicoveriTestoAsl(model.getNextSiglaProvinciaCodiceAsl()));
            xml.setTipoRicetta(getObjectFactoryInstance().createRicettaSsnRicoveriTipoRicetta(model.getTipoRicetta()));
            // The rows are converted by the hospitalisation row converter with this node as their
            // parent.
            xml.setRicoveriConcessi(copyCollection(new RicettaSsnRicoveroNodoInternoXmlConverter(xml), model.getElementi(), XmlListFactory.ricoveriConcessi));
        }
    
        @Override
        RicettaSsnRicoveri newInstance() {
            return new RicettaSsnRicoveri();
        }
    
        @Override
        void setParent(final RicettaSsnRicoveri xml) {
            xml.setVisita(getParent());
        }
    }
    
    /**
     * Converts one row of a hospitalisation recipe: its prescribed hospitalisation through the
     * base factory and its row text.
     */
    private static class RicettaSsnRicoveroNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<RicettaSsnAccertamentoElemento, RicettaSsnRicovero, RicettaSsnRicoveri> {
    
        RicettaSsnRicoveroNodoInternoXmlConverter(final RicettaSsnRicoveri parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final RicettaSsnRicovero xml, final RicettaSsnAccertamentoElemento model) throws NodoIntegratoreXmlConverterException {
            xml.setGuid(model.id());
            xml.setRicoveroPrescritto(NodoIntegratoreXmlBaseConverterFactory.getInstance().ricettaSsnRicoveroPrescrittoConverter().convert(model.getAccertamento()));
            xml.setRiga(model.getRiga());
        }
    
        @Override
        RicettaSsnRicovero newInstance() {
            return new RicettaSsnRicovero();
        }
    
        @Override
        void setParent(final RicettaSsnRicovero xml) {
            xml.setRicettaSsnRicoveri(getParent());
        }
    }
    
    
    /**
     * Converts a prescribed test that is a hospitalisation into a ricovero node; copyFields passes
     * it only the items for which filterAccertamenti picked ricoveri.
     */
    private static class RicoveroPrescrittoNodoInternoXmlConverter
            extends AbstractNodoInternoRWXmlConverter<AccertamentoPrescritto, RicoveroPrescritto, com.calrafen.integratore.xml.rw.visita.Visita> {
    
        RicoveroPrescrittoNodoInternoXmlConverter(final com.calrafen.integratore.xml.rw.visita.Visita parent) {
            super(parent);
        }
    
        @Override
        void copyNoParent(final RicoveroPrescritto xml, final AccertamentoPrescritto model) throws NodoIntegratoreXmlConverterException {
            Ricovero ricovero = new Ricovero();
            // Unlike the accertamento converter, no fallback code is applied here: a null or empty
            // regional code is copied as it is.
            ricovero.setCodice(model.getAccertamento().getCodiceRegionale());
            ricovero.setDescrizione(model.getAccertamento().getDescrizione());
            xml.setGuid(model.id());
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataPrescrizione()));
            xml.setMotivazione(getObjectFactoryInstance().createRicoveroPrescrittoMotivazione(model.getMotivazione()));
            PrioritaAccertamento prioritaAccertamento = model.getPriorita();
            xml.setPriorita(getObjectFactoryInstance().createRicoveroPrescrittoPriorita(com.calrafen.integratore.data.PrioritaAccertamento.converter.stringToEnum(prioritaAccertamento == null ? null : prioritaAccertamento.id())));
            xml.setRicovero(ricovero);
        }
    
        @Override
        RicoveroPrescritto newInstance() {
            return new RicoveroPrescritto();
        }
    
        @Override
        void setParent(final RicoveroPrescritto xml) {
            xml.setVisita(getParent());
        }
    }

    /**
     * Creates the empty root visit node that copyFields then fills.
     */
    @Override
    com.calrafen.integratore.xml.rw.visita.Visita newInstance() {
        return new com.calrafen.integratore.xml.rw.visita.Visita();
    }
    

    /**
     * The integrator identifier is stored as the node's guid.
     */
    @Override
    void setId(final com.calrafen.integratore.xml.rw.visita.Visita xml, final String id) {
        xml.setGuid(id);
    }

    /**
     * Fills the visit node. The scalar fields come first, then one child list per record kind,
     * each built by copyCollection from a nested converter whose parent is this node.
     */
    @Override
    void copyFields(
            final com.calrafen.integratore.xml.rw.visita.Visita xml, 
            final Visita model) throws NodoIntegratoreXmlConverterException {
        try {
            // The doctor's registry data comes from the integrator record loaded for the visit's
            // doctor; any failure of that lookup falls into the generic catch below and is
            // wrapped.
            xml.setAnagraficaMedico(NodoIntegratoreXmlBaseConverterFactory.getInstance().anagraficaMedicoConverter().convert(Services.medicoIntegratoreService.loadByMedico(model.getMedico())));
            xml.setAnagraficaPaziente(NodoIntegratoreXmlBaseConverterFactory.getInstance().anagraficaPazienteConverter().convert(model.getPaziente()));
            xml.setConsensoPrivacyAsl(model.isConsensoPrivacyAsl());
            xml.setConsensoPrivacyGruppo(model.isConsensoPrivacyGruppo());
            // Only the visit date passes true to convertToXMLGregorianCalendar; every date in the
            // nested converters passes false.
            xml.setData(UtilitaDate.convertToXMLGregorianCalendar(true, model.getData()));
            xml.setNota(getObjectFactoryInstance().createVisitaNota(model.getNota()));
            // Accertamenti here and ricoveri on the last line are built from the same list split
            // by filterAccertamenti, so each prescription ends up in exactly one of the two XML
            // lists.
            xml.setAccertamenti(copyCollection(new AccertamentoPrescrittoNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterAccertamenti(model.getAccertamentiPrescritti(), false), XmlListFactory.accertamenti));
            xml.setCertificatiInps(copyCollection(new CertificatoInpsNodoInternoXmlConverter(xml), model.getCertificatiInps(), XmlListFactory.certificatiInps));
            xml.setCertificatiLiberi(copyCollection(new CertificatoLiberoEmessoNodoInternoXmlConverter(xml), model.getCertificatiLiberi(), XmlListFactory.certificatiLiberi));
            xml.setCirconferenzeAddominali(copyCollection(new CirconferenzaAddominaleNodoInternoXmlConverter(xml), model.getCirconferenzeAddominali(), XmlListFactory.circonferenzeAddominali));
            xml.setCounsellings(copyCollection(new CounsellingNodoInternoXmlConverter(xml), model.getCounselling(), XmlListFactory.counsellings));
            xml.setDiapasons(copyCollection(new DiapasonNodoInternoXmlConverter(xml), model.getDiapason(), XmlListFactory.diapasons));
            // Dimissioni and esiti likewise come from one list of esiti split by filterEsiti, with
            // ricoveri going to dimissioni and all others to esiti.
            xml.setDimissioni(copyCollection(new RicoveroPrescrittoDimissioneNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterEsiti(model.getAccertamentiPrescrittiEsiti(), true), XmlListFactory.dimissioni));
            xml.setEsiti(copyCollection(new AccertamentoPrescrittoEsitoNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterEsiti(model.getAccertamentiPrescrittiEsiti(), false), XmlListFactory.esiti));
            xml.setPolsiPeriferici(copyCollection(new PolsoPerifericoNodoInternoXmlConverter(xml), model.getPolsiPeriferici(), XmlListFactory.polsiPeriferici));
            xml.setPressioni(copyCollection(new PressioneNodoInternoXmlConverter(xml), model.getPressioni(), XmlListFactory.pressioni));
            xml.setPrestazioni(copyCollection(new PrestazioneErogataNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterPrestazioni(model.getPrestazioniErogate()), XmlListFactory.prestazioni));
            xml.setProdotti(copyCollection(new ProdottoPrescrittoNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterProdotti(model.getProdottiPrescritti()), XmlListFactory.prodotti));
            xml.setRetinopatie(copyCollection(new RetinopatiaNodoInternoXmlConverter(xml), model.getRetinopatie(), XmlListFactory.retinopatie));
            // Test recipes and hospitalisation recipes, two lines down, both come from
            // getRicetteSsnAccertamento and are split by each recipe's ricovero flag.
            xml.setRicetteSsnAccertamenti(copyCollection(new RicettaSsnAccertamentiNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterRicetteSsnAccertamenti(model.getRicetteSsnAccertamento(), false), XmlListFactory.ricetteSsnAccertamenti));
            xml.setRicetteSsnProdotti(copyCollection(new RicettaSsnProdottiNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterRicetteSsnProdotti(model.getRicetteSsnProdotto()), XmlListFactory.ricetteSsnProdotti));
            xml.setRicetteSsnRicoveri(copyCollection(new RicettaSsnRicoveriNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterRicetteSsnAccertamenti(model.getRicetteSsnAccertamento(), true), XmlListFactory.ricetteSsnRicoveri));
            xml.setRicoveri(copyCollection(new RicoveroPrescrittoNodoInternoXmlConverter(xml), VisitaNodoCrucialeRWXmlNodeConverter.filterAccertamenti(model.getAccertamentiPrescritti(), true), XmlListFactory.ricoveri));
        } catch (NodoIntegratoreXmlConverterException e) {
            throw e;
        } catch (Exception e) {
            throw new NodoIntegratoreXmlConverterException(e);
        }
    }


    /**
     * Writes the active flag chosen by the caller onto the visit node.
     */
    @Override
    void impostaAttivo(
            final com.calrafen.integratore.xml.rw.visita.Visita xml,
            final boolean attivo) {
        xml.setAttivo(attivo);
    }


    /**
     * Loads the visit whose codice equals the integrator id; whatever the service returns is
     * returned unchanged, and any exception it throws is wrapped.
     */
    @Override
    Visita loadByIntegratoreId(final String id) throws NodoIntegratoreXmlConverterException {
        try {
            return Services.visitaService.loadByCodice(id);
        } catch (Exception ex) {
            throw new NodoIntegratoreXmlConverterException(ex);
        }
    }

    /**
     * True only when the visit exists, has a patient, and that patient has an integrator record;
     * an exception from the lookup propagates to the caller, since the method declares throws
     * Exception.
     */
    @Override
    boolean daInviare(
            final Visita model) throws Exception {
        Paziente paziente;

        // The assignment inside the condition stores the patient so it is read only once, and the
        // short-circuit && skips the lookup for a null visit or patient.
        return model != null 
                && (paziente = model.getPaziente()) != null
                && Services.pazienteIntegratoreService.loadByPaziente(paziente) != null;
     }

    /**
     * Seleziona gli accertamenti a seconda del tipo
     * @param ricoveri Se true restituisce i ricoveri, se false restituisce gli altri accertamenti
     */
    private static List<AccertamentoPrescritto> filterAccertamenti(
            final List<AccertamentoPrescritto> list,
            final boolean ricoveri) {
        // A null list stays null rather than becoming empty. Otherwise a new list is returned in
        // the original order and the input is left untouched; every item must have a non-null
        // getAccertamento().
        if (list == null) {
            return null;
        }

        List<AccertamentoPrescritto> l = new ArrayList<>();
        for (AccertamentoPrescritto accertamentoPrescritto : list) {
            // Since the flag is compared for equality, calling with true and with false splits the
            // list into two disjoint parts that together hold every item.
            if (accertamentoPrescritto.getAccertamento().isRicovero() == ricoveri) {
                l.add(accertamentoPrescritto);
            }
        }

        return l;
    }

    /**
     * Seleziona gli esiti a seconda del tipo
     * @param ricoveri Se true restituisce i ricoveri, se false restituisce gli altri accertamenti
     */
    private static List<AccertamentoPrescrittoEsito> filterEsiti(
            final List<AccertamentoPrescrittoEsito> list,
            final boolean ricoveri) {
        // Same contract as filterAccertamenti: null in gives null out, otherwise a new list in the
        // original order.
        if (list == null) {
            return null;
        }

        List<AccertamentoPrescrittoEsito> l = new ArrayList<>();
        for (AccertamentoPrescrittoEsito accertamentoPrescrittoEsito : list) {
            // The ricovero flag is reached through the esito's prescription and its accertamento,
            // so both must be non-null for every item.
            if (accertamentoPrescrittoEsito.getAccertamentoPrescritto().getAccertamento().isRicovero() == ricoveri) {
                 l.add(accertamentoPrescrittoEsito);
            }
        }

        return l;
    }

    /**
     * Tiene solo i dettagli che hanno una codifica per l'integratore
     */
    private static List<AccertamentoPrescrittoEsitoDettaglio> filterEsitiDettagli(
            final List<AccertamentoPrescrittoEsitoDettaglio> list) {
        // A null list stays null; otherwise a new list keeps, in order, the details whose
        // integrator lookup succeeds and returns a record.
        if (list == null) {
            return null;
        }

        List<AccertamentoPrescrittoEsitoDettaglio> l = new ArrayList<>();
        for (AccertamentoPrescrittoEsitoDettaglio accertamentoPrescrittoEsitoDettaglio : list) {
            AccertamentoDettaglioIntegratore accertamentoDettaglioIntegratore;
            try {
                accertamentoDettaglioIntegratore = Services.accertamentoDettaglioIntegratoreService.loadByAccertamentoDettaglio(accertamentoPrescrittoEsitoDettaglio.getDettaglio());
            } catch (Exception ex) {
                // A lookup that throws counts the same as a missing record: the detail is left out
                // and the loop goes on, so one failing detail does not stop the visit.
                continue;
            }
            if (accertamentoDettaglioIntegratore != null) {
                l.add(accertamentoPrescrittoEsitoDettaglio);
            }
        }

        return l;
    }

    /**
     * Keeps only the performed services whose prestazione reports isBloccato true; for example
     * three items of which one is blocked give a list of one. A null list stays null.
     */
    private static List<PrestazioneErogata> filterPrestazioni(
            final List<PrestazioneErogata> list) {
        if (list == null) {
            return null;
        }

        List<PrestazioneErogata> l = new ArrayList<>();
        for (PrestazioneErogata prestazioneErogata : list) {
            if (prestazioneErogata.getPrestazione().isBloccato()) {
                l.add(prestazioneErogata);
            }
        }

        return l;
    }


    /**
     * Keeps only prescriptions whose product is a ProdottoBase; a null product is dropped as well,
     * because instanceof is false for null. A null list stays null.
     */
    private static List<ProdottoPrescritto> filterProdotti(
            final List<ProdottoPrescritto> list) {
        if (list == null) {
            return null;
        }

        List<ProdottoPrescritto> l = new ArrayList<>();
        for (ProdottoPrescritto prodottoPrescritto : list) {
            if (prodottoPrescritto.getProdotto() instanceof ProdottoBase) {
                l.add(prodottoPrescritto);
            }
        }

        return l;
    }

    /**
     * Seleziona le ricette accertamenti a seconda del tipo, scartando quelle con elementi privi di accertamento
     * @param ricoveri Se true restituisce i ricoveri, se false restituisce gli altri accertamenti
     */
    private static List<RicettaSsnAccertamento> filterRicetteSsnAccertamenti(
            final List<RicettaSsnAccertamento> list,
            final boolean ricoveri) {
        // A null list stays null; otherwise kept recipes are returned in their original order in a
        // new list.
        if (list == null) {
            return null;
        }

        List<RicettaSsnAccertamento> l = new ArrayList<>();
        for (RicettaSsnAccertamento ricettaSsnAccertamento : list) {
            // A recipe is skipped when its ricovero flag differs from the one requested; the row
            // check below runs only for recipes that pass this test.
            boolean salta = ricettaSsnAccertamento.getRicoveroToSign() != ricoveri;
            Collection<RicettaSsnAccertamentoElemento> elementi = ricettaSsnAccertamento.getElementi();
            // Any row without an accertamento makes the whole recipe skipped; a recipe whose rows
            // are null or empty is kept.
            if (!salta && elementi != null) {
                for (RicettaSsnAccertamentoElemento ricettaSsnAccertamentoElemento : elementi) {
                    if (ricettaSsnAccertamentoElemento.getAccertamento() == null) {
                        salta = true;
                        break;
                    }
                }
            }
            if (!salta) {
                l.add(ricettaSsnAccertamento);
            }
        }

        return l;
    }

    /**
     * Seleziona le ricette prodotti i cui elementi sono tutti prodotti standard
     */
    private static List<RicettaSsnProdotto> filterRicetteSsnProdotti(
            final List<RicettaSsnProdotto> list) {
        // A null list stays null; otherwise kept recipes are returned in their original order in a
        // new list.
        if (list == null) {
            return null;
        }

        List<RicettaSsnProdotto> l = new ArrayList<>();
        for (RicettaSsnProdotto ricettaSsnProdotto : list) {
            // A recipe is skipped as soon as one row has no prescribed product or a product that
            // is not a ProdottoBase; a recipe whose rows are null or empty is kept.
            boolean salta = false;
            Collection<RicettaSsnProdottoElemento> elementi = ricettaSsnProdotto.getElementi();
            if (elementi != null) {
                for (RicettaSsnProdottoElemento ricettaSsnProdottoElemento : elementi) {
                    ProdottoPrescritto prodottoPrescritto = ricettaSsnProdottoElemento.getProdotto();
                    if (prodottoPrescritto == null || !(prodottoPrescritto.getProdotto() instanceof ProdottoBase)) {
                        salta = true;
                        break;
                    }
                }
            }
            if (!salta) {
                l.add(ricettaSsnProdotto);
            }
        }

        return l;
    }
}
