/*
 * Manages macro exam groups. Before the first save it takes a new id from the service, and it
 * requires a description. importaMacroAccertamento() copies a group in only when the group is not
 * blocked and no group with exactly the same description exists. It validates and saves the copy
 * through a separate manager and reports the result as a boolean.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.service.MacroAccertamentoService;
import com.calrafen.mercurio.to.MacroAccertamentoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class MacroAccertamentoManager extends ManagerRW<MacroAccertamento, MacroAccertamentoTO> {

    public MacroAccertamentoManager() {
        super(MacroAccertamento.class, MacroAccertamentoTO.class);
    }

    public MacroAccertamentoManager(final MacroAccertamento macroAccertamento) {
        super(MacroAccertamento.class, MacroAccertamentoTO.class, macroAccertamento);
    }

    @Override
    protected void createService() {
        service = new MacroAccertamentoService();
    }

    @Override
    protected MacroAccertamentoService getService() {
        return (MacroAccertamentoService) service;
    }

    @Override
    protected void save() throws Exception {
        // A null id marks a record that has not been saved yet. The new id goes into both the TO
        // and the model so that the two agree before the parent saves.
        if (getMODEL().getId() == null) {
            final Integer id = getService().newId();
            getTO().setId(id);
            getMODEL().setId(id);
        }

        super.save();
    }

    @Override
    protected void validate() throws Exception {
        if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
            throw new Exception("Descrizione obbligatoria");
        }

    }

    /**
     * A failed search returns null, while a search with no matches returns whatever list the
     * service gives back.
     */
    public List<MacroAccertamento> getByDescrizione(final String ricercaDescrizione) {
        try {
            return getService().loadByDescrizione(ricercaDescrizione);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Importa un macroaccertamento se ancora non esiste in locale e se non è bloccato
     *
     * @param macroAccertamento
     * @return <code>true</code> se il macroAccertamento è stato importato, altrimenti <code>false</code>
     */
    public boolean importaMacroAccertamento(final MacroAccertamento macroAccertamento) {
        // A blocked group is skipped at once, before any lookup runs.
        try {
            if (macroAccertamento.isBloccato()) {
                return false;
            }

            final List<MacroAccertamento> macroAccertamenti = getService().loadByDescrizioneEsatta(macroAccertamento.getDescrizione());
            // A null result and an empty list both mean that no group has this description, so
            // only then is the group imported.
            if ((macroAccertamenti != null) && (macroAccertamenti.size() != 0)) {
                return false;
            } else {
                // The incoming object becomes the model of a fresh manager, and valida() runs
                // before salva(). A missing description therefore throws, ends in the catch below,
                // and gives false.
                final MacroAccertamentoManager macroAccertamentoManager = new MacroAccertamentoManager(macroAccertamento);
                macroAccertamentoManager.valida();
                macroAccertamentoManager.salva();

                return true;
            }
        } catch (final Exception e) {
            // Every failure is logged and reported as false, the same answer as a group that was
            // skipped.
            getLogger().error("importaMacroAccertamento(MacroAccertamento)", e);
            return false;
        }
    }
}
