/*
 * Applies a gynaecological-history XML node to the patient's stored AnamnesiGinecologica and to
 * its lists of contraception and pregnancy records. xmlnodeToModel sends an active node to update
 * and an inactive one to delete, and wraps any failure in XmlnodeModelConverterException. update
 * finds the patient by the node's id, then loads or creates the history and copies its scalar
 * fields. It saves the history only if it is new, then hands each child list to copyCollection
 * with a nested converter. For every wrapped field, a null wrapper leaves the model value
 * unchanged and a nil one clears it.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.data.EsitoGravidanza;
import com.calrafen.integratore.data.Sesso;
import com.calrafen.integratore.util.Dates;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.mercurio.manager.PazienteIntegratoreManager;
import com.calrafen.mercurio.manager.integratore.update.AnamnesiGinecologicaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Contraccezione;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.model.TipoContraccezione;
import com.calrafen.mercurio.model.TipoEsitoGravidanza;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaInteger;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

public class RawAnamnesiGinecologicaXmlModelConverter extends AbstractRawXmlnodeModelConverter<AnamnesiGinecologica, com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica>
        implements
        AnamnesiGinecologicaXmlnodeModelConverter {
    
    /**
     * Fills one Contraccezione child from a contraception list entry; update passes a fresh
     * instance of it to copyCollection along with the model's contraception proxy and the XML
     * list.
     */
    private static class RawContraccezioneXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<Contraccezione, AnamnesiGinecologica, com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione> {
        public RawContraccezioneXmlModelConverter() {
            super(Services.contraccezioneService);
        }
        
        @Override
        void update(Contraccezione model, com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione xml) throws XmlnodeModelConverterException {
            // The dates are nillable wrappers. An absent wrapper keeps the stored date, a nil one
            // stores null, and otherwise the XMLGregorianCalendar goes through
            // Dates.convertToDate; the XML end date lands in dataTermine.
            if (xml.getDataFine() != null) {
                model.setDataTermine(Dates.convertToDate(xml.getDataFine().isNil() ? null : (XMLGregorianCalendar) xml.getDataFine().getValue()));
            }
            if (xml.getDataInizio() != null) {
                model.setDataInizio(Dates.convertToDate(xml.getDataInizio().isNil() ? null : (XMLGregorianCalendar) xml.getDataInizio().getValue()));
            }
            if (xml.getNota() != null) {
                model.setNota(xml.getNota().isNil() ? null : (String) xml.getNota().getValue());
            }
            // The type is not nil-wrapped, so it can be replaced but never cleared. A lookup that
            // throws and a lookup that finds nothing both abort with the same "non presente"
            // message; only the first keeps the cause.
            if (xml.getTipo() != null) {
                TipoContraccezione tipoContraccezione = null;
                try {
                    tipoContraccezione = Services.tipoContraccezioneService.loadByCodice(xml.getTipo().code());
                } catch (Exception ex) {
                    throw new XmlnodeModelConverterException("Tipo contraccezione " + xml.getTipo().code() + " non presente", ex);
                }
                if (tipoContraccezione == null) {
                    throw new XmlnodeModelConverterException("Tipo contraccezione " + xml.getTipo().code() + " non presente");
                }
                model.setTipo(tipoContraccezione);
            }
        }
        
        /**
         * Contraception records get no default values.
         */
        @Override
        void defaults(Contraccezione model) {
            
        }
        
        /**
         * Contraception entries have no nested collections to copy.
         */
        @Override
        void updateCollections(Contraccezione model, com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione xml) {
            
        }
        
    }
    
    /**
     * Fills one Gravidanza child from a pregnancy list entry, following the same absent/nil rules
     * as the contraception converter.
     */
    private static class RawGravidanzaXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<Gravidanza, AnamnesiGinecologica, com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza> {
        public RawGravidanzaXmlModelConverter() {
            super(Services.gravidanzaService);
        }
        
        @Override
        void update(Gravidanza model, com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza xml) throws XmlnodeModelConverterException {
            if (xml.getDataFine() != null) {
                model.setDataFine(Dates.convertToDate(xml.getDataFine().isNil() ? null : (XMLGregorianCalendar) xml.getDataFine().getValue()));
            }
            if (xml.getDataInizio() != null) {
                model.setDataInizio(Dates.convertToDate(xml.getDataInizio().isNil() ? null : (XMLGregorianCalendar) xml.getDataInizio().getValue()));
            }
            if (xml.getEsito() != null) {
                TipoEsitoGravidanza tipoEsitoGravidanza = null;
                // Unlike the contraception type, the outcome can be cleared. A nil or empty value
                // leaves tipoEsitoGravidanza null and that null is stored, while a present code
                // must match a TipoEsitoGravidanza or the whole conversion fails.
                if (!xml.getEsito().isNil() && xml.getEsito().getValue() != null) {
                    try {
                        tipoEsitoGravidanza = Services.tipoEsitoGravidanzaService.loadByCodice(((EsitoGravidanza) xml.getEsito().getValue()).code());
                    } catch (Exception ex) {
                        throw new XmlnodeModelConverterException("Tipo esito gravidanza " + ((EsitoGravidanza) xml.getEsito().getValue()).code() + " non presente", ex);
                    }
                    if (tipoEsitoGravidanza == null) {
                        throw new XmlnodeModelConverterException("Tipo esito gravidanza " + ((EsitoGravidanza) xml.getEsito().getValue()).code() + " non presente");
                    }
                }
                model.setEsito(tipoEsitoGravidanza);
            }
            if (xml.getMesiAllattamento() != null) {
                // Breastfeeding months arrive as BigInteger and are narrowed by
                // UtilitaInteger.valueOf, which also receives null when the wrapper is nil.
                model.setMesiAllattamento(UtilitaInteger.valueOf(xml.getMesiAllattamento().isNil() ? null : (BigInteger) xml.getMesiAllattamento().getValue()));
            }
            if (xml.getNota() != null) {
                model.setNota(xml.getNota().isNil() ? null : (String) xml.getNota().getValue());
            }
            if (xml.getSessoNeonato() != null) {
                // The newborn's sex is mapped by code from the XML Sesso enum to the application's
                // Sesso through valueOfKey; a nil or empty value clears it.
                model.setSessoNeonato(!xml.getSessoNeonato().isNil() && xml.getSessoNeonato().getValue() != null ? com.calrafen.eumed.commons.enums.Sesso.valueOfKey(((Sesso) xml.getSessoNeonato().getValue()).code()) : null);
            }
        }
        
        @Override
        void defaults(Gravidanza model) {
            // No XML field sets incerta, so a pregnancy record only ever gets false from here.
            model.setIncerta(false);
        }
        
        @Override
        void updateCollections(Gravidanza model, com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza xml) {
            
        }
        
    }
    
    @Override
    public void xmlnodeToModel(com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica xml) throws XmlnodeModelConverterException {
        // Every exception, including the XmlnodeModelConverterException thrown inside update, is
        // wrapped again in a new XmlnodeModelConverterException.
        try {
            // The attivo flag chooses between an upsert and removal of the patient's whole
            // history.
            if (xml.isAttivo()) {
                update(xml);
            } else {
                delete(xml);
            }
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    private void update(com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica xml) throws Exception {
        // The node's id is the patient's integration code; an unknown patient stops the update
        // before anything is created.
        PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xml.id());
        if (pazienteIntegratore == null) {
            throw new XmlnodeModelConverterException("Paziente " + xml.id() + " non presente");
        }
        // One history is loaded per patient. When none exists, a new one is bound to the patient
        // through impostaParent.
        AnamnesiGinecologica model = Services.anamnesiGinecologicaService.loadByPaziente(pazienteIntegratore.getPaziente());
        boolean nuovo = model == null;
        if (nuovo) {
            model = new AnamnesiGinecologica();
            model.impostaParent(pazienteIntegratore.getPaziente());
        }
        // Each scalar field follows the wrapper rule: an absent wrapper keeps the value and a nil
        // one clears it. The two ages are BigInteger values narrowed by UtilitaInteger.valueOf.
        if (xml.getDispareunia() != null) {
            model.setTipoDispareunia(xml.getDispareunia().isNil() ? null : (String) xml.getDispareunia().getValue());
        }
        if (xml.getEtaMenarca() != null) {
            model.setEtaMenarca(UtilitaInteger.valueOf(xml.getEtaMenarca().isNil() ? null : (BigInteger) xml.getEtaMenarca().getValue()));
        }
        if (xml.getEtaMenopausa() != null) {
            model.setEtaMenopausa(UtilitaInteger.valueOf(xml.getEtaMenopausa().isNil() ? null : (BigInteger) xml.getEtaMenopausa().getValue()));
        }
        if (xml.getMenopausa() != null) {
            model.setTipoMenopausa(xml.getMenopausa().isNil() ? null : (String) xml.getMenopausa().getValue());
        }
        if (xml.getMestruazione() != null) {
            model.setTipoMestruazione(xml.getMestruazione().isNil() ? null : (String) xml.getMestruazione().getValue());
        }
        // A new history is saved before the child lists are copied, so the children refer to a
        // parent that is already stored. An existing history is changed in place with no save call
        // here.
        if (nuovo) {
            Services.anamnesiGinecologicaService.save(model);
        }
        // Each child list goes to copyCollection together with the matching proxy collection on
        // the model and a new nested converter.
        copyCollection(new RawContraccezioneXmlModelConverter(), model, model.contraccezioniProxy, (XmlList) xml.getContraccezioni());
        copyCollection(new RawGravidanzaXmlModelConverter(), model, model.gravidanzeProxy, (XmlList) xml.getGravidanze());
    }

    private void delete(com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica xml) throws Exception {
        // Removal is lenient: an unknown patient, or a patient without a history, makes this a
        // no-op. The patient is resolved through PazienteIntegratoreManager.getByCodice, not
        // through the service used by update.
        PazienteIntegratore pazienteIntegratore = PazienteIntegratoreManager.getByCodice(xml.id());
        if (pazienteIntegratore != null) {
            AnamnesiGinecologica model = Services.anamnesiGinecologicaService.loadByPaziente(pazienteIntegratore.getPaziente());
            if (model != null) {
                Services.anamnesiGinecologicaService.delete(model);
            }
        }
    }
    
}
