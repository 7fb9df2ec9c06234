/*
 * Holds a descrizione and two PrincipioAttivo references for one interazione. Each value is set
 * and read through its own plain accessor, with no checks.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.PrincipioAttivo;

public class InterazionePrincipioAttivoTO implements TO {

    private String descrizione;

    /**
     * Declared before principio1 but otherwise symmetric with it. Nothing here orders the pair or
     * checks that the two differ.
     */
    private PrincipioAttivo principio2;

    private PrincipioAttivo principio1;

    public String getDescrizione() {
        return this.descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public PrincipioAttivo getPrincipio1() {
        return this.principio1;
    }

    public void setPrincipio1(PrincipioAttivo principio1) {
        this.principio1 = principio1;
    }

    public PrincipioAttivo getPrincipio2() {
        return this.principio2;
    }

    public void setPrincipio2(PrincipioAttivo principio2) {
        this.principio2 = principio2;
    }
}
