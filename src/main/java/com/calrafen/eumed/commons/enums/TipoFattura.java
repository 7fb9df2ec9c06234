/*
 * Invoice type mapped to and from a boolean that is true only for NOTADIACCREDITO.
 */
package com.calrafen.eumed.commons.enums;

public enum TipoFattura
{
    FATTURA(false),
    NOTADIACCREDITO(true);

    final boolean notaDiAccredito;

    /**
     * The inverse of booleanValue: true gives NOTADIACCREDITO and false gives FATTURA.
     */
    public static TipoFattura valueOf(boolean notaDiAccredito)
    {
        return notaDiAccredito ? NOTADIACCREDITO : FATTURA;
    }
    private TipoFattura(boolean notaDiAccredito)
    {
        this.notaDiAccredito = notaDiAccredito;
    }
    public final boolean booleanValue()
    {
        return this.notaDiAccredito;
    }
}
