/*
 * One line of a RicettaSsnAccertamenti: links an AccertamentoPrescritto to that prescription with
 * a required text row of up to 255 characters.
 */
package com.calrafen.integratore.data;

public interface RicettaSsnAccertamento extends DataWithGuid {

    boolean requiredAccertamentoPrescritto = true;
    boolean requiredRiga = true;
    boolean requiredRicettaSsnAccertamenti = true;
    int maxLengthOfRiga = 255;

    AccertamentoPrescritto getAccertamentoPrescritto();

    String getRiga();

    RicettaSsnAccertamenti getRicettaSsnAccertamenti();

}
