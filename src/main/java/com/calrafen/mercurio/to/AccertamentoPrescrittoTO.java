/*
 * Describes one prescribed Accertamento: the linked problems, exemption, providing
 * StrutturaErogante, priority, reason, prescription date, Visita and MacroAccertamentoPrescritto,
 * plus the mutuato, daStampare, suggerito and stampato flags. Each accessor reads or writes a
 * single field with no checks, so the flags are independent of one another and every reference may
 * be null until set.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;
import java.util.List;

public class AccertamentoPrescrittoTO implements TO, TOWithGuid {
	
	private String codice;
	/**
	 * The list passed to setProblemi is kept by reference and returned as is, so callers share it
	 * and can change it; it is null until set.
	 */
	private List<Problema> problemi;
	/**
	 * mutuato, daStampare and suggerito are primitive booleans that start false on a new instance
	 * and change only through their setters.
	 */
	private boolean mutuato;
	private Accertamento accertamento;
	private StrutturaErogante strutturaErogante;
	private Esenzione esenzione;
	private boolean daStampare;
	private boolean suggerito;
	private String motivazione;
	private PrioritaAccertamento priorita;
	/**
	 * Stored by reference, so a later change to the caller's Date object shows through
	 * getDataPrescrizione.
	 */
	private Date dataPrescrizione;
	private Visita visita;
	private MacroAccertamentoPrescritto macroAccertamento;
	
	@Override
	public String getCodice() {
		return codice;
	}
	
	@Override
	public void setCodice(String codice) {
		this.codice = codice;
	}
	
	/**
	 * Declared among the methods rather than with the other fields. The explicit false matches a
	 * boolean's default, and nothing in this class ties it to daStampare.
	 */
	private boolean stampato = false;
	
	public boolean isStampato() {
		return stampato;
	}
	
	public void setStampato(boolean stampato) {
		this.stampato = stampato;
	}
	
	public Accertamento getAccertamento() {
		return accertamento;
	}
	
	public void setAccertamento(Accertamento accertamento) {
		this.accertamento = accertamento;
	}
	
	public Esenzione getEsenzione() {
		return esenzione;
	}
	
	public void setEsenzione(Esenzione esenzione) {
		this.esenzione = esenzione;
	}
	
	public List<Problema> getProblemi() {
		return problemi;
	}

	public void setProblemi(List<Problema> problemi) {
		this.problemi = problemi;
	}

	public StrutturaErogante getStrutturaErogante() {
		return strutturaErogante;
	}

	public void setStrutturaErogante(StrutturaErogante strutturaErogante) {
		this.strutturaErogante = strutturaErogante;
	}

	public boolean isMutuato() {
		return mutuato;
	}

	public void setMutuato(boolean mutuato) {
		this.mutuato = mutuato;
	}

	public boolean isDaStampare() {
		return daStampare;
	}

	public void setDaStampare(boolean daStampare) {
		this.daStampare = daStampare;
	}

	public String getMotivazione() {
		return motivazione;
	}

	public void setMotivazione(String motivazione) {
		this.motivazione = motivazione;
	}

	public void setPriorita(PrioritaAccertamento prioritaAccertamento) {
		this.priorita = prioritaAccertamento;
	}

	public PrioritaAccertamento getPriorita() {
		return priorita;
	}

	public boolean isSuggerito() {
		return suggerito;
	}
	
	public void setSuggerito(boolean suggerito) {
		this.suggerito = suggerito;
	}

	public Date getDataPrescrizione() {
	    return dataPrescrizione;
    }

	public void setDataPrescrizione(Date dataPrescrizione) {
	    this.dataPrescrizione = dataPrescrizione;
    }

	public Visita getVisita() {
	    return visita;
    }

	public void setVisita(Visita visita) {
	    this.visita = visita;
    }

	public MacroAccertamentoPrescritto getMacroAccertamento() {
	    return macroAccertamento;
    }

	public void setMacroAccertamento(MacroAccertamentoPrescritto macroAccertamento) {
	    this.macroAccertamento = macroAccertamento;
    }
}
