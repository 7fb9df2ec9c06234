/*
 * Carries a codice and descrizione together with the pezziPerRicetta and prodottiPerRicetta counts
 * and a tipoConfezione string. Each value is stored and returned as given.
 */
package com.calrafen.mercurio.to;

public class PrescrivibilitaTO implements TO, TOWithGuid {

    private String codice;

    private String descrizione;

    /**
     * Boxed Integer: null means not set, and nothing here stops zero or negative counts.
     */
    private Integer pezziPerRicetta;

    private Integer prodottiPerRicetta;

    /**
     * Free text, unlike the two counts; no set of allowed values is enforced here.
     */
    private String tipoConfezione;

    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public String getDescrizione() {
        return this.descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public Integer getPezziPerRicetta() {
        return this.pezziPerRicetta;
    }

    public void setPezziPerRicetta(Integer pezziPerRicetta) {
        this.pezziPerRicetta = pezziPerRicetta;
    }

    public Integer getProdottiPerRicetta() {
        return this.prodottiPerRicetta;
    }

    public void setProdottiPerRicetta(Integer prodottiPerRicetta) {
        this.prodottiPerRicetta = prodottiPerRicetta;
    }

    public String getTipoConfezione() {
        return this.tipoConfezione;
    }

    public void setTipoConfezione(String tipoConfezione) {
        this.tipoConfezione = tipoConfezione;
    }

}
