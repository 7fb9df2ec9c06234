/*
 * Carries one Problema paired with one ProdottoBase plus a rilevante flag, as a plain holder with
 * getters and setters. Nothing ties the pair together here: both references start null and the
 * flag starts false until set.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProdottoBase;

public class ProblemaProdottoBaseTO implements TO {

    private Problema problema;
    private ProdottoBase prodottoBase;
    private boolean rilevante;

    public void setRilevante(boolean rilevante) {
        this.rilevante = rilevante;
    }

    public boolean isRilevante() {
        return this.rilevante;
    }

    public void setProblema(Problema problema) {
        this.problema = problema;
    }

    public Problema getProblema() {
        return this.problema;
    }

    public void setProdottoBase(ProdottoBase prodottoBase) {
        this.prodottoBase = prodottoBase;
    }

    public ProdottoBase getProdottoBase() {
        return this.prodottoBase;
    }

}
