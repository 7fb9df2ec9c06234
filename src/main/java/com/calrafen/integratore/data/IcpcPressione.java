/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required Pressione record.
 */
package com.calrafen.integratore.data;

public interface IcpcPressione extends IcpcAttivita {

    boolean requiredPressione = true;

    Pressione getPressione();
}
