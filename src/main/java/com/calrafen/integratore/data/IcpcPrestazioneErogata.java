/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required PrestazioneErogata.
 */
package com.calrafen.integratore.data;

public interface IcpcPrestazioneErogata extends IcpcAttivita {

    boolean requiredPrestazioneErogata = true;

    PrestazioneErogata getPrestazioneErogata();
}
