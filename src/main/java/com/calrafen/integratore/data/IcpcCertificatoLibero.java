/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required CertificatoLibero.
 */
package com.calrafen.integratore.data;

public interface IcpcCertificatoLibero extends IcpcAttivita {

    boolean requiredCertificatoLibero = true;

    CertificatoLibero getCertificatoLibero();
}
