/*
 * Declares the carotideo, radiale and pedideo pulse readings on each side for one visit. Each
 * reading has its own generic type, and only data and visita are flagged as required.
 */
package com.calrafen.integratore.data;

public interface PolsoPeriferico<TData, TCarotideoSX, TCarotideoDX, TRadialeSX, TRadialeDX, TPedideoSX, TPedideoDX>
        extends DataWithGuid {

    public final static boolean requiredData = true;
    public final static boolean requiredVisita = true;

    TData getData();

    TCarotideoSX getCarotideoSX();

    TCarotideoDX getCarotideoDX();

    TRadialeSX getRadialeSX();

    TRadialeDX getRadialeDX();

    TPedideoSX getPedideoSX();

    TPedideoDX getPedideoDX();

    Visita getVisita();
}
