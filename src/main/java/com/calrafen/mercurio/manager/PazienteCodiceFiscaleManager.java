/*
 * Imports and validates the tax codes (codice fiscale) that tie each patient to one identifier. An
 * imported record is matched first by code, then by surname, name and birth date. Depending on the
 * match, it is saved as new, linked to an existing patient, used to overwrite an older existing
 * patient through PazienteManager.clonaDa, or skipped. Validation allows one code per patient and
 * one patient per code. The static methods use the shared Services instance and staticManager's
 * logger, while each manager instance creates its own PazienteCodiceFiscaleService.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.service.PazienteCodiceFiscaleService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PazienteCodiceFiscaleTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class PazienteCodiceFiscaleManager extends ManagerRW<PazienteCodiceFiscale, PazienteCodiceFiscaleTO> {
    /**
     * @return la collezione di PazienteCodiceFiscale da esportare
     *          tra <code>daDataUltimaModifica</code> e <code>aDataUltimaModifica</code>
     */
    public static Collection<PazienteCodiceFiscale> getToExport(Date daDataUltimaModifica, Date aDataUltimaModifica) throws Exception {
        // Delegates to the shared service; its exceptions propagate to the caller.
        return Services.pazienteCodiceFiscaleService.loadToExport(daDataUltimaModifica, aDataUltimaModifica);
    }

    /**
     * Unchecked, so it leaves the import without a throws clause. In importaPazienteCodiceFiscale
     * it is caught together with every other exception and becomes a false result.
     */
    public static class StessiDatiAnagraficiException extends RuntimeException {
        private static String composeMessage(Collection<Paziente> pazienti) {
            // A null collection or one with fewer than two patients makes the constructor itself
            // throw IllegalArgumentException instead of building this exception.
            if (pazienti == null || pazienti.size() < 2) {
                throw new IllegalArgumentException();
            }

            Iterator<Paziente> iterator = pazienti.iterator();

            Paziente paziente = iterator.next();

            String message = "I pazienti \"" + UtilitaString.removeNull(paziente.getCognome()) + " " + UtilitaString.removeNull(paziente.getNome()) + "\"";

            // Walks to the last patient. Given Rossi Mario, Rossi Maria and Rossi Marco, the
            // message names Rossi Mario and Rossi Marco.
            while (iterator.hasNext()) {
                paziente = iterator.next();
            }

            // ne rimane solo uno!
            message += ", \"" + UtilitaString.removeNull(paziente.getCognome()) + " " + UtilitaString.removeNull(paziente.getNome()) + "\"";

            // Takes the birth date from the last patient; string concatenation renders it with
            // Date.toString.
            message += " hanno la stessa data di nascita \"" + paziente.getDataNascita() + "\"";

            return message;
        }

        public StessiDatiAnagraficiException(Collection<Paziente> pazienti) {
            super(composeMessage(pazienti));
        }
    }

    /**
     * Returns true only when the imported record is saved as a new one. A skip, a link to an
     * existing patient, an update of an existing patient and any failure all return false.
     */
    public static boolean importaPazienteCodiceFiscale(PazienteCodiceFiscale pazienteCodiceFiscale, AnagraficaMedico medicoEsportatore, boolean isImportaTuttiPazienti) {
        try {
            // When isImportaTuttiPazienti is false, only patients whose medico equals the
            // exporting doctor are imported.
            if (!isImportaTuttiPazienti && !medicoEsportatore.equals(pazienteCodiceFiscale.getPaziente().getMedico())) {
                // non importo il paziente poiché non appartiene
                // all'esportatore
                return false;
            }

            PazienteCodiceFiscale oldPazienteCodiceFiscale = Services.pazienteCodiceFiscaleService.loadByCodiceFiscale(pazienteCodiceFiscale.getCodice());

            if (oldPazienteCodiceFiscale == null) {
                // non esiste un paziente con lo stesso codice fiscale,
                // provo a cercare
                // un paziente con lo stesso nome, cognome e data di nascita
                if (pazienteCodiceFiscale.getPaziente().getCognome() == null || pazienteCodiceFiscale.getPaziente().getNome() == null || pazienteCodiceFiscale.getPaziente().getDataNascita() == null) {
                    throw new Exception("Il paziente da importare " + pazienteCodiceFiscale.getCodice() + " è privo di cognome, nome o data di nascita" + " e nell'archivio da aggiornare non è presente alcun paziente con lo stesso codice fiscale.");

                }
                Collection<Paziente> oldPazienti = Services.pazienteService.loadByCognomeNomeDataNascita(pazienteCodiceFiscale.getPaziente().getCognome(), pazienteCodiceFiscale.getPaziente().getNome(), pazienteCodiceFiscale.getPaziente().getDataNascita());
                if (oldPazienti != null) {
                    // Two or more patients with the same names and birth date are ambiguous and
                    // abort the import. Zero matches leave oldPazienteCodiceFiscale null, so the
                    // imported record is saved below.
                    if (oldPazienti.size() > 1) {
                        throw new StessiDatiAnagraficiException(oldPazienti);
                    } else if (oldPazienti.size() == 1) {
                        // associo il nuovo codice fiscale al paziente esistente
                        oldPazienteCodiceFiscale = new PazienteCodiceFiscaleManager().getMODEL();
                        oldPazienteCodiceFiscale.setCodice(pazienteCodiceFiscale.getCodice());
                        oldPazienteCodiceFiscale.setPaziente(oldPazienti.iterator().next());
                        PazienteCodiceFiscaleManager nuovoManager = new PazienteCodiceFiscaleManager(oldPazienteCodiceFiscale);
                        nuovoManager.valida();
                        nuovoManager.salva();
                    }
                }
            }

            // After a match by code or by personal data, the existing patient is overwritten only
            // when it has no last-modified date or the imported date is strictly later. An
            // existing 1 March with an imported 5 March updates it; an imported null or 1 March
            // leaves it unchanged.
            if (oldPazienteCodiceFiscale == null) {
                // nessun paziente trovato per codice fiscale né per
                // dati anagrafici: salvo quello importato
                PazienteCodiceFiscaleManager manager = new PazienteCodiceFiscaleManager(pazienteCodiceFiscale);
                manager.valida();
                manager.salva();
                return true;
            } else if (oldPazienteCodiceFiscale.getPaziente().getDataUltimaModifica() == null || pazienteCodiceFiscale.getPaziente().getDataUltimaModifica() != null && pazienteCodiceFiscale.getPaziente().getDataUltimaModifica().after(oldPazienteCodiceFiscale.getPaziente().getDataUltimaModifica())) {
                // aggiorno il paziente esistente con i dati importati più recenti
                new PazienteManager(oldPazienteCodiceFiscale.getPaziente()).clonaDa(pazienteCodiceFiscale.getPaziente());
            }

            return false;

        } catch (Exception e) {

            // Every failure, including errors from valida and salva, is logged with
            // staticManager's logger and reported as false.
            staticManager.getLogger().error("importaPaziente(Paziente,AnagraficaMedico,boolean)", e);

            return false;
        }
    }

    /**
     * Final with a private constructor, so only code inside PazienteCodiceFiscaleManager can
     * create one; its instance gives the static methods a manager to work with.
     */
    public static final class Static extends PazienteCodiceFiscaleManager {
        private Static() {
            super();
        }
    }

    public static final Static staticManager = new Static();

    public PazienteCodiceFiscaleManager(PazienteCodiceFiscale pazienteCodiceFiscale) {
        super(PazienteCodiceFiscale.class, PazienteCodiceFiscaleTO.class, pazienteCodiceFiscale);
    }

    public PazienteCodiceFiscaleManager(Paziente paziente) {
        super(PazienteCodiceFiscale.class, PazienteCodiceFiscaleTO.class);
        getTO().setPaziente(paziente);
    }

    /**
     * Usato da Static e per creare nuovi PazienteCodiceFiscale
     */
    private PazienteCodiceFiscaleManager() {
        super(PazienteCodiceFiscale.class, PazienteCodiceFiscaleTO.class);
    }

    @Override
    protected void createService() {
        // Each manager instance builds its own service object, unlike the static methods, which
        // use Services.pazienteCodiceFiscaleService.
        service = new PazienteCodiceFiscaleService();
    }

    @Override
    protected PazienteCodiceFiscaleService getService() {
        return (PazienteCodiceFiscaleService) service;
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getPaziente() == null) {
            throw new Exception("Paziente obbligatorio");
        } else if ("".equals(UtilitaString.removeNull(getTO().getCodice()).trim())) {
            throw new Exception("Codice fiscale obbligatorio");
        } else {
            PazienteCodiceFiscale altroPazienteCodiceFiscale = getService().loadByCodiceFiscale(getTO().getCodice());
            // Compares by reference, so the record being edited passes only when the service
            // returns the very object held as MODEL. Any other record with the same code counts as
            // a duplicate.
            if (altroPazienteCodiceFiscale != null && altroPazienteCodiceFiscale != getMODEL()) {
                throw new Exception("Esiste già un altro paziente con il codice fiscale \"" + getTO().getCodice() + "\"");
            }
        }

        // il paziente non deve avere già un altro codice fiscale
        {
            // Runs only after the code checks pass, so a missing patient or code is reported
            // before the one-code-per-patient rule.
            PazienteCodiceFiscale altroPazienteCodiceFiscale = getService().loadByPaziente(getTO().getPaziente());
            if (altroPazienteCodiceFiscale != null && altroPazienteCodiceFiscale != getMODEL()) {
                throw new Exception("Esiste già un codice fiscale per questo paziente");
            }
        }
    }
}
