/*
 * Groups a Posologia with the ProdottoBase and IndicazioneTerapeutica it goes with, plus numeric
 * durata, unitaDie and peso values. The numbers are boxed, so each can be null when not set. The
 * class does no arithmetic or range checks on them.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.IndicazioneTerapeutica;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.ProdottoBase;

/**
 * TO di una posologia
 */
public class PosologiaMediaTO implements TO {

    private Posologia posologia;

    private ProdottoBase prodottoBase;

    private IndicazioneTerapeutica indicazioneTerapeutica;

    /**
     * Integer, not int: unboxing a null durata, as in int d = to.getDurata(), throws
     * NullPointerException.
     */
    private Integer durata;

    /**
     * Double, so fractional amounts such as 0.5 are kept; null until set.
     */
    private Double unitaDie;

    private Integer peso;

    public Posologia getPosologia() {
        return this.posologia;
    }

    public void setPosologia(Posologia posologia) {
        this.posologia = posologia;
    }

    public ProdottoBase getProdottoBase() {
        return this.prodottoBase;
    }

    public void setProdottoBase(ProdottoBase prodottoBase) {
        this.prodottoBase = prodottoBase;
    }

    public Integer getDurata() {
        return this.durata;
    }

    public void setDurata(Integer durata) {
        this.durata = durata;
    }

    public IndicazioneTerapeutica getIndicazioneTerapeutica() {
        return this.indicazioneTerapeutica;
    }

    public void setIndicazioneTerapeutica(IndicazioneTerapeutica indicazioneTerapeutica) {
        this.indicazioneTerapeutica = indicazioneTerapeutica;
    }

    public Integer getPeso() {
        return this.peso;
    }

    public void setPeso(Integer peso) {
        this.peso = peso;
    }

    public Double getUnitaDie() {
        return this.unitaDie;
    }

    public void setUnitaDie(Double unitaDie) {
        this.unitaDie = unitaDie;
    }

}
