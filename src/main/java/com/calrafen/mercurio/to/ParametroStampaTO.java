package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.ImpostazioneMedico;

/**
 * TO dedicato alla classe {@link ParametroStampa}
 */
public class ParametroStampaTO implements TO {

    private String tipoStampa;

    private String printerName;

    /**
     * Boxed, so an unset offset stays null rather than 0.0. Unboxing it to double without a null
     * check throws NullPointerException.
     */
    private Double xOffsetCm;

    private Double yOffsetCm;

    /**
     * The four-argument constructor never sets this field, so callers must set it separately.
     */
    private ImpostazioneMedico impostazioneMedico;

    public ImpostazioneMedico getImpostazioneMedico() {
        return this.impostazioneMedico;
    }

    public void setImpostazioneMedico(ImpostazioneMedico impostazioneMedico) {
        this.impostazioneMedico = impostazioneMedico;
    }

    /**
     * Stores every argument as given, nulls included. No printer name or offset range is checked.
     */
    public ParametroStampaTO(String tipoStampa, String printerName, Double xOffsetCm, Double yOffsetCm) {
        this.tipoStampa = tipoStampa;
        this.printerName = printerName;
        this.xOffsetCm = xOffsetCm;
        this.yOffsetCm = yOffsetCm;
    }

    /**
     * Leaves every field null, so each must be filled through the setters.
     */
    public ParametroStampaTO() {
    }

    /**
     * @return il tipo di stampa a cui si riferisce l'oggetto
     */
    public String getTipoStampa() {
        return this.tipoStampa;
    }

    public void setTipoStampa(String tipoStampa) {
        this.tipoStampa = tipoStampa;
    }

    /**
     * @return il nome del printer selezionato
     */
    public String getPrinterName() {
        return this.printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    /**
     * @return the xOffsetCm
     */
    public Double getXOffsetCm() {
        return this.xOffsetCm;
    }

    /**
     * @param offsetCm the xOffsetCm to set
     */
    public void setXOffsetCm(Double offsetCm) {
        this.xOffsetCm = offsetCm;
    }

    /**
     * @return the yOffsetCm
     */
    public Double getYOffsetCm() {
        return this.yOffsetCm;
    }

    /**
     * @param offsetCm the yOffsetCm to set
     */
    public void setYOffsetCm(Double offsetCm) {
        this.yOffsetCm = offsetCm;
    }
}
