/*
 * Holds one prescribed product line: the model Prodotto, its quantity, Posologia, Esenzione,
 * linked Problema list, Visita, date, amounts and printing flags. Each getter returns exactly what
 * its setter stored, with no checks or derived values, so any consistency between fields rests on
 * the caller. Mutable values such as the list and the Date are kept by reference, not copied.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;
import java.util.List;

public class ProdottoPrescrittoTO implements TO, TOWithGuid {

    private String codice;
    private List<Problema> problemi;
    private Integer quantita;
    private Posologia posologia;
    private Esenzione esenzione;
    private boolean mutuato;
    private Prodotto prodotto;
    /**
     * Kept apart from stampato below; nothing in this class sets one from the other, so the caller
     * must update both.
     */
    private boolean daStampare;
    private boolean ripetibile;
    private Date dataPrescrizione;
    /**
     * Both amounts are boxed and null until set; no relation between prezzo and quota is enforced
     * here.
     */
    private Double prezzo;
    private Double quota;
    private Visita visita;
    private String nota;
    /**
     * Plain text, unlike the NotaAifa model type held by ProdottoBaseTO.
     */
    private String notaAifa;

    public String getCodice() {
        return codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    /**
     * The only boolean here given an explicit initialiser; false matches the default the others
     * already get.
     */
    private boolean stampato = false;
    private String motivazione;
    private boolean nonSostituibile;

    public boolean isStampato() {
        return this.stampato;
    }

    public void setStampato(boolean stampato) {
        this.stampato = stampato;
    }

    public String getNotaAifa() {
        return this.notaAifa;
    }

    public void setNotaAifa(String notaAifa) {
        this.notaAifa = notaAifa;
    }

    public String getNota() {
        return this.nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public Esenzione getEsenzione() {
        return this.esenzione;
    }

    public void setEsenzione(Esenzione esenzione) {
        this.esenzione = esenzione;
    }

    public List<Problema> getProblemi() {
        return this.problemi;
    }

    /**
     * Stores the caller's list itself, so later additions or removals by either side show through
     * getProblemi; null is accepted.
     */
    public void setProblemi(List<Problema> problemi) {
        this.problemi = problemi;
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

    /**
     * Accepts null or any int, including zero and negatives.
     */
    public void setQuantita(Integer quantita) {
        this.quantita = quantita;
    }

    public boolean isMutuato() {
        return this.mutuato;
    }

    public void setMutuato(boolean mutuato) {
        this.mutuato = mutuato;
    }

    public boolean isDaStampare() {
        return this.daStampare;
    }

    public void setDaStampare(boolean daStampare) {
        this.daStampare = daStampare;
    }

    public boolean isRipetibile() {
        return this.ripetibile;
    }

    public void setRipetibile(boolean ripetibile) {
        this.ripetibile = ripetibile;
    }

    public Date getDataPrescrizione() {
        return this.dataPrescrizione;
    }

    /**
     * Keeps the same Date object, so mutating it after the call changes the value seen here.
     */
    public void setDataPrescrizione(Date dataPrescrizione) {
        this.dataPrescrizione = dataPrescrizione;
    }

    public Double getPrezzo() {
        return this.prezzo;
    }

    public void setPrezzo(Double prezzo) {
        this.prezzo = prezzo;
    }

    public Double getQuota() {
        return this.quota;
    }

    public void setQuota(Double quota) {
        this.quota = quota;
    }

    public Visita getVisita() {
        return this.visita;
    }

    public void setVisita(Visita visita) {
        this.visita = visita;
    }

    public String getMotivazione() {
        return this.motivazione;
    }

    public void setMotivazione(String motivazione) {
        this.motivazione = motivazione;
    }

    public boolean isNonSostituibile() {
        return this.nonSostituibile;
    }

    public void setNonSostituibile(boolean nonSostituibile) {
        this.nonSostituibile = nonSostituibile;
    }

}
