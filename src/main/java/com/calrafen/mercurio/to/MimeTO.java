/*
 * Links a file estensione to an applicazione string and an ImpostazioneMedico through plain
 * getters and setters. Nothing is normalised, so "PDF" and "pdf" are kept as two distinct
 * estensione values.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.ImpostazioneMedico;

/**
 * TO dedicato alla classe {@link Mime}
 */
public class MimeTO implements TO {

    private String applicazione;

    private String estensione;

    /**
     * Held by reference; getImpostazioneMedico returns the same object that was passed to
     * setImpostazioneMedico.
     */
    private ImpostazioneMedico impostazioneMedico;

    public ImpostazioneMedico getImpostazioneMedico() {
        return this.impostazioneMedico;
    }

    public void setImpostazioneMedico(ImpostazioneMedico impostazioneMedico) {
        this.impostazioneMedico = impostazioneMedico;
    }

    /**
     * @return l'estensione del file
     */
    public String getEstensione() {
        return this.estensione;
    }

    public void setEstensione(String estensione) {
        this.estensione = estensione;
    }

    /**
     * @return l'applicazione associata
     */
    public String getApplicazione() {
        return this.applicazione;
    }

    public void setApplicazione(String applicazione) {
        this.applicazione = applicazione;
    }
}
