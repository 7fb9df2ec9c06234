/*
 * Records one dated step in a ProblemaPaziente's evoluzione under a string codice. Each step holds
 * a CondizioneEvolutiva, free-text note and a complicanza flag. Steps are separate objects:
 * nothing here orders them by data or links one to the next.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.CondizioneEvolutiva;
import com.calrafen.mercurio.model.ProblemaPaziente;

import java.util.Date;

public class ProblemaPazienteEvoluzioneTO implements TO, TOWithGuid {

    private String codice;

    /**
     * The getter returns the stored Date object itself, so a caller that mutates it alters this
     * record too.
     */
    private Date data;

    private ProblemaPaziente problemaPaziente;

    private CondizioneEvolutiva condizione;

    private String note;

    /**
     * Reads false when never set, since it is a primitive boolean.
     */
    private boolean complicanza;

    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public Date getData() {
        return this.data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public ProblemaPaziente getProblemaPaziente() {
        return this.problemaPaziente;
    }

    public void setProblemaPaziente(ProblemaPaziente problemaPaziente) {
        this.problemaPaziente = problemaPaziente;
    }

    public CondizioneEvolutiva getCondizione() {
        return this.condizione;
    }

    public void setCondizione(CondizioneEvolutiva condizione) {
        this.condizione = condizione;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isComplicanza() {
        return this.complicanza;
    }

    public void setComplicanza(boolean complicanza) {
        this.complicanza = complicanza;
    }

}
