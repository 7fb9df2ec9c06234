/*
 * Suppresses the visite property of Paziente and its subclasses, and leaves all other properties
 * to GeneralPropertySuppressionStrategy.
 */
package com.calrafen.mercurio.sync.propertySuppression;

import com.calrafen.mercurio.model.Paziente;

public class PazientePropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {

    final static PazientePropertySuppressionStrategy INSTANCE = new PazientePropertySuppressionStrategy();

    PazientePropertySuppressionStrategy() {
        // NOP
    }

    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        // The name match is exact and case-sensitive; "visite" on any other class is left to
        // super.
        if (Paziente.class.isAssignableFrom(classContainingTheProperty) && "visite".equals(propertyName)) {
            return true;
        }
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }

}
