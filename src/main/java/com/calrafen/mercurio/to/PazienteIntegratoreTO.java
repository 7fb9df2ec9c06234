/*
 * Pairs a Paziente with a string codice. Both start null and are stored and returned unchanged.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;

public class PazienteIntegratoreTO implements TO {

    private Paziente paziente;

    /**
     * Not validated or trimmed here.
     */
    private String codice;

    public Paziente getPaziente() {
        return this.paziente;
    }

    public void setPaziente(Paziente paziente) {
        this.paziente = paziente;
    }

    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

}
