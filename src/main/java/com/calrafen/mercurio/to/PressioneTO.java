/*
 * Stores one pressione reading taken on a data and tied to a Visita. It holds valoreMinimo and
 * valoreMassimo, frequenzaCardiaca, and the cardiac rhythm both as a free-text ritmoCardiaco and
 * as a TipoRitmoCardiaco. Every field is independent: the class keeps both rhythm forms without
 * relating them, and nothing here checks that valoreMinimo stays below valoreMassimo.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.TipoRitmoCardiaco;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO di una pressione
 */
public class PressioneTO implements TO, TOWithGuid {

    private String codice;

    private Date data;

    /**
     * Boxed Integer: unboxing a missing bound, as in int min = to.getValoreMinimo(), throws
     * NullPointerException.
     */
    private Integer valoreMinimo;

    private Integer valoreMassimo;

    private Integer frequenzaCardiaca;

    /**
     * Kept alongside tipoRitmoCardiaco; setting one never updates the other.
     */
    private String ritmoCardiaco;

    private TipoRitmoCardiaco tipoRitmoCardiaco;

    /**
     * Held by reference and null until setVisita is called.
     */
    private Visita visita;

    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public Date getData() {
        return this.data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Integer getValoreMassimo() {
        return this.valoreMassimo;
    }

    public void setValoreMassimo(Integer valoreMassimo) {
        this.valoreMassimo = valoreMassimo;
    }

    public Integer getValoreMinimo() {
        return this.valoreMinimo;
    }

    public void setValoreMinimo(Integer valoreMinimo) {
        this.valoreMinimo = valoreMinimo;
    }

    public Visita getVisita() {
        return this.visita;
    }

    public void setVisita(Visita visita) {
        this.visita = visita;
    }

    /**
     * @return la frequenza cardiaca
     */
    public Integer getFrequenzaCardiaca() {
        return this.frequenzaCardiaca;
    }

    public void setFrequenzaCardiaca(Integer frequenzaCardiaca) {
        this.frequenzaCardiaca = frequenzaCardiaca;
    }

    /**
     * @return il ritmo cardiaco
     */
    public String getRitmoCardiaco() {
        return this.ritmoCardiaco;
    }

    public void setRitmoCardiaco(String ritmoCardiaco) {
        this.ritmoCardiaco = ritmoCardiaco;
    }

    /**
     * @return il tipo ritmo cardiaco
     */
    public TipoRitmoCardiaco getTipoRitmoCardiaco() {
        return this.tipoRitmoCardiaco;
    }

    public void setTipoRitmoCardiaco(TipoRitmoCardiaco tipoRitmoCardiaco) {
        this.tipoRitmoCardiaco = tipoRitmoCardiaco;
    }
}
