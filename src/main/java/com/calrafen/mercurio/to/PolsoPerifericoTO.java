/*
 * Records one set of polso periferico readings on a given data, attached to a Visita under a
 * string codice. The six readings form SX/DX pairs for three sites: carotideo, radiale and
 * pedideo. Each reading is a ValorePolsoPeriferico with its own getter and setter. A site left
 * unset reads null, so code that walks all six must tolerate gaps.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.ValorePolsoPeriferico;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO di un polso periferico
 */
public class PolsoPerifericoTO implements TO, TOWithGuid {

    private String codice;

    /**
     * The getter returns this same Date object, so mutating the returned value also changes the
     * stored date.
     */
    private Date data;

    /**
     * SX and DX fields are set separately, so recording one side leaves the other null. For
     * example, setting only carotideoSX keeps getCarotideoDX() returning null.
     */
    private ValorePolsoPeriferico carotideoSX;

    private ValorePolsoPeriferico carotideoDX;

    private ValorePolsoPeriferico radialeSX;

    private ValorePolsoPeriferico radialeDX;

    private ValorePolsoPeriferico pedideoSX;

    private ValorePolsoPeriferico pedideoDX;

    /**
     * Back-reference to the Visita; null until setVisita is called.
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

    public ValorePolsoPeriferico getCarotideoDX() {
        return this.carotideoDX;
    }

    public void setCarotideoDX(ValorePolsoPeriferico carotideoDX) {
        this.carotideoDX = carotideoDX;
    }

    public ValorePolsoPeriferico getCarotideoSX() {
        return this.carotideoSX;
    }

    public void setCarotideoSX(ValorePolsoPeriferico carotideoSX) {
        this.carotideoSX = carotideoSX;
    }

    public ValorePolsoPeriferico getPedideoDX() {
        return this.pedideoDX;
    }

    public void setPedideoDX(ValorePolsoPeriferico pedideoDX) {
        this.pedideoDX = pedideoDX;
    }

    public ValorePolsoPeriferico getPedideoSX() {
        return this.pedideoSX;
    }

    public void setPedideoSX(ValorePolsoPeriferico pedideoSX) {
        this.pedideoSX = pedideoSX;
    }

    public ValorePolsoPeriferico getRadialeDX() {
        return this.radialeDX;
    }

    public void setRadialeDX(ValorePolsoPeriferico radialeDX) {
        this.radialeDX = radialeDX;
    }

    public ValorePolsoPeriferico getRadialeSX() {
        return this.radialeSX;
    }

    public void setRadialeSX(ValorePolsoPeriferico radialeSX) {
        this.radialeSX = radialeSX;
    }

    public Visita getVisita() {
        return this.visita;
    }

    public void setVisita(Visita visita) {
        this.visita = visita;
    }

}
