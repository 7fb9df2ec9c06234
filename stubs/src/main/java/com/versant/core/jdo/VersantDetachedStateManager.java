/*
 * Stands in for com.versant.core.jdo.VersantDetachedStateManager of the Versant JDO runtime (not served):
 * the model classes only test for it, cast to it and keep it as their jdoStateManager.
 */
package com.versant.core.jdo;

import javax.jdo.spi.StateManager;

public interface VersantDetachedStateManager extends StateManager {
}
