/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required Counselling entry.
 */
package com.calrafen.integratore.data;

public interface IcpcCounselling extends IcpcAttivita {

    boolean requiredCounselling = true;

    Counselling getCounselling();
}
