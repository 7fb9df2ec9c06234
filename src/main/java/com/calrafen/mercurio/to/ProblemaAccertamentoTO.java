/*
 * Links one Problema to one Accertamento and marks whether the link is rilevante. Values are
 * stored and returned as given.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.Problema;

public class ProblemaAccertamentoTO implements TO {

    /**
     * Primitive boolean, so an unset flag reads false rather than null.
     */
    private boolean rilevante;

    private Accertamento accertamento;

    private Problema problema;

    public void setRilevante(boolean rilevante) {
        this.rilevante = rilevante;
    }

    public boolean isRilevante() {
        return this.rilevante;
    }

    public void setAccertamento(Accertamento accertamento) {
        this.accertamento = accertamento;
    }

    public Accertamento getAccertamento() {
        return this.accertamento;
    }

    public void setProblema(Problema problema) {
        this.problema = problema;
    }

    public Problema getProblema() {
        return this.problema;
    }
}
