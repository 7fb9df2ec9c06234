/*
 * Stands in for com.versant.core.jdo.VersantDetachable of the Versant JDO runtime (not served):
 * the bookkeeping members the hand-enhanced model classes implement. Under DataNucleus nobody calls them.
 */
package com.versant.core.jdo;

public interface VersantDetachable {

    void versantSetLoaded(int fieldNo);

    boolean versantIsLoaded(int fieldNo);

    boolean versantIsDirty();

    boolean versantIsDirty(int fieldNo);

    void versantMakeDirty(int fieldNo);

    void versantMakeDirty(String fieldName);

    void versantSetOID(Object oid);

    Object versantGetOID();

    void versantSetVersion(Object version);

    Object versantGetVersion();

    VersantDetachedStateManager versantGetDetachedStateManager();
}
