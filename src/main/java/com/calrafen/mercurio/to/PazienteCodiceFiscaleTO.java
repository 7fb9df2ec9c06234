package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;

/**
 * Wrapper di informazioni tra Paziente e codice fiscale
 */
public class PazienteCodiceFiscaleTO implements TO {

    private Paziente paziente;

    /**
     * Stored as given. No length, case or checksum validation is done on the codice fiscale.
     */
    private String codice;

    /**
     * @return il paziente
     */
    public Paziente getPaziente() {
        return this.paziente;
    }

    public void setPaziente(Paziente paziente) {
        this.paziente = paziente;
    }

    /**
     * @return il codice fiscale
     */
    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }
}
