/*
 * Declares one sub-item of an Accertamento, with its own code of up to 12 characters, a
 * description and a required link to the parent.
 */
package com.calrafen.integratore.data;

public interface AccertamentoDettaglio
        extends Data {

    String getCodice();

    boolean requiredCodice = true;

    String getDescrizione();

    boolean requiredDescrizione = true;

    Accertamento getAccertamento();

    boolean requiredAccertamento = true;

    int maxLengthOfCodice = 12;

    int maxLengthOfDescrizione = 100;

}
