/*
 * Maps a patient's read-only XML record onto a Paziente reached through a PazienteIntegratore.
 * retrieve first looks up the integration record by the XML id. Failing that, it searches unlinked
 * patients with the same surname, name and birth date and ranks them by fiscal code, then doctor,
 * then active status. It links the best match through a new PazienteIntegratore and queues UPDATE
 * operations for that patient's data. update copies each present XML field onto the Paziente,
 * saves the model if it is new, and finally stores the fiscal code.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.integratore.util.Dates;
import com.calrafen.integratore.xml.ro.anagraficaPaziente.AnagraficaPaziente;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.manager.integratore.update.AnagraficaPazienteXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.model.integratore.CrudOperation.Type;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class RawAnagraficaPazienteXmlModelConverter extends AbstractRawXmlnodeNodoCrucialeROConverter<PazienteIntegratore, AnagraficaPaziente> implements
        AnagraficaPazienteXmlnodeModelConverter {

    /**
     * No service is handed to the superclass here; this class supplies newInstance, retrieve and
     * setId itself.
     */
    RawAnagraficaPazienteXmlModelConverter() {
    }

    @Override
    void update(PazienteIntegratore model, AnagraficaPaziente xml) throws Exception {
        Paziente paziente;
        // A missing Paziente marks the integration record as new. The flag later decides whether
        // model is saved before the fiscal-code step.
        boolean nuovo = model.getPaziente() == null;
        if (nuovo) {
            paziente = new Paziente();
            model.setPaziente(paziente);
        } else {
            paziente = model.getPaziente();
        }

        // The doctor must already be integrated under the XML code. If it is not, the whole update
        // fails with XmlnodeModelConverterException.
        if (xml.getAnagraficaMedico() != null) {
            MedicoIntegratore medicoIntegratore = Services.medicoIntegratoreService.loadByCodice(xml.getAnagraficaMedico().id());
            if (medicoIntegratore == null) {
                throw new XmlnodeModelConverterException("Medico " + xml.getAnagraficaMedico().id() + " non presente");
            }
            paziente.setMedico(medicoIntegratore.getMedico());
        }

        if (xml.getAsl() != null) {
            paziente.setAsl(RawXmlModelRetrieverImpl.aslRetriever.retrieve(xml.getAsl()));
        }

        // For each field, a null getter means the element was absent and the field keeps its
        // value. A nil element passes null on, either straight to the setter or to the retriever
        // or Dates converter.
        if (xml.getCausaMorte() != null) {
            paziente.setCausaMorte(RawIcd9XmlModelRetriever.retriever.retrieve(xml.getCausaMorte().isNil() ? null : xml.getCausaMorte().getValue()));
        }

        if (xml.getComuneNascita() != null) {
            paziente.setComuneNascita(RawXmlModelRetrieverImpl.comuneRetriever.retrieve(xml.getComuneNascita().isNil() ? null : xml.getComuneNascita()
                    .getValue()));
        }

        if (xml.getCodiceSanitario() != null) {
            paziente.setCodiceSanitario(xml.getCodiceSanitario().isNil() ? null : xml.getCodiceSanitario().getValue());
        }

        if (xml.getCognome() != null) {
            paziente.setCognome(xml.getCognome());
        }

        if (xml.getComuneDomicilio() != null) {
            paziente.setComuneDomicilio(RawXmlModelRetrieverImpl.comuneRetriever.retrieve(xml.getComuneDomicilio().isNil() ? null : xml.getComuneDomicilio()
                    .getValue()));
        }

        // Residence and birth date are plain values rather than nil-wrapped elements, so they go
        // to the retriever and Dates converter directly.
        if (xml.getComuneResidenza() != null) {
            paziente.setComuneResidenza(RawXmlModelRetrieverImpl.comuneRetriever.retrieve(xml.getComuneResidenza()));
        }

        if (xml.getDataCancellazione() != null) {
            paziente.setDataCancellazione(Dates.convertToDate(xml.getDataCancellazione().isNil() ? null : xml.getDataCancellazione().getValue()));
        }

        if (xml.getDataFineAssistenza() != null) {
            paziente.setDataFineAssistenza(Dates.convertToDate(xml.getDataFineAssistenza().isNil() ? null : xml.getDataFineAssistenza().getValue()));
        }

        if (xml.getDataInizioAssistenza() != null) {
            paziente.setDataInizioAssistenza(Dates.convertToDate(xml.getDataInizioAssistenza().isNil() ? null : xml.getDataInizioAssistenza().getValue()));
        }

        if (xml.getDataInserimento() != null) {
            paziente.setDataInserimento(Dates.convertToDate(xml.getDataInserimento().isNil() ? null : xml.getDataInserimento().getValue()));
        }

        if (xml.getDataNascita() != null) {
            paziente.setDataNascita(Dates.convertToDate(xml.getDataNascita()));
        }

        if (xml.getIndirizzoDomicilio() != null) {
            paziente.setIndirizzoDomicilio(xml.getIndirizzoDomicilio().isNil() ? null : xml.getIndirizzoDomicilio().getValue());
        }

        if (xml.getIndirizzoResidenza() != null) {
            paziente.setIndirizzoResidenza(xml.getIndirizzoResidenza().isNil() ? null : xml.getIndirizzoResidenza().getValue());
        }

        if (xml.getMotivoCancellazione() != null) {
            paziente.setMotivoCancellazione(xml.getMotivoCancellazione().isNil() ? null : xml.getMotivoCancellazione().getValue());
        }

        if (xml.getNazionalita() != null) {
            paziente.setCittadinanza(RawXmlModelRetrieverImpl.nazioneRetriever.retrieve(xml.getNazionalita().isNil() ? null : xml.getNazionalita().getValue()));
        }

        if (xml.getNome() != null) {
            paziente.setNome(xml.getNome());
        }

        // The XML sex code is translated by its key into the Sesso enum.
        if (xml.getSesso() != null) {
            paziente.setSesso(Sesso.valueOfKey(xml.getSesso().code()));
        }

        // This save comes before the fiscal-code step, which saves a PazienteCodiceFiscale that
        // points at paziente.
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }

        String codiceFiscale = xml.getCodiceFiscale();
        // An absent fiscal code leaves any current code untouched. If the patient already has a
        // code record, only its value is overwritten.
        if (codiceFiscale != null) {
            PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente);
            if (pazienteCodiceFiscale == null) {
                PazienteCodiceFiscale altroCodiceFiscale = Services.pazienteCodiceFiscaleService.loadByCodiceFiscale(codiceFiscale);
                if (altroCodiceFiscale != null) {
                    // il codice fiscale è già registrato altrove: lo elimino prima di riassegnarlo
                    Services.pazienteCodiceFiscaleService.delete(altroCodiceFiscale);
                    // The flush sends the delete to the database before a new row with the same
                    // code is saved below.
                    Services.pazienteCodiceFiscaleService.flush();
                }
                pazienteCodiceFiscale = new PazienteCodiceFiscale();
                pazienteCodiceFiscale.setPaziente(paziente);
            }
            // Both the existing and the new code record are saved through genericServiceFiller.
            pazienteCodiceFiscale.setCodice(codiceFiscale);
            Services.genericServiceFiller.save(pazienteCodiceFiscale);
        }
    }

    /**
     * Creates a blank integration record through the service; retrieve uses it when linking a
     * matched patient.
     */
    @Override
    final PazienteIntegratore newInstance() throws Exception {
        return Services.pazienteIntegratoreService.newInstance();
    }

    /*
     * REGOLA NELLA RICERCA DEL PAZIENTE INTEGRATORE (non già associato)
     * 
     * Stessi Nome, Cognome, Data nascita e stesso CF -> Lo considera lo stesso;
     * 
     * Stessi Nome, Cognome, Data nascita e STESSO MMG -> Lo considero lo stesso;
     * 
     * Stessi Nome, Cognome, Data nascita e NON stesso MMG ma primo con data cancellazione == null -> Lo considero lo stesso
     */

    @Override
    final PazienteIntegratore retrieve(AnagraficaPaziente xml) throws XmlnodeModelConverterException {
        // Returns the integration record that already holds the XML id, if there is one. Otherwise
        // the candidates are only patients with no integration record at all. The result is null
        // when no candidate matches or when the converted birth date is null, because no search is
        // made then.
        try {
            PazienteIntegratore result = Services.pazienteIntegratoreService.loadByCodice(xml.id());
            if (result != null) {
                return result;
            } else {
                // pazientiStessoCodiceFiscale = cognome nome data-nascita codice-fiscale
                List<Paziente> pazientiStessoCodiceFiscale = new ArrayList<Paziente>();
                // pazientiStessoMedico = cognome nome data-nascita, codice-fiscale diverso, stesso medico
                List<Paziente> pazientiStessoMedico = new ArrayList<Paziente>();
                // pazientiAltroMedicoAttivi = cognome nome data-nascita, codice-fiscale e medico diversi, attivo
                List<Paziente> pazientiAltroMedicoAttivi = new ArrayList<Paziente>();
                // pazientiAltroMedicoNonAttivi = cognome nome data-nascita, codice-fiscale e medico diversi, non attivo
                List<Paziente> pazientiAltroMedicoNonAttivi = new ArrayList<Paziente>();

                Date dataNascita = Dates.convertToDate(xml.getDataNascita());
                if (dataNascita != null) {
                    Collection<Paziente> tmp = Services.pazienteService.loadByCognomeNomeDataNascita(xml.getCognome(), xml.getNome(), dataNascita);
                    if (tmp != null) {
                        for (Paziente paziente : tmp) {
                            if (PazienteManager.getIntegratore(paziente) == null) {
                                PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente);
                                // The fiscal-code comparison ignores case. A candidate with a
                                // different code, or with no code record, falls through to the
                                // doctor test.
                                if (pazienteCodiceFiscale != null && pazienteCodiceFiscale.getCodice().equalsIgnoreCase(xml.getCodiceFiscale())) {
                                    pazientiStessoCodiceFiscale.add(paziente);
                                } else {
                                    // The doctor lookup is repeated for each candidate that fails
                                    // the fiscal-code test. When the XML has no doctor, or its
                                    // code is unknown, medicoIntegratore is null and the candidate
                                    // lands in the active or inactive list.
                                    MedicoIntegratore medicoIntegratore = xml.getAnagraficaMedico() != null ? Services.medicoIntegratoreService.loadByCodice(xml
                                            .getAnagraficaMedico().id()) : null;
                                    if (medicoIntegratore != null && paziente.getMedico() != null
                                            && paziente.getMedico().equals(medicoIntegratore.getMedico())) {
                                        pazientiStessoMedico.add(paziente);
                                    } else if (paziente.getDataCancellazione() == null) {
                                        pazientiAltroMedicoAttivi.add(paziente);
                                    } else {
                                        pazientiAltroMedicoNonAttivi.add(paziente);
                                    }
                                }
                            }
                        }
                    }
                }

                Paziente scelto;
                // The lists are tried in priority order, and the first patient of the first
                // non-empty list wins; within a list, order follows the service result. Example:
                // with one fiscal-code match and two same-doctor matches, the fiscal-code match is
                // chosen. With only one cancelled patient of another doctor, that patient is still
                // linked.
                if (!pazientiStessoCodiceFiscale.isEmpty()) {
                    scelto = pazientiStessoCodiceFiscale.iterator().next();
                } else if (!pazientiStessoMedico.isEmpty()) {
                    scelto = pazientiStessoMedico.iterator().next();
                } else if (!pazientiAltroMedicoAttivi.isEmpty()) {
                    scelto = pazientiAltroMedicoAttivi.iterator().next();
                } else if (!pazientiAltroMedicoNonAttivi.isEmpty()) {
                    scelto = pazientiAltroMedicoNonAttivi.iterator().next();
                } else {
                    scelto = null;
                }

                if (scelto != null) {
                    // The new record receives the XML id through setId and is saved before any
                    // CrudOperation is queued.
                    PazienteIntegratore pazienteIntegratore = newInstance();
                    setId(pazienteIntegratore, xml);
                    pazienteIntegratore.setPaziente(scelto);
                    Services.pazienteIntegratoreService.save(pazienteIntegratore);
                    // salvo manualmente crudOperation per il paziente associato e i suoi dati
                    Services.crudOperationService.save(new CrudOperation(scelto.id(), DocumentTypeRW.cartellaclinica, Type.UPDATE));
                    // Besides the clinical record, an UPDATE is queued for the physiological and
                    // gynecological anamnesis when each exists, and for every document and visit.
                    // Null collections are skipped.
                    AnamnesiFisiologica anamnesiFisiologica;
                    if ((anamnesiFisiologica = Services.anamnesiFisiologicaService.loadByPaziente(scelto)) != null) {
                        Services.crudOperationService.save(new CrudOperation(anamnesiFisiologica.id(), DocumentTypeRW.anamnesifisiologicastatica, Type.UPDATE));
                    }
                    AnamnesiGinecologica anamnesiGinecologica;
                    if ((anamnesiGinecologica = Services.anamnesiGinecologicaService.loadByPaziente(scelto)) != null) {
                        Services.crudOperationService.save(new CrudOperation(anamnesiGinecologica.id(), DocumentTypeRW.anamnesiginecologica, Type.UPDATE));
                    }
                    if (scelto.getDocumenti() != null) {
                        for (DocumentoPaziente documentoPaziente : scelto.getDocumenti()) {
                            Services.crudOperationService.save(new CrudOperation(documentoPaziente.id(), DocumentTypeRW.documento, Type.UPDATE));
                        }
                    }
                    if (scelto.getVisite() != null) {
                        for (Visita visita : scelto.getVisite()) {
                            Services.crudOperationService.save(new CrudOperation(visita.id(), DocumentTypeRW.visita, Type.UPDATE));
                        }
                    }
                    return pazienteIntegratore;
                } else {
                    return null;
                }
            }
        } catch (XmlnodeModelConverterException ex) {
            // Converter exceptions, such as an unknown doctor, are rethrown as they are so their
            // messages survive. Any other exception is wrapped.
            throw ex;
        } catch (Exception ex) {
            throw new XmlnodeModelConverterException(ex);
        }
    }

    @Override
    final void setId(PazienteIntegratore model, AnagraficaPaziente xml) {
        // The XML id passes through UtilitaString.valorizeOrNull before being stored as the
        // integration code.
        model.setCodice(UtilitaString.valorizeOrNull(xml.id()));
    }
}
