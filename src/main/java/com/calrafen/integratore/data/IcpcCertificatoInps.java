/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required CertificatoInps.
 */
package com.calrafen.integratore.data;

public interface IcpcCertificatoInps extends IcpcAttivita {

    boolean requiredCertificatoInps = true;

    CertificatoInps getCertificatoInps();
}
