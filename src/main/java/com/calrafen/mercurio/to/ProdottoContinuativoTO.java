/*
 * Carries one product entry tied to a Paziente, with a quantity, a Posologia, an Esenzione and
 * several flags. It is a holder whose getters return exactly what the setters stored. It keeps a
 * model Prodotto reference rather than a ProdottoTO, and notaAifa is plain text here, not the
 * NotaAifa model type used in ProdottoBaseTO.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.Prodotto;

public class ProdottoContinuativoTO implements TO, TOWithGuid {

    private String codice;
    private Prodotto prodotto;
    /**
     * Boxed, so a missing quantity stays null; no range check stops zero or negative values.
     */
    private Integer quantita;
    private Posologia posologia;
    private Paziente paziente;
    private boolean mutuato;
    private Esenzione esenzione;
    private String notaAifa;
    private boolean ripetibile;

    /**
     * Explicitly false, which is the same as Java's default for the other boolean fields in this
     * class.
     */
    private boolean nonSostituibile = false;

    public String getCodice() {
        return codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public boolean isMutuato() {
        return this.mutuato;
    }

    public void setMutuato(boolean mutuato) {
        this.mutuato = mutuato;
    }

    public Posologia getPosologia() {
        return this.posologia;
    }

    public void setPosologia(Posologia posologia) {
        this.posologia = posologia;
    }

    public Prodotto getProdotto() {
        return this.prodotto;
    }

    public void setProdotto(Prodotto prodotto) {
        this.prodotto = prodotto;
    }

    public Integer getQuantita() {
        return this.quantita;
    }

    public void setQuantita(Integer quantita) {
        this.quantita = quantita;
    }

    public Paziente getPaziente() {
        return this.paziente;
    }

    /**
     * Stores the reference as given, so later changes to that Paziente are seen through
     * getPaziente.
     */
    public void setPaziente(Paziente paziente) {
        this.paziente = paziente;
    }

    public Esenzione getEsenzione() {
        return this.esenzione;
    }

    public void setEsenzione(Esenzione esenzione) {
        this.esenzione = esenzione;
    }

    public String getNotaAifa() {
        return this.notaAifa;
    }

    public void setNotaAifa(String notaAifa) {
        this.notaAifa = notaAifa;
    }

    public boolean isRipetibile() {
        return this.ripetibile;
    }

    public void setRipetibile(boolean ripetibile) {
        this.ripetibile = ripetibile;
    }

    public boolean isNonSostituibile() {
        return this.nonSostituibile;
    }

    public void setNonSostituibile(boolean nonSostituibile) {
        this.nonSostituibile = nonSostituibile;
    }

}
