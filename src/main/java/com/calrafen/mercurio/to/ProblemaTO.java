/*
 * Adds two free-text notes to what ElementoProblemaTO already carries. Both are stored as given,
 * so null and empty strings pass through unchanged, and both start null.
 */
package com.calrafen.mercurio.to;

public class ProblemaTO extends ElementoProblemaTO implements TOWithGuid {

    private String notaProdotti;
    private String notaAccertamenti;

    public String getNotaAccertamenti() {
        return this.notaAccertamenti;
    }

    public void setNotaAccertamenti(String notaAccertamenti) {
        this.notaAccertamenti = notaAccertamenti;
    }

    public String getNotaProdotti() {
        return this.notaProdotti;
    }

    public void setNotaProdotti(String notaFarmaci) {
        this.notaProdotti = notaFarmaci;
    }
}
