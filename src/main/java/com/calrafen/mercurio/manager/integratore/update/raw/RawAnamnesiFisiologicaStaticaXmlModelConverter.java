/*
 * Applies a patient's static physiological-anamnesis XML to the single AnamnesiFisiologica loaded
 * for that patient. xmlnodeToModel dispatches on the active flag. An active node is merged into
 * the record, which is created if needed, and an inactive node deletes it. The XML id names the
 * patient's integration record, not the anamnesis, and any exception reaches the caller wrapped in
 * XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica.AnamnesiFisiologicaStatica;
import com.calrafen.mercurio.manager.PazienteIntegratoreManager;
import com.calrafen.mercurio.manager.integratore.update.AnamnesiFisiologicaStaticaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaInteger;

public class RawAnamnesiFisiologicaStaticaXmlModelConverter extends AbstractRawXmlnodeModelConverter<AnamnesiFisiologica, AnamnesiFisiologicaStatica> implements
        AnamnesiFisiologicaStaticaXmlnodeModelConverter {

    public void xmlnodeToModel(AnamnesiFisiologicaStatica xml) throws XmlnodeModelConverterException {
        try {
            if (xml.isAttivo()) {
                update(xml);
            } else {
                delete(xml);
            }
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    private void update(AnamnesiFisiologicaStatica xml) throws Exception {
        // Updating requires the patient to be integrated already and fails otherwise. Deletion, by
        // contrast, tolerates an unknown patient.
        PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xml.id());
        if (pazienteIntegratore == null) {
            throw new XmlnodeModelConverterException("Paziente " + xml.id() + " non presente");
        }
        Paziente paziente = pazienteIntegratore.getPaziente();

        AnamnesiFisiologica model = Services.anamnesiFisiologicaService.loadByPaziente(paziente);
        boolean nuovo = model == null;
        if (nuovo) {
            model = new AnamnesiFisiologica();
            // A new record is attached to its patient through impostaParent before any field is
            // set and is saved only at the end. An existing record is changed in place, with no
            // explicit save here.
            model.impostaParent(paziente);
        }

        // An absent element keeps the stored value. A nil element passes null on, which clears a
        // text field directly; for months and birth weight, the null goes through UtilitaInteger
        // or UtilitaDouble.
        if (xml.getGravidanza() != null) {
            model.setTipoGravidanza(xml.getGravidanza().isNil() ? null : xml.getGravidanza().getValue());
        }

        if (xml.getMesiAllattamento() != null) {
            // xml.getMesiAllattamento() not nil -> int
            model.setMesiAllattamento(UtilitaInteger.valueOf(xml.getMesiAllattamento().isNil() ? null : xml.getMesiAllattamento().getValue()));
        }

        if (xml.getNotaNascita() != null) {
            model.setNotaNascita(xml.getNotaNascita().isNil() ? null : xml.getNotaNascita().getValue());
        }

        if (xml.getParto() != null) {
            model.setTipoParto(xml.getParto().isNil() ? null : xml.getParto().getValue());
        }

        if (xml.getPesoNascita() != null) {
            // xml.getPesoNascita() not nil -> double
            model.setPesoNascita(UtilitaDouble.valueOf(xml.getPesoNascita().isNil() ? null : xml.getPesoNascita().getValue()));
        }

        if (nuovo) {
            Services.anamnesiFisiologicaService.save(model);
        }
    }

    private void delete(AnamnesiFisiologicaStatica xml) throws Exception {
        // This uses PazienteIntegratoreManager rather than the service used by update. It does
        // nothing when either the patient or the anamnesis is missing.
        PazienteIntegratore pazienteIntegratore = PazienteIntegratoreManager.getByCodice(xml.id());
        if (pazienteIntegratore != null) {
            AnamnesiFisiologica model = Services.anamnesiFisiologicaService.loadByPaziente(pazienteIntegratore.getPaziente());
            if (model != null) {
                Services.anamnesiFisiologicaService.delete(model);
            }
        }
    }

}
