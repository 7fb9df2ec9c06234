/*
 * Sort orders for a report of services. Each has a one-letter code for lookup and storage, and a
 * description that toString returns for display.
 */
package com.calrafen.eumed.commons.enums;

public enum OrdinamentoProspettoPrestazioni
{

    DATA("D", "Data"), COGNOMENOMEDATANASITA("P", "Paziente (cognome, nome, data di nascita)"), PRESTAZIONE("Z", "Prestazione");

    /**
     * Returns null for null. Otherwise it matches the upper-cased code, so "p" gives
     * COGNOMENOMEDATANASITA. Any other code throws IllegalArgumentException.
     */
    public static OrdinamentoProspettoPrestazioni valueOfKey(String codice)
    {
        if (codice == null)
            return null;
        else
        {
            final String upperCodice = codice.toUpperCase();
            for (final OrdinamentoProspettoPrestazioni ordinamentoProspettoPrestazioni : OrdinamentoProspettoPrestazioni.values())
                if (ordinamentoProspettoPrestazioni.codice.equals(upperCodice))
                    return ordinamentoProspettoPrestazioni;

            throw new IllegalArgumentException(OrdinamentoProspettoPrestazioni.class.getCanonicalName() + ".valueOfKey(" + codice + ")");
        }
    }

    private final String codice;
    private final String descrizione;

    private OrdinamentoProspettoPrestazioni(String codice, String descrizione)
    {
        this.codice = codice;
        this.descrizione = descrizione;
    }

    public String codice()
    {
        return this.codice;
    }

    @Override
    public String toString()
    {
        // Returns the description rather than the code, so toString cannot be used as input to
        // valueOfKey.
        return this.descrizione;
    }

}
