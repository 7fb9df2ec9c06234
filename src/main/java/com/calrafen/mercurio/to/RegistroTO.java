/*
 * Holds a codice, a descrizione, and the date and number of the last fattura, with getters
 * returning exactly what the setters stored. The two fattura values are set separately, and
 * nothing here keeps them in step or checks them.
 */
package com.calrafen.mercurio.to;

import java.util.Date;

public class RegistroTO implements TO, TOWithGuid {

    private String codice;
    private String descrizione;
    private Date dataUltimaFattura;
    private Integer numeroUltimaFattura;

    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public Date getDataUltimaFattura() {
        return this.dataUltimaFattura;
    }

    /**
     * Stores the Date object itself, so later changes to it show up here.
     */
    public void setDataUltimaFattura(Date dataUltimaFattura) {
        this.dataUltimaFattura = dataUltimaFattura;
    }

    public String getDescrizione() {
        return this.descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public Integer getNumeroUltimaFattura() {
        return this.numeroUltimaFattura;
    }

    public void setNumeroUltimaFattura(Integer numeroUltimaFattura) {
        this.numeroUltimaFattura = numeroUltimaFattura;
    }

}
