/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required Bmi record.
 */
package com.calrafen.integratore.data;

public interface IcpcBmi extends IcpcAttivita {

    boolean requiredBmi = true;

    Bmi getBmi();
}
