/*
 * Holds the static rules for invoice rows: required-field validation of a transfer object, and the
 * amount chain imponibile → imposta → totale used by the invoice reports. Each amount step rounds
 * to two decimals through UtilitaDouble.arrotonda and returns null when a needed input is missing.
 * totale(FatturaRiga) chains the three steps for a whole row.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.to.FatturaRigaTO;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;

public class FatturaRigaManager {

    /**
     * Fields are checked in a fixed order, and the first missing one throws, so the message names
     * only that field. A code that valorizeOrNull turns into null counts as missing.
     */
    public static void valida(final FatturaRigaTO fatturaRigaTO) throws Exception {
        if (UtilitaString.valorizeOrNull(fatturaRigaTO.getCodice()) == null) {
            throw new Exception("Codice obbligatorio"); //$NON-NLS-1$
        }
        if (fatturaRigaTO.getAliquota() == null) {
            throw new Exception("Aliquota obbligatoria"); //$NON-NLS-1$
        }
        if (fatturaRigaTO.getFattura() == null) {
            throw new Exception("Fattura obbligatoria"); //$NON-NLS-1$
        }
        if (fatturaRigaTO.getNumero() == null) {
            throw new Exception("Numero obbligatorio"); //$NON-NLS-1$
        }
        if (fatturaRigaTO.getPrezzoUnitario() == null) {
            throw new Exception("Prezzo unitario obbligatorio"); //$NON-NLS-1$
        }
        if (fatturaRigaTO.getQuantita() == null) {
            throw new Exception("Quantit\u00e0 obbligatoria"); //$NON-NLS-1$
        }
    }

    public static Double imponibile(final FatturaRiga fatturaRiga) {
        // Multiplies quantity by unit price and rounds to two decimals; the result is null if
        // either factor is null.
        return fatturaRiga.getPrezzoUnitario() == null || fatturaRiga.getQuantita() == null ? null
                : UtilitaDouble.arrotonda(Double.valueOf(fatturaRiga.getQuantita().doubleValue() * fatturaRiga.getPrezzoUnitario().doubleValue()), Integer.valueOf(2));
    }

    public static Double imposta(final Double imponibile, final Double aliquota) {
        // The aliquota is a percentage, so an imponibile of 100.00 at 22 gives 22.00.
        return imponibile == null || aliquota == null ? null : UtilitaDouble.arrotonda(Double.valueOf(imponibile.doubleValue() * aliquota.doubleValue() / 100), Integer.valueOf(2));
    }

    public static Double totale(final Double imponibile, final Double imposta) {
        // A missing tax leaves the total equal to the imponibile, while a missing imponibile
        // yields null.
        return imponibile == null ? null : imposta == null ? imponibile : UtilitaDouble.arrotonda(Double.valueOf(imponibile.doubleValue() + imposta.doubleValue()), Integer.valueOf(2));
    }

    public static Double totale(final FatturaRiga fatturaRiga) {
        final Double imponibile = imponibile(fatturaRiga);
        // A row with no aliquota gets no tax, so its total is just the imponibile.
        final Double aliquota = fatturaRiga.getAliquota() == null ? null : fatturaRiga.getAliquota().getPercentuale();
        final Double imposta = imposta(imponibile, aliquota);
        return totale(imponibile, imposta);
    }

}
