/*
 * Copies a doctor's read-only XML record into a MedicoIntegratore and the AnagraficaMedico it
 * points to. When the integration record has no doctor yet, update looks one up by the regional
 * code, or creates a new one if none exists. It then sets the group code and marks the doctor as
 * titolare when a MedicoUtente exists. Surname and name are copied only when no MedicoUtente is
 * found, and a newly created AnagraficaMedico is saved at the end.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.ro.anagraficaMedico.AnagraficaMedico;
import com.calrafen.mercurio.manager.integratore.update.AnagraficaMedicoXmlnodeModelConverter;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.service.Services;

public class RawAnagraficaMedicoXmlModelConverter extends
    AbstractRawXmlnodeNodoCrucialeROWithGuidConverter<MedicoIntegratore, AnagraficaMedico> implements AnagraficaMedicoXmlnodeModelConverter {

    RawAnagraficaMedicoXmlModelConverter() {
        super(Services.medicoIntegratoreService);
    }

    @Override
    void update(MedicoIntegratore model, AnagraficaMedico xml) throws Exception {
        boolean nuovo = false;

        com.calrafen.mercurio.model.AnagraficaMedico anagraficaMedico;
        if (model.getMedico() == null) {
            anagraficaMedico = Services.anagraficaMedicoService.loadByCodice(xml.getCodiceRegionale());
            if (anagraficaMedico == null) {
                anagraficaMedico = new com.calrafen.mercurio.model.AnagraficaMedico();
                anagraficaMedico.setCodice(xml.getCodiceRegionale());
                nuovo = true;
            }
            model.setMedico(anagraficaMedico);
        } else {
            anagraficaMedico = model.getMedico();
        }

        if (xml.getAnagraficaGruppo() != null) {
            // An absent group element leaves the stored group code unchanged. A nil element clears
            // the code, and a present value supplies it.
            model.setCodiceGruppo(xml.getAnagraficaGruppo().isNil() || xml.getAnagraficaGruppo().getValue() == null ? null :
            // se non nil ma value null, ritengo che il medico non sia associato a nessun gruppo
                    xml.getAnagraficaGruppo().getValue().getCodice());
        }

        // A just-created AnagraficaMedico cannot have a MedicoUtente yet, so the lookup is
        // skipped. When a MedicoUtente exists, the doctor counts as titolare and the XML names are
        // ignored, which keeps the names already on the record.
        MedicoUtente medicoUtente = nuovo ? null : Services.medicoUtenteService.loadByAnagraficaMedico(anagraficaMedico);
        model.setTitolare(medicoUtente != null);
        if (medicoUtente == null) {
            if (xml.getCognome() != null) {
                anagraficaMedico.setCognome(xml.getCognome());
            }
            if (xml.getNome() != null) {
                anagraficaMedico.setNome(xml.getNome());
            }
        }

        // Only a new AnagraficaMedico is saved here. An existing one is changed in place, and this
        // method never saves the MedicoIntegratore itself.
        if (nuovo) {
            Services.genericServiceFiller.save(anagraficaMedico);
        }
    }

}
