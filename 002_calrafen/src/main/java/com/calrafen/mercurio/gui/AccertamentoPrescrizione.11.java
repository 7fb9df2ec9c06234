package com.calrafen.mercurio.gui;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.manager.AccertamentoGravidanzaManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.EsenzionePazienteManager;
import com.calrafen.mercurio.manager.MotivazioneAccertamentoPazienteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoGravidanza;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzioneAccertamento;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.MotivazioneAccertamento;
import com.calrafen.mercurio.model.MotivazioneAccertamentoPaziente;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.ProblemaAccertamento;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.RisultatoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.StrutturaErogante;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

public class AccertamentoPrescrizione extends Form
{
    private StrutturaErogante strutturaErogante;
    private boolean suggeritoEnabled = true;
    private boolean cambioEsenzione = false;

    private JTable tabellaProblemi;
    private JNullableComboBox risultatoEsito;
    private JNullableComboBox esenzione;
    private JTextField accertamento;
    private JCheckBox mutuato;
    private JCheckBox stampare;
    private JCheckBox suggerito;

    private JCheckBox tutteEsenzioni;

    private JButton ricaricaMotivazione;
    private JNullableComboBox motivazione;
    private JNullableComboBox priorita;

    /**
     * Saves a prescription. If it carries a pregnancy-week exemption, the matching pregnancy test
     * is then marked as done.
     */
    protected void inserisciAccertamento(Accertamento accertamento, Date dataPrescrizione, StrutturaErogante strutturaErogante, Esenzione esenzione, String motivazione, PrioritaAccertamento prioritaAccertamento, MacroAccertamentoPrescritto macroAccertamentoPrescritto, boolean suggerito, boolean mutuato, boolean daStampare) throws Exception
    {
        AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager(getVisita());
        accertamentoPrescrittoManager.getTO().setAccertamento(accertamento);
        accertamentoPrescrittoManager.getTO().setDataPrescrizione(dataPrescrizione);
        accertamentoPrescrittoManager.getTO().setStrutturaErogante(strutturaErogante);
        accertamentoPrescrittoManager.getTO().setEsenzione(esenzione);
        accertamentoPrescrittoManager.getTO().setMotivazione(motivazione);
        accertamentoPrescrittoManager.getTO().setPriorita(prioritaAccertamento);
        accertamentoPrescrittoManager.getTO().setMacroAccertamento(macroAccertamentoPrescritto);
        accertamentoPrescrittoManager.getTO().setSuggerito(suggerito);
        accertamentoPrescrittoManager.getTO().setMutuato(mutuato);
        accertamentoPrescrittoManager.getTO().setDaStampare(daStampare);

        // A patient problem is linked only when it is active and the test marks the same problem
        // (identity) as relevant. The list is created lazily, so it stays null when nothing
        // matches. Two active entries for the same problem add it twice.
        if (getVisita().getPaziente().getProblemi() != null && accertamento.getProblemi() != null)
            for (ProblemaPaziente problemaPaziente : getVisita().getPaziente().getProblemi())
                if (problemaPaziente.attivo())
                    for (ProblemaAccertamento problemaAccertamento : accertamento.getProblemi())
                        if (problemaPaziente.getProblema() == problemaAccertamento.getProblema() && problemaAccertamento.isRilevante())
                        {
                            if (accertamentoPrescrittoManager.getTO().getProblemi() == null)
                                accertamentoPrescrittoManager.getTO().setProblemi(new ArrayList<>());
                            accertamentoPrescrittoManager.getTO().getProblemi().add(problemaPaziente.getProblema());
                        }

        // A validation failure propagates as is. Only save errors are wrapped.
        accertamentoPrescrittoManager.valida();
        try
        {
            accertamentoPrescrittoManager.salva();
        }
        catch (Exception ex)
        {
            throw new Exception("Errore", ex);
        }
        // The pregnancy test is updated only after the prescription is saved. If this second save
        // fails, the prescription stays saved.
        if (esenzione != null)
        {
            AccertamentoGravidanzaManager accertamentoGravidanzaManager = getAccertamentoGravidanzaManager(accertamento, esenzione);
            if (accertamentoGravidanzaManager != null)
            {
                accertamentoGravidanzaManager.getTO().setFatto(true);
                accertamentoGravidanzaManager.valida();
                try
                {
                    accertamentoGravidanzaManager.salva();
                }
                catch (Exception ex)
                {
                    throw new Exception("Errore", ex);
                }
            }
        }
    }

    /**
     * Fills the form from a found test. cambioEsenzione stays true while the exemption list and
     * fields are repopulated, and goes back to false at the end.
     */
    protected void caricaAccertamento(AccertamentoTrovato accertamentoTrovato)
    {
        cambioEsenzione = true;
        // A null model adds no extra entry. The list holds only the exemptions found for this
        // test.
        ricaricaEsenzione(accertamentoTrovato.accertamento1, null);
        accertamento.setText(accertamentoTrovato.accertamento1.getDescrizione());
        strutturaErogante = accertamentoTrovato.strutturaErogante1;
        // An exemption not in the list gives -1, which leaves the combo with no selection.
        esenzione.setSelectedIndex(getIndice(accertamentoTrovato.esenzione1));
        suggerito.setSelected(false);
        mutuato.setSelected(true);
        stampare.setSelected(true);
        // Hospital admissions cannot be marked as suggested.
        suggeritoEnabled = !accertamentoTrovato.accertamento1.isRicovero();
        accertamento.setToolTipText(accertamentoTrovato.accertamento1.getDescrizione());
        accertamento.setCaretPosition(0);
        ((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(true);
        if (tabellaProblemi.getRowCount() > 0)
            tabellaProblemi.setRowSelectionInterval(0, 0);
        cambioEsenzione = false;
    }

    /**
     * Merges general reasons, patient reasons and patient pathologies into one list. Duplicates
     * are detected by text, ignoring case, and the first one seen is kept, so a general reason
     * hides a patient reason with the same text.
     */
    protected void ricaricaMotivazione()
    {
        Object value = motivazione.getSelectedItem();
        List<Object> elencoMotivazioniAccertamento = new ArrayList<Object>();
        List<MotivazioneAccertamento> elencoMotivazioniAccertamentoGenerali = getMotivazioneAccertamentoManager().getElenco();
        if (elencoMotivazioniAccertamentoGenerali != null)
            for (MotivazioneAccertamento motivazioneAccertamento : elencoMotivazioniAccertamentoGenerali)
            {
                boolean esistente = false;
                for (Object object : elencoMotivazioniAccertamento)
                    if (object.toString().equalsIgnoreCase(motivazioneAccertamento.toString()))
                    {
                        esistente = true;
                        break;
                    }
                if (!esistente)
                    elencoMotivazioniAccertamento.add(motivazioneAccertamento);
            }
        if (getVisita().getPaziente().getMotivazioniAccertamento() != null)
            for (MotivazioneAccertamentoPaziente motivazioneAccertamentoPaziente : getVisita().getPaziente().getMotivazioniAccertamento())
            {
                boolean esistente = false;
                for (Object object : elencoMotivazioniAccertamento)
                    if (object.toString().equalsIgnoreCase(motivazioneAccertamentoPaziente.toString()))
                    {
                        esistente = true;
                        break;
                    }
                if (!esistente)
                    elencoMotivazioniAccertamento.add(motivazioneAccertamentoPaziente);
            }
        if (getVisita().getPaziente().getPatologie() != null)
            for (PatologiaPaziente patologiaPaziente : getVisita().getPaziente().getPatologie())
            {
                boolean esistente = false;
                for (Object object : elencoMotivazioniAccertamento)
                    if (object.toString().equalsIgnoreCase(patologiaPaziente.toString()))
                    {
                        esistente = true;
                        break;
                    }
                if (!esistente)
                    elencoMotivazioniAccertamento.add(patologiaPaziente);
            }

        // Overriding equals affects only comparisons between comparators. The sort does not use
        // it.
        Collections.sort(elencoMotivazioniAccertamento, new Comparator<Object>()
        {
            @Override
            public int compare(Object arg0, Object arg1)
            {
                return arg0.toString().compareToIgnoreCase(arg1.toString());
            }

            @Override
            public boolean equals(Object obj)
            {
                return false;
            }
        });

        motivazione.setModel(new DefaultComboBoxModel(elencoMotivazioniAccertamento.toArray()));
        // Restores the choice the user had before the model was replaced.
        motivazione.setSelectedItem(value);
    }

    private void ricaricaPriorita()
    {
        List<PrioritaAccertamento> elencoPrioritaAccertamento = getPrioritaAccertamentoManager().getElenco();
        // A null list from the manager gives an empty combo rather than an error.
        if (elencoPrioritaAccertamento == null)
            elencoPrioritaAccertamento = new ArrayList<PrioritaAccertamento>();
        priorita.setModel(new DefaultComboBoxModel(elencoPrioritaAccertamento.toArray()));
    }

    private void ricaricaRisultatoEsito()
    {
        List<RisultatoAccertamentoPrescrittoEsito> elencoRisultatiAccertamentoPrescrittoEsito = getRisultatoAccertamentoPrescrittoEsitoManager().getElenco();
        if (elencoRisultatiAccertamentoPrescrittoEsito == null)
            elencoRisultatiAccertamentoPrescrittoEsito = new ArrayList<RisultatoAccertamentoPrescrittoEsito>();
        risultatoEsito.setModel(new DefaultComboBoxModel(elencoRisultatiAccertamentoPrescrittoEsito.toArray()));
    }

    private class EsenzioneTrovata
    {
        Esenzione esenzione1;
        boolean discrezionale;
        String descrizione;
        boolean associata;

        public EsenzioneTrovata(Esenzione esenzione, boolean discrezionale, String descrizione, boolean associata)
        {
            esenzione1 = esenzione;
            this.discrezionale = discrezionale;
            this.descrizione = descrizione;
            this.associata = associata;
        }

        @Override
        public String toString()
        {
            // The combo shows exemptions by code only.
            return esenzione1.getCodice();
        }
    }

    private class AccertamentoTrovato
    {
        Accertamento accertamento1;
        StrutturaErogante strutturaErogante1;
        Esenzione esenzione1;

        public AccertamentoTrovato(Accertamento accertamento, StrutturaErogante strutturaErogante, Esenzione esenzione)
        {
            accertamento1 = accertamento;
            strutturaErogante1 = strutturaErogante;
            esenzione1 = esenzione;
        }
    }

    /**
     * Reloads the exemption combo for a test. When a model exemption is given and not found, it is
     * still added, marked neither associated nor discretionary, so an existing value can stay
     * selected.
     */
    void ricaricaEsenzione(Accertamento accertamento, Esenzione esenzioneModel)
	{
		List<EsenzioneTrovata> esenzioniTrovate = getEsenzioni(accertamento, tutteEsenzioni.isSelected());
		if (esenzioniTrovate == null)
			esenzioniTrovate = new ArrayList<EsenzioneTrovata>();

		if (esenzioneModel != null && !contieneEsenzione(esenzioniTrovate, esenzioneModel))
			esenzioniTrovate.add(new EsenzioneTrovata(esenzioneModel, false, null, false));

		Collections.sort(esenzioniTrovate, new Comparator<EsenzioneTrovata>()
		{
			@Override
			public int compare(EsenzioneTrovata arg0, EsenzioneTrovata arg1)
			{
				return arg0.esenzione1.getCodice().compareToIgnoreCase(arg1.esenzione1.getCodice());
			}

			@Override
			public boolean equals(Object obj)
			{
				return false;
			}
		});

		esenzione.setModel(new DefaultComboBoxModel(esenzioniTrovate.toArray()));
	}

	/**
	 * Returns null for null or for any item that is not an exemption entry.
	 */
	Esenzione getEsenzione(Object o)
	{
		return o != null && o instanceof EsenzioneTrovata ? ((EsenzioneTrovata) o).esenzione1 : null;
	}

	/**
	 * Compares by identity. Returns -1 when the exemption is not listed.
	 */
	int getIndice(Esenzione esenzioneModel)
	{
		for (int i = 0; i < esenzione.getItemCount(); i++)
			if (getEsenzione(esenzione.getItemAt(i)) == esenzioneModel)
				return i;
		return -1;
	}

	protected boolean contieneEsenzione(List<EsenzioneTrovata> esenzioniTrovate, Esenzione esenzione)
	{
		for (EsenzioneTrovata esenzioneTrovata : esenzioniTrovate)
			if (esenzioneTrovata.esenzione1 == esenzione)
				return true;
		return false;
	}

	/**
	 * Builds the exemption choices for a test. Each exemption is added at most once, compared by
	 * identity, so the first step that finds it fixes its discretionary flag, description and
	 * "associata" flag. Changing the order of the steps changes those flags, not the final list,
	 * because the caller sorts by code.
	 */
	List<EsenzioneTrovata> getEsenzioni(Accertamento accertamento, boolean tutte)
	{
		Date adesso = new GregorianCalendar().getTime();
		List<EsenzioneTrovata> elencoEsenzioniTrovate = new ArrayList<EsenzioneTrovata>();

		// Only exemptions active at this moment are considered. When the patient has none, the
		// list stays empty even with "tutte", except for INAIL.
		Collection<EsenzionePaziente> esenzioniAttive = new PazienteManager(getVisita().getPaziente()).getEsenzioni(adesso);

		if (esenzioniAttive != null)
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
				if (esenzionePaziente.getEsenzione().isTotaleAccertamento() && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
					elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), false, null, true));
		if (esenzioniAttive != null)
		{
			AnamnesiGinecologica anamnesiGinecologica = getPazienteManager().getAnamnesiGinecologica();
			if (anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null)
			{
				// If several pregnancies have no end date, the last one in the list is used.
				Gravidanza gravidanza = null;
				for (Gravidanza gravidanzaIteratore : anamnesiGinecologica.getGravidanze())
				{
					if (gravidanzaIteratore.getDataFine() == null)
						gravidanza = gravidanzaIteratore;
				}
				if (gravidanza != null && gravidanza.getAccertamenti() != null)
				{
					for (AccertamentoGravidanza accertamentoGravidanza : gravidanza.getAccertamenti())
					{
						// Only pregnancy tests still not done add week-based exemptions. The
						// exemption's week must fall inside the test's band.
						if (accertamentoGravidanza.getAccertamento() == accertamento && !accertamentoGravidanza.isFatto())
						{
							for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
								if (esenzionePaziente.getEsenzione().getSettimanaGravidanza() != null && accertamentoGravidanza.getFasciaGravidanza().getSettimane() != null && accertamentoGravidanza.getFasciaGravidanza().getSettimane().contains(esenzionePaziente.getEsenzione().getSettimanaGravidanza()) && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
									elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), false, null, true));
						}
					}
				}
			}
		}

		if (esenzioniAttive != null && accertamento != null && accertamento.getEsenzioni() != null)
		{
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
				for (EsenzioneAccertamento esenzioneAccertamento : accertamento.getEsenzioni())
					if (esenzioneAccertamento.getEsenzione() == esenzionePaziente.getEsenzione() && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
						elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), esenzioneAccertamento.isDiscrezionale(), esenzioneAccertamento.getDescrizione(), true));
		}

		if (esenzioniAttive != null)
		{
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
			{
				// Discretionary exemptions get a second activity check against the same instant.
				if (EsenzionePazienteManager.staticManager.isAttiva(esenzionePaziente, adesso) && esenzionePaziente.getEsenzione().isDiscrezionaleAccertamento() && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
					elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), true, esenzionePaziente.getEsenzione().getDescrizioneAccertamento(), true));
			}
		}

		// With "tutte", the remaining active exemptions are listed as not associated with the test
		// and get the "Esenzione non prevista" label.
		if (tutte)
		{
			if (esenzioniAttive != null)
			{
				for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
				{
					if (!contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
						elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), true, "Esenzione non prevista", false));
				}
			}
			if (EsenzioneConstants.INAIL != null && !contieneEsenzione(elencoEsenzioniTrovate, EsenzioneConstants.INAIL))
				elencoEsenzioniTrovate.add(new EsenzioneTrovata(EsenzioneConstants.INAIL, true, null, false));
		}

		return elencoEsenzioniTrovate;
	}

	/**
	 * Returns the first exemption that is associated with the test and not discretionary, or null.
	 * The order is that of the given list.
	 */
	Esenzione trovaEsenzione(List<EsenzioneTrovata> esenzioni)
	{
		for (EsenzioneTrovata esenzioneTrovata : esenzioni)
			if (esenzioneTrovata.associata && !esenzioneTrovata.discrezionale)
				return esenzioneTrovata.esenzione1;
		return null;
	}

	/**
	 * The caller must pass a non-null exemption. Only an exemption with a pregnancy week can
	 * match. Every open pregnancy is searched, and the first test of the same kind whose band
	 * contains that week is returned. Unlike the search in getEsenzioni, this one does not skip
	 * tests already done.
	 */
	AccertamentoGravidanzaManager getAccertamentoGravidanzaManager(Accertamento accertamento, Esenzione esenzione)
	{
		if (esenzione.getSettimanaGravidanza() != null)
		{
			AnamnesiGinecologica anamnesiGinecologica = getPazienteManager().getAnamnesiGinecologica();
			if (anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null)
			{
				for (Gravidanza gravidanza : anamnesiGinecologica.getGravidanze())
				{
					if (gravidanza.getDataFine() == null && gravidanza.getAccertamenti() != null)
					{
						for (AccertamentoGravidanza accertamentoGravidanza : gravidanza.getAccertamenti())
						{
							if (accertamentoGravidanza.getFasciaGravidanza().getSettimane() != null && accertamentoGravidanza.getFasciaGravidanza().getSettimane().contains(esenzione.getSettimanaGravidanza()) && accertamentoGravidanza.getAccertamento() == accertamento)
								return new AccertamentoGravidanzaManager(accertamentoGravidanza);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Stores the current reason text for the patient. If validation fails, it returns without
	 * reloading. A save error is ignored, and the list is reloaded anyway.
	 */
	void inserisciMotivazione()
	{
		MotivazioneAccertamentoPazienteManager motivazioneAccertamentoPazienteManager = new MotivazioneAccertamentoPazienteManager(getVisita().getPaziente());
		motivazioneAccertamentoPazienteManager.getTO().setDescrizione(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString());
		try
		{
			motivazioneAccertamentoPazienteManager.valida();
		}
		catch (Exception ex)
		{
			return;
		}
		try
		{
			motivazioneAccertamentoPazienteManager.salva();
		}
		catch (Exception ex)
		{}
		ricaricaMotivazione();
	}
}
