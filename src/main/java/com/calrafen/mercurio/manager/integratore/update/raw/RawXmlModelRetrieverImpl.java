/*
 * Looks up an existing model by the code carried in an XML element's id, through a service that
 * loads by codice. One shared instance exists for each supported pairing of model and XML type,
 * held in the public static fields, and the private constructor keeps any other instance from
 * being made. retrieve returns null when the element or its id is missing or blank, and returns
 * the loaded model when one is found. Otherwise it throws XmlnodeModelConverterException, so
 * callers can tell an absent reference from one that names nothing.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Ditta;
import com.calrafen.integratore.xml.base.Icpc;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.FormaFarmaceutica;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithGuid;
import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.model.Nosologia;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.Provincia;
import com.calrafen.mercurio.model.Regione;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.TipoVaccinazione;
import com.calrafen.mercurio.service.ServiceWithCodiceRO;
import com.calrafen.mercurio.service.Services;

public class RawXmlModelRetrieverImpl<M extends ModelRO & ModelWithGuid, X extends Xml> implements RawXmlModelRetriever<M, X> {
    
    /**
     * Each field binds one model type to its XML type and to the matching service from Services.
     * The fields are built during class initialisation, so each retriever keeps the service value
     * that was current at that time.
     */
    public static final RawXmlModelRetrieverImpl<Asl, com.calrafen.integratore.xml.base.Asl> aslRetriever = new RawXmlModelRetrieverImpl<>(Services.aslService);
    public static final RawXmlModelRetrieverImpl<Atc, com.calrafen.integratore.xml.base.Atc> atcRetriever = new RawXmlModelRetrieverImpl<>(Services.atcService);
    public static final RawXmlModelRetrieverImpl<AziendaFarmaceutica, Ditta> aziendaFarmaceuticaRetriever = new RawXmlModelRetrieverImpl<>(Services.aziendaFarmaceuticaService);
    public static final RawXmlModelRetrieverImpl<Comune, com.calrafen.integratore.xml.base.Comune> comuneRetriever = new RawXmlModelRetrieverImpl<>(Services.comuneService);
    public static final RawXmlModelRetrieverImpl<Esenzione, com.calrafen.integratore.xml.base.Esenzione> esenzioneRetriever = new RawXmlModelRetrieverImpl<>(Services.esenzioneService);
    public static final RawXmlModelRetrieverImpl<FormaFarmaceutica, com.calrafen.integratore.xml.base.FormaFarmaceutica> formaFarmaceuticaRetriever = new RawXmlModelRetrieverImpl<>(Services.formaFarmaceuticaService);
    public static final RawXmlModelRetrieverImpl<Nazione, com.calrafen.integratore.xml.base.Nazione> nazioneRetriever = new RawXmlModelRetrieverImpl<>(Services.nazioneService);
    public static final RawXmlModelRetrieverImpl<Nosologia, com.calrafen.integratore.xml.base.Nosologia> nosologiaRetriever = new RawXmlModelRetrieverImpl<>(Services.nosologiaService);
    public static final RawXmlModelRetrieverImpl<PrincipioAttivo, com.calrafen.integratore.xml.base.PrincipioAttivo> principioAttivoRetriever = new RawXmlModelRetrieverImpl<>(Services.principioAttivoService);
    public static final RawXmlModelRetrieverImpl<Problema, Icpc> problemaRetriever = new RawXmlModelRetrieverImpl<>(Services.problemaService);
    public static final RawXmlModelRetrieverImpl<Provincia, com.calrafen.integratore.xml.base.Provincia> provinciaRetriever = new RawXmlModelRetrieverImpl<>(Services.provinciaService);
    public static final RawXmlModelRetrieverImpl<Regione, com.calrafen.integratore.xml.base.Regione> regioneRetriever = new RawXmlModelRetrieverImpl<>(Services.regioneService);
    public static final RawXmlModelRetrieverImpl<StrutturaErogante, com.calrafen.integratore.xml.base.StrutturaErogante> strutturaEroganteRetriever = new RawXmlModelRetrieverImpl<>(Services.strutturaEroganteService);
    public static final RawXmlModelRetrieverImpl<TipoVaccinazione, com.calrafen.integratore.xml.base.TipoVaccinazione> tipoVaccinazioneRetriever = new RawXmlModelRetrieverImpl<>(Services.tipoVaccinazioneService);
    
    private final ServiceWithCodiceRO<M> service;
    
    /**
     * Private, so the fourteen fields above are the only instances.
     */
    private RawXmlModelRetrieverImpl(final ServiceWithCodiceRO<M> service) {
        this.service = service;
    }
    
    @Override
    public M retrieve(final X xml) throws XmlnodeModelConverterException {
        // Blankness is tested after trim, but the untrimmed id is what reaches loadByCodice. An id
        // of "  " returns null with no lookup, while " A1 " is passed on with its spaces.
        if (xml != null && xml.id() != null && !xml.id().trim().equals("")) {
            try {
                M result = service.loadByCodice(xml.id());
                // A code that loads nothing is turned into an exception here, so it ends in the
                // same catch as a service failure.
                if (result == null) {
                    throw new NullPointerException();
                }
                return result;
            } catch (final Exception e) {
                throw new XmlnodeModelConverterException(e);
            }
        }
        return null;
    }
}
