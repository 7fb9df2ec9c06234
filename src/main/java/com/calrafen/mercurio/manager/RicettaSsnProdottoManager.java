/*
 * Turns the mutuato products prescribed in a visita into SSN product prescriptions, and validates,
 * saves, deletes or prints single prescriptions. getManagers builds one template from the visita,
 * then suddividiProdottiPrescritti groups the printable products by a ProdottoPrescrittoKey.
 * suddividiInRicette fills each group into prescriptions limited by pieces and by products, and
 * finalizeRicetta closes each prescription and can append a duplicate. SacchettoProdottoPrescritto
 * tracks how many pieces of a product are still to be placed. Each manager either wraps a stored
 * prescription or builds a new one for a visita, and the elementi field records which case
 * applies.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.manager.dirty.TipoEsenzioneConstants;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Prescrivibilita;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.RicettaSsnProdotto;
import com.calrafen.mercurio.model.RicettaSsnProdottoElemento;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaSsnProdottoElementoTO;
import com.calrafen.mercurio.to.RicettaSsnProdottoTO;
import com.calrafen.mercurio.to.RicettaSsnTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RicettaSsnProdottoManager extends ManagerRW<RicettaSsnProdotto, RicettaSsnProdottoTO> {

    /**
     * Used when the product's Prescrivibilita is missing or leaves prodottiPerRicetta null: at
     * most two distinct product lines per prescription.
     */
    private final static int defaultProdottiPerRicetta = 2;

    /**
     * Piece cap per prescription when Prescrivibilita gives none; suddividiInRicette replaces it
     * with the next constant under a disease exemption.
     */
    private final static int defaultPezziPerRicetta = 2;
    private final static int defaultPezziPerRicettaEsenzionePerPatologia = 3;

    /**
     * Maximum length of each printed line; longer texts are cut, not wrapped.
     */
    private final static int rigaLength = 100;

    private final static int riga0Length = rigaLength;
    private final static int riga1Length = rigaLength;

    /**
     * Raggruppa per chiave i prodotti prescritti da stampare e li marca come stampati.
     */
    private static ArrayList<ArrayList<ProdottoPrescritto>> suddividiProdottiPrescritti(List<ProdottoPrescritto> prodottiPrescritti, boolean ancheGiaStampati) throws Exception {

        // keys repeats the key set of mapOfLists; keys.add returns true only for the first product
        // with a given key, and that is when a new list is created.
        HashSet<RicettaSsnProdottoManager.ProdottoPrescrittoKey> keys = new HashSet<RicettaSsnProdottoManager.ProdottoPrescrittoKey>();
        HashMap<RicettaSsnProdottoManager.ProdottoPrescrittoKey, ArrayList<ProdottoPrescritto>> mapOfLists = new HashMap<RicettaSsnProdottoManager.ProdottoPrescrittoKey, ArrayList<ProdottoPrescritto>>();

        for (ProdottoPrescritto prodottoPrescritto : prodottiPrescritti) {
            // A product is taken only if it is to be printed and mutuato, and, unless
            // ancheGiaStampati is set, only if it is not already printed.
            if ((ancheGiaStampati || !prodottoPrescritto.isStampato()) && prodottoPrescritto.isDaStampare() && prodottoPrescritto.isMutuato()) {

                RicettaSsnProdottoManager.ProdottoPrescrittoKey key = new RicettaSsnProdottoManager.ProdottoPrescrittoKey(prodottoPrescritto);

                ArrayList<ProdottoPrescritto> tmpList;

                if (keys.add(key)) {
                    tmpList = new ArrayList<ProdottoPrescritto>();
                    mapOfLists.put(key, tmpList);
                } else {
                    tmpList = mapOfLists.get(key);
                }

                // Each selected product is flagged as printed and saved here, one at a time,
                // before any prescription for it is built or saved.
                ProdottoPrescrittoManager prodottoPrescrittoManager = new ProdottoPrescrittoManager(prodottoPrescritto);
                prodottoPrescrittoManager.getTO().setStampato(true);
                prodottoPrescrittoManager.salva();

                tmpList.add(prodottoPrescritto);

            }
        }

        // Groups come out in HashMap order, not input order; within a group, products keep their
        // input order.
        ArrayList<ArrayList<ProdottoPrescritto>> result = new ArrayList<ArrayList<ProdottoPrescritto>>();
        result.addAll(mapOfLists.values());

        return result;
    }

    /**
     * Closes the prescription just filled by writing its piece count and, when ricettaDoppia is
     * set, appending a copy with copied elements. A null manager, as on the first pass of
     * suddividiInRicette, is ignored.
     */
    private static void finalizeRicetta(RicettaSsnProdottoManager ricettaSsnProdottoManager, List<RicettaSsnProdottoManager> ricetteSsnProdotto, int pezziInRicettaCorrente, boolean ricettaDoppia, String testoRicettaDoppia)
            throws SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // finalize ricetta[i] ...
        if (ricettaSsnProdottoManager != null) {
            ricettaSsnProdottoManager.getTO().setNumeroDiConfezioni("" + pezziInRicettaCorrente);
            if (ricettaDoppia) {
                // The copy lands in the list right after the original, because suddividiInRicette
                // creates the next prescription only after this call.
                RicettaSsnProdottoManager tmpRicettaSsnProdotto = new RicettaSsnProdottoManager(ricettaSsnProdottoManager.getTO().getVisita());
                ricetteSsnProdotto.add(tmpRicettaSsnProdotto);
                to2To(RicettaSsnTO.class, RicettaSsnProdottoTO.class, ricettaSsnProdottoManager.getTO(), tmpRicettaSsnProdotto.getTO());
                if (testoRicettaDoppia != null) {
                    // Example: reason "Terapia" and text "copia" give "Terapia – copia", while a
                    // null reason gives just "copia". The result is cut to 255 characters.
                    String tmpMotivoPrescrizioni = ricettaSsnProdottoManager.getTO().getMotivoPrescrizioni() == null ? testoRicettaDoppia : ricettaSsnProdottoManager.getTO().getMotivoPrescrizioni() + " \u2013 " + testoRicettaDoppia;
                    
                    tmpRicettaSsnProdotto.getTO().setMotivoPrescrizioni(tmpMotivoPrescrizioni.substring(0, Math.min(tmpMotivoPrescrizioni.length(), 255)));
                
                }                

                // Iterates the original's elementi, so the original must have been built for a
                // visita; each copied element is pointed at the copy's model.
                for (RicettaSsnProdottoElementoManager elementoManager : ricettaSsnProdottoManager.elementi) {
                    RicettaSsnProdottoElementoManager elementoManager2 = tmpRicettaSsnProdotto.newRicettaSsnAccertamentoElementoManager();
                    to2To(RicettaSsnProdottoElementoTO.class, RicettaSsnProdottoElementoTO.class, elementoManager.getTO(), elementoManager2.getTO());
                    elementoManager2.getTO().setRicetta(tmpRicettaSsnProdotto.getMODEL());
                }
            }
        }
    }

    /**
     * Splits one group of products into prescriptions. It overwrites template fields with the
     * first product's values and reads the caps and doctor settings once for the whole group. It
     * then keeps placing pieces from the product with the most pieces left. Finally it restores
     * the template.
     */
    private static ArrayList<RicettaSsnProdottoManager> suddividiInRicette(RicettaSsnTO ricettaTemplate, List<ProdottoPrescritto> prodottiPrescritti, Visita visita)
            throws SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {

        // No products means no prescriptions, and in this case the template is not touched.
        if ((prodottiPrescritti == null) || prodottiPrescritti.isEmpty()) {
            return new ArrayList<RicettaSsnProdottoManager>();
        }

        ArrayList<RicettaSsnProdottoManager> ricettaSsnProdottoManagers = new ArrayList<RicettaSsnProdottoManager>();

        // info correnti ricetta template
        Date oldData = ricettaTemplate.getData();
        // The template is shared by every group in getManagers, so its values are saved here and
        // put back at the end, and each group starts from the visita values.
        String oldCodiceEsenzione = ricettaTemplate.getCodiceEsenzione();
        boolean oldRedditoToSign = ricettaTemplate.getRedditoToSign();
        String oldMotivoPrescrizioni = ricettaTemplate.getMotivoPrescrizioni();

        // queste informazioni dipendono parzialmente dai prodottiPrescritti

        // coppia data-esenzione
        ProdottoPrescritto unProdottoPrescritto = prodottiPrescritti.get(0);
        // The first product stands for the whole group: date, exemption, reason, prescribability,
        // dpc and the double-prescription flag all belong to the grouping key.
        ricettaTemplate.setData(unProdottoPrescritto.getDataPrescrizione());
        Esenzione esenzione = unProdottoPrescritto.getEsenzione();
        ricettaTemplate.setCodiceEsenzione(esenzione == null ? null : esenzione.getCodice());
        ricettaTemplate.setRedditoToSign(EsenzioneConstants.REDDITO.contains(esenzione));
        ricettaTemplate.setMotivoPrescrizioni(unProdottoPrescritto.getMotivazione());

        Prescrivibilita prescrivibilita = unProdottoPrescritto.getProdotto().getPrescrivibilita();
        // A null Prescrivibilita or a null cap falls back to the defaults above; each cap is
        // checked on its own.
        int pezziPerRicetta = prescrivibilita == null ? defaultPezziPerRicetta : prescrivibilita.getPezziPerRicetta() == null ? defaultPezziPerRicetta : prescrivibilita.getPezziPerRicetta();
        int prodottiPerRicetta = prescrivibilita == null ? defaultProdottiPerRicetta : prescrivibilita.getProdottiPerRicetta() == null ? defaultProdottiPerRicetta : prescrivibilita.getProdottiPerRicetta();

        // Under a disease-type exemption the piece cap rises from 2 to 3, but only when it equals
        // the default 2, which also covers an explicit cap of 2.
        if ((esenzione != null) && TipoEsenzioneConstants.PATOLOGIA.contains(esenzione.getTipo()) && (pezziPerRicetta == defaultPezziPerRicetta)) {
            pezziPerRicetta = defaultPezziPerRicettaEsenzionePerPatologia;
        }

        // Settings come from the visita's doctor; with no visita, doctor, MedicoUtente or
        // settings, dpc stays null and no duplicate is made.
        MedicoUtente medicoUtente = (visita == null) || (visita.getMedico() == null) ? null : MedicoUtenteManager.getByAnagraficaMedico(visita.getMedico());

        ImpostazioneMedico impostazioneMedico = medicoUtente == null ? null : ImpostazioneMedicoManager.getByMedicoUtente(medicoUtente);

        String dpc = unProdottoPrescritto.getProdotto().isDpc() && (impostazioneMedico != null) ? impostazioneMedico.getDpc() : null;

        // A duplicate needs both the product's flag and the doctor's setting; the text is read
        // whenever settings exist.
        boolean ricettaDoppia = unProdottoPrescritto.getProdotto().isRicettaDoppia() && (impostazioneMedico != null) && impostazioneMedico.isRicettaDoppia();
        String testoRicettaDoppia = impostazioneMedico == null ? null : impostazioneMedico.getTestoRicettaDoppia();

        // inizio algoritmo

        ArrayList<RicettaSsnProdottoManager.SacchettoProdottoPrescritto> sacchetti = new ArrayList<RicettaSsnProdottoManager.SacchettoProdottoPrescritto>();
        for (ProdottoPrescritto prodottoPrescritto : prodottiPrescritti) {
            sacchetti.add(new RicettaSsnProdottoManager.SacchettoProdottoPrescritto(prodottoPrescritto));
        }
        // Sorting puts the product with the most pieces left first, with ties going to the higher
        // price, so each pass draws from the largest bag.
        Collections.sort(sacchetti);
        SacchettoProdottoPrescritto sacchetto = sacchetti.iterator().next();

        // Both counters start at their caps, which forces the first pass to open a new
        // prescription.
        int pezziInRicettaCorrente = pezziPerRicetta;
        int prodottiInRicettaCorrente = prodottiPerRicetta;

        RicettaSsnProdottoManager ricettaSsnProdottoManager = null;

        // The first bag holds the most pieces, so a zero here means every bag is empty.
        while (sacchetto.getQuantita() > 0) {

            // Reaching either cap closes the current prescription and opens a new one copied from
            // the template, with the group's dpc.
            if ((pezziInRicettaCorrente == pezziPerRicetta) || (prodottiInRicettaCorrente == prodottiPerRicetta)) {
                finalizeRicetta(ricettaSsnProdottoManager, ricettaSsnProdottoManagers, pezziInRicettaCorrente, ricettaDoppia, testoRicettaDoppia);
                ricettaSsnProdottoManager = new RicettaSsnProdottoManager(visita);
                to2To(RicettaSsnTO.class, RicettaSsnTO.class, ricettaTemplate, ricettaSsnProdottoManager.getTO());
                ricettaSsnProdottoManager.getTO().setDpc(dpc);
                ricettaSsnProdottoManagers.add(ricettaSsnProdottoManager);
                pezziInRicettaCorrente = 0;
                prodottiInRicettaCorrente = 0;
            }

            // Takes only what fits in the remaining piece room, so a bag larger than the room is
            // split across prescriptions, with one element per part.
            int neInserisco = sacchetto.togliAlPiu(pezziPerRicetta - pezziInRicettaCorrente);

            String notaAifa = sacchetto.getProdottoPrescritto().getNotaAifa();

            // riga 0
            String tmpRiga0 = sacchetto.getProdottoPrescritto().getProdotto().getDescrizione();
            // riga0 is the product description, with " – NON SOSTITUIBILE" appended when needed,
            // cut to riga0Length.
            if (sacchetto.getProdottoPrescritto().isNonSostituibile()) {
                tmpRiga0 += " \u2013 NON SOSTITUIBILE";
            }
            if (tmpRiga0.length() > riga0Length) {
                tmpRiga0 = tmpRiga0.substring(0, riga0Length);
            }
            String riga0 = tmpRiga0;

            // riga 1
            String tmpRiga1 = (sacchetto.getProdottoPrescritto().getProdotto().getPrescrivibilita() == null ? "Conf. n." : sacchetto.getProdottoPrescritto().getProdotto().getPrescrivibilita().getTipoConfezione()) + " " + neInserisco;
            if ((sacchetto.getProdottoPrescritto().getPosologia() != null) && (sacchetto.getProdottoPrescritto().getPosologia().getDescrizione() != null)) {
                tmpRiga1 = sacchetto.getProdottoPrescritto().getPosologia().getDescrizione() + " \u2013 " + tmpRiga1;
            }
            if (tmpRiga1.length() > riga1Length) {
                tmpRiga1 = tmpRiga1.substring(0, riga1Length);
            }
            String riga1 = tmpRiga1;

            RicettaSsnProdottoElementoManager elementoManager = ricettaSsnProdottoManager.newRicettaSsnAccertamentoElementoManager();
            elementoManager.getTO().setProdotto(sacchetto.getProdottoPrescritto());
            // riga0 goes into the element's Riga1 field and riga1 into Riga2.
            elementoManager.getTO().setRiga1(riga0);
            elementoManager.getTO().setRiga2(riga1);
            elementoManager.getTO().setNotaAifa(notaAifa);

            // fine
            prodottiInRicettaCorrente++;
            pezziInRicettaCorrente += neInserisco;
            // Example with both caps at 2 and bags A=3, B=1: the first prescription takes 2 of A,
            // leaving A=1, equal to B. Order then follows price, or stays stable if prices match.
            // The second prescription takes the remaining A and B in that order, and both
            // prescriptions carry 2 confezioni.
            Collections.sort(sacchetti);
            sacchetto = sacchetti.iterator().next();
        }

        // finalize L'ULTIMA ricetta[i] ...
        finalizeRicetta(ricettaSsnProdottoManager, ricettaSsnProdottoManagers, pezziInRicettaCorrente, ricettaDoppia, testoRicettaDoppia);

        // ripristino template ricetta
        ricettaTemplate.setData(oldData);
        ricettaTemplate.setCodiceEsenzione(oldCodiceEsenzione);
        ricettaTemplate.setRedditoToSign(oldRedditoToSign);
        ricettaTemplate.setMotivoPrescrizioni(oldMotivoPrescrizioni);

        // Nothing here saves the prescriptions; only the products were saved, during grouping.
        return ricettaSsnProdottoManagers;
    }

    /**
     * Fills the template through RicettaSsnManager, then clears name and address when the patient
     * asks for personal data to be hidden.
     */
    private static void prepareTemplateFields(RicettaSsnProdottoTO ricettaTemplate, Visita visita) {
        RicettaSsnManager.prepareTemplateFields(ricettaTemplate, visita);

        if (visita.getPaziente().isOscuraDatiAnagrafici()) {
            ricettaTemplate.setCognomeNome(null);
            ricettaTemplate.setIndirizzo(null);
        }
    }

    /**
     * Each group yields its own prescriptions, joined in group order. Grouping saves the printed
     * flag, so a later call with ancheGiaStampati false skips products handled here.
     */
    public static ArrayList<RicettaSsnProdottoManager> getManagers(Visita visita, boolean ancheGiaStampati) throws Exception {
        ArrayList<RicettaSsnProdottoManager> result = new ArrayList<RicettaSsnProdottoManager>();

        // ricettaTemplate
        RicettaSsnProdottoTO ricettaTemplate = new RicettaSsnProdottoTO();
        prepareTemplateFields(ricettaTemplate, visita);

        // prodottiPrescrittiTemplate
        // prendo tutti i prodotti da stampare relativi alla visita
        // e li sistemo in liste di prodotti che verranno messi nelle relative ricette
        ArrayList<ArrayList<ProdottoPrescritto>> listOfListsOfProdotti = suddividiProdottiPrescritti(visita.getProdottiPrescritti(), ancheGiaStampati);

        // grande ciclo
        for (ArrayList<ProdottoPrescritto> prodotti : listOfListsOfProdotti) {
            result.addAll(suddividiInRicette(ricettaTemplate, prodotti, visita));
        }
        return result;
    }

    /**
     * Returns one character of the AIFA note of element farmaco, for printing in separate boxes.
     * It returns "X" when the list is null or has no element at index farmaco, or when
     * valorizeOrNull yields null. Otherwise it takes the character at index carattere after
     * UtilitaString.alignLeft to width 3; e.g. note "79" with carattere 1 gives "9".
     */
    public static String carattereRicettaNotaAifa(List<RicettaSsnProdottoElemento> elementi, int farmaco, int carattere) {
        String NOAIFA = "X"; // nota AIFA assente (null sul db): stampata come X

        if ((elementi != null) && (elementi.size() > farmaco)) {
            // ricetta con prodotto
            String notaAifa = UtilitaString.valorizeOrNull(elementi.get(farmaco).getNotaAifa());
            if (notaAifa == null) {
                return NOAIFA;
            }

            return UtilitaString.alignLeft(notaAifa, 3, ' ').substring(carattere, carattere + 1);
        }
        else {
            // ricetta senza il farmaco richiesto: stampa X
            return NOAIFA;
        }
    }

    /**
     * null for a manager wrapping a stored prescription and a list for one built for a visita;
     * validate, save and element creation check it to choose between the model's elements and the
     * tracked element managers.
     */
    private final List<RicettaSsnProdottoElementoManager> elementi;

    public RicettaSsnProdottoManager(RicettaSsnProdotto ricettaSsnProdotto) {
        super(RicettaSsnProdotto.class, RicettaSsnProdottoTO.class, ricettaSsnProdotto);
        elementi = null;
    }

    public RicettaSsnProdottoManager(Visita visita) {
        super(RicettaSsnProdotto.class, RicettaSsnProdottoTO.class);
        // A new prescription starts with only its visita; the other fields come later from the
        // template through to2To.
        getTO().setVisita(visita);
        elementi = new ArrayList<RicettaSsnProdottoElementoManager>();
    }

    @Override
    protected void validate() throws Exception {

        // The common SSN checks run first, then the product-specific ones below.
        RicettaSsnManager.valida(getTO());

        if (getTO().getVisita() == null) {
            throw new Exception("Visita obbligatoria");
        }
        if (getTO().getData() == null) {
            throw new Exception("Data obbligatoria");
        }
        // Elements are counted from elementi for a new prescription and from the model otherwise;
        // zero is rejected.
        if (elementi == null ? (((RicettaSsnProdotto) getMODEL()).getElementi() == null) || ((RicettaSsnProdotto) getMODEL()).getElementi().isEmpty() : elementi.isEmpty()) {
            throw new Exception("Almeno un prodotto obbligatorio");
        }
        // The limit of 2 is fixed here and does not follow prodottiPerRicetta.
        if (elementi == null ? (((RicettaSsnProdotto) getMODEL()).getElementi().size() > 2) : elementi.size() > 2) {
            throw new Exception("Ammessi massimo 2 prodotti per ricetta");
        }
        // Only tracked element managers are validated one by one.
        if (elementi != null) {
            for (RicettaSsnProdottoElementoManager elementoManager : elementi) {
                elementoManager.valida();
            }
        }
    }

    @Override
    protected void delete() throws Exception {
        // The prescription is detached from its visita first: the visita's change date is updated
        // and the visita is saved before the elements and the row itself are deleted.
        if (getMODEL().getVisita().getRicetteSsnProdotto() != null) {
            // The visita is read first: removing the row from its list clears its visita.
            final Visita visita = getMODEL().getVisita();
            visita.getRicetteSsnProdotto().remove(getMODEL());
            visita.setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.visitaService.save(visita);
        }
        if (((RicettaSsnProdotto) getMODEL()).getElementi() != null) {
            // Always deletes index 0, so the loop ends only if each element delete shrinks the
            // model's list.
            while (!((RicettaSsnProdotto) getMODEL()).getElementi().isEmpty()) {
                new RicettaSsnProdottoElementoManager(((RicettaSsnProdotto) getMODEL()).getElementi().get(0)).delete();
            }
        }
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // super.save runs only for a prescription already in the visita's list. A new one is only
        // added to the list, which is created here if needed, before the final visita save.
        if (getMODEL().getVisita().getRicetteSsnProdotto() == null) {
            getMODEL().getVisita().setRicetteSsnProdotto(new ArrayList<RicettaSsnProdotto>());
        }
        if (!getMODEL().getVisita().getRicetteSsnProdotto().contains(getMODEL())) {
            getMODEL().getVisita().getRicetteSsnProdotto().add(getMODEL());
        }
        else {
            super.save();
        }
        // Element managers are saved inside the current transaction, and only for a prescription
        // built for a visita.
        if (elementi != null) {
            for (RicettaSsnProdottoElementoManager elementoManager : elementi) {
                elementoManager.salvaNoTrasaction();
            }
        }
        // Every save updates the visita's change date and saves the visita.
        getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.visitaService.save(getMODEL().getVisita());
    }

    private RicettaSsnProdottoElementoManager newRicettaSsnAccertamentoElementoManager() {
        // The element is bound to this model, and it is tracked in elementi only when that list
        // exists.
        RicettaSsnProdottoElementoManager result = new RicettaSsnProdottoElementoManager(getMODEL());
        if (elementi != null) {
            elementi.add(result);
        }
        return result;
    }

    public void stampa(MedicoUtente medicoCorrente, Impostazione impostazione) throws Exception {
        try {
            HashMap<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());

            // Outside group practice, when the current doctor is not the same object as the
            // patient's doctor, a "in sostituzione del" line names the patient's doctor; the title
            // is "Dr." when that doctor has no MedicoUtente.
            if (!impostazione.isMedicinaDiGruppo() && (medicoCorrente.getAnagraficaMedico() != (getMODEL().getVisita().getPaziente().getMedico()))) {
              MedicoUtente sostituito = MedicoUtenteManager.getByAnagraficaMedico(getMODEL().getVisita().getPaziente().getMedico());
              String titolo = sostituito == null ? "Dr." : sostituito.getTitolo();
                parameters.put("sostituzione", "in sostituzione del " + titolo + " " + getMODEL().getVisita().getPaziente().getMedico().getCognome() + " " + getMODEL().getVisita().getPaziente().getMedico().getNome());
            }

            // The report gets a one-row data source that holds only this prescription.
            ArrayList<RicettaSsnProdotto> ricette = new ArrayList<RicettaSsnProdotto>(1);
            ricette.add(getMODEL());
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(ricette);

            UtilitaReport.printReport(UtilitaReport.Report.ricettaSsnProdottoReport, parameters, dataSource, medicoCorrente);
        }
        catch (Exception e) {
            // Failures are logged and rethrown unchanged.
            getLogger().error("stampa(Medico,Impostazione)", e);
            throw e;
        }
    }

    /**
     * Grouping key: products whose six fields match go into the same list and therefore the same
     * prescriptions.
     */
    private static class ProdottoPrescrittoKey {

        private final Date data;
        private final Esenzione esenzione;
        private final Prescrivibilita prescrivibilita;
        private final Boolean dpc;
        private final String motivazione;
        private final Boolean ricettaDoppia;

        ProdottoPrescrittoKey(ProdottoPrescritto prodottoPrescritto) {
            // The date passes through UtilitaDate.getDate and equals compares it with
            // UtilitaDate.equals; the other fields use equals, and a null matches only a null.
            data = UtilitaDate.getDate(prodottoPrescritto.getDataPrescrizione());
            esenzione = prodottoPrescritto.getEsenzione();
            prescrivibilita = prodottoPrescritto.getProdotto().getPrescrivibilita();
            motivazione = prodottoPrescritto.getMotivazione();
            dpc = prodottoPrescritto.getProdotto().isDpc();
            ricettaDoppia = prodottoPrescritto.getProdotto().isRicettaDoppia();
        }

        @Override
        public boolean equals(Object object) {
            // se == ritornare true

            if (this == object) {
                return true;
            }
            if (!(object instanceof ProdottoPrescrittoKey)) {
                return false;
            }
            ProdottoPrescrittoKey key = (ProdottoPrescrittoKey) object;

            if (!UtilitaDate.equals(data, key.data)) {
                return false;
            }
            if ((esenzione == null) && (key.esenzione != null)) {
                return false;
            }
            if ((esenzione != null) && !esenzione.equals(key.esenzione)) {
                return false;
            }
            if ((prescrivibilita == null) && (key.prescrivibilita != null)) {
                return false;
            }
            if ((prescrivibilita != null) && !prescrivibilita.equals(key.prescrivibilita)) {
                return false;
            }
            if ((motivazione == null) && (key.motivazione != null)) {
                return false;
            }
            if ((motivazione != null) && !motivazione.equals(key.motivazione)) {
                return false;
            }
            if ((dpc == null) && (key.dpc != null)) {
                return false;
            }
            if ((dpc != null) && !dpc.equals(key.dpc)) {
                return false;
            }
            if ((ricettaDoppia == null) && (key.ricettaDoppia != null)) {
                return false;
            }
            if ((ricettaDoppia != null) && !ricettaDoppia.equals(key.ricettaDoppia)) {
                return false;
            }

            return true;
        }

        // il metodo generalizza una logica simmetrica ^=
        @Override
        public int hashCode() {
            // XOR of the hashes of the non-null fields, so field order has no effect and null
            // fields add nothing.
            int hash = 0;
            if (data != null) {
                hash = hash ^ data.hashCode();
            }
            if (esenzione != null) {
                hash = hash ^ esenzione.hashCode();
            }
            if (prescrivibilita != null) {
                hash = hash ^ prescrivibilita.hashCode();
            }
            if (dpc != null) {
                hash = hash ^ dpc.hashCode();
            }
            if (motivazione != null) {
                hash = hash ^ motivazione.hashCode();
            }
            if (ricettaDoppia != null) {
                hash = hash ^ ricettaDoppia.hashCode();
            }
            return hash;
        }

    }

    /**
     * A bag of pieces of one product still to be placed; suddividiInRicette sorts the bags and
     * draws from the first.
     */
    private static class SacchettoProdottoPrescritto implements Comparable<SacchettoProdottoPrescritto> {

        private final ProdottoPrescritto prodottoPrescritto;
        private int quantita; // >= 0 (grande quanto la quantita in prodottoPrescritto all'inizio)

        public SacchettoProdottoPrescritto(ProdottoPrescritto prodottoPrescritto) {
            super();

            // A null product, a null quantity and a negative quantity are rejected, so quantita
            // starts at zero or more.
            if ((prodottoPrescritto == null) || (prodottoPrescritto.getQuantita() == null)) {
                throw new NullPointerException("Errore interno: prodottoPrescritto == null || prodottoPrescritto.getQuantita() == null");
            }

            if (prodottoPrescritto.getQuantita().intValue() < 0) {
                throw new IllegalArgumentException("Errore interno: prodottoPrescritto.getQuantita().intValue() < 0");
            }

            this.prodottoPrescritto = prodottoPrescritto;
            quantita = (prodottoPrescritto.getQuantita() == null ? 0 : prodottoPrescritto.getQuantita());
        }

        /**
         * Orders by remaining quantity, highest first, then by price, highest first, with a
         * missing price after any present one; two missing or equal prices compare equal.
         */
        @Override
        public int compareTo(SacchettoProdottoPrescritto sacchettoProdottoPrescritto) {
            // ORDINE DISCENDENTE

            if (sacchettoProdottoPrescritto == null) {
                throw new NullPointerException();
            }

            // CONFRONTA QUANTITA
            if (sacchettoProdottoPrescritto.quantita < quantita) {
                return -1;
            }
            else if (sacchettoProdottoPrescritto.quantita > quantita) {
                return 1;
            }
            // CONFRONTA PREZZO A PARITA DI QUANTITA
            else {
                if (sacchettoProdottoPrescritto.getProdottoPrescritto().getPrezzo() == null) {
                    if (getProdottoPrescritto().getPrezzo() == null) {
                        return 0;
                    }
                    return -1;
                }
                if (getProdottoPrescritto().getPrezzo() == null) {
                    return 1;
                }
                if (getProdottoPrescritto().getPrezzo() > sacchettoProdottoPrescritto.getProdottoPrescritto().getPrezzo()) {
                    return -1;
                }
                if (getProdottoPrescritto().getPrezzo() < sacchettoProdottoPrescritto.getProdottoPrescritto().getPrezzo()) {
                    return 1;
                }
                return 0;
            }

        }

        /**
         * Restituisce quanto tolto, <i>NO verification che sia ampio quanto</i>.
         */
        public int togliAlPiu(int daTogliere) {

            // Removes min(daTogliere, quantita): with 5 left and 2 asked, 2 are taken and 3
            // remain; with 1 left, 1 is taken and 0 remain.
            if (daTogliere < 0) {
                throw new IllegalArgumentException("Errore interno: daTogliere < 0");
            }

            int neTolgo = Math.min(daTogliere, quantita);
            quantita = quantita - neTolgo;

            return neTolgo;
        }

        public ProdottoPrescritto getProdottoPrescritto() {
            return prodottoPrescritto;
        }

        public int getQuantita() {
            return quantita;
        }

    }

}
