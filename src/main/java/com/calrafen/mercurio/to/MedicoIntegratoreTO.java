/*
 * Pairs an AnagraficaMedico with its own codice, a codiceGruppo and a titolare flag. Each value is
 * stored exactly as passed to its setter.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.AnagraficaMedico;

public class MedicoIntegratoreTO implements TO, TOWithGuid {

    private String codice;

    private String codiceGruppo;

    /**
     * Primitive boolean, so it reads false until setTitolare(true) is called, while the reference
     * fields read null.
     */
    private boolean titolare;

    private AnagraficaMedico medico;

    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public String getCodiceGruppo() {
        return this.codiceGruppo;
    }

    public void setCodiceGruppo(String codiceGruppo) {
        this.codiceGruppo = codiceGruppo;
    }

    public AnagraficaMedico getMedico() {
        return this.medico;
    }

    public void setMedico(AnagraficaMedico medico) {
        this.medico = medico;
    }

    public boolean isTitolare() {
        return this.titolare;
    }

    public void setTitolare(boolean titolare) {
        this.titolare = titolare;
    }

}
