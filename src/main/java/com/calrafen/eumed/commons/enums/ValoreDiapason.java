/*
 * Result values keyed by a boolean, with POSITIVO for true and NEGATIVO for false. Each carries a
 * description that toString returns.
 */
package com.calrafen.eumed.commons.enums;

public enum ValoreDiapason
{

    NEGATIVO(false, "Negativo"), POSITIVO(true, "Positivo");

    /**
     * A null argument gives null. Otherwise the Boolean is unboxed and compared with each
     * constant's flag.
     */
    public static ValoreDiapason valueOfKey(Boolean positivo)
    {
        if (positivo == null)
            return null;
        else
        {
            final boolean pos = positivo;
            for (final ValoreDiapason valoreDiapason : ValoreDiapason.values())
                if (valoreDiapason.positivo == pos)
                    return valoreDiapason;

            throw new IllegalArgumentException(ValoreDiapason.class.getCanonicalName() + ".valueOf(" + pos + ")");
        }
    }

    private final boolean positivo;
    private final String descrizione;

    private ValoreDiapason(boolean positivo, String descrizione)
    {
        this.positivo = positivo;
        this.descrizione = descrizione;
    }

    /**
     * Despite its name, this returns the boolean key that valueOfKey accepts.
     */
    public boolean codice()
    {
        return this.positivo;
    }

    @Override
    public String toString()
    {
        return this.descrizione;
    }

}
