/*
 * One line of a RicettaSsnRicoveri that links a RicoveroPrescritto and carries a required text row
 * of up to 255 characters.
 */
package com.calrafen.integratore.data;

public interface RicettaSsnRicovero extends DataWithGuid {

    boolean requiredRicoveroPrescritto = true;
    boolean requiredRiga = true;
    boolean requiredRicettaSsnRicoveri = true;
    int maxLengthOfRiga = 255;

    RicoveroPrescritto getRicoveroPrescritto();

    String getRiga();

    RicettaSsnRicoveri getRicettaSsnRicoveri();
}
