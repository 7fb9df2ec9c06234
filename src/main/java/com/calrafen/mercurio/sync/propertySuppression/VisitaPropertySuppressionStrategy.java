/*
 * Suppresses, on AccertamentoPrescritto, any property whose declared type is Visita. Everywhere
 * else the inherited checks apply.
 */
package com.calrafen.mercurio.sync.propertySuppression;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Visita;

public class VisitaPropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {

    final static VisitaPropertySuppressionStrategy INSTANCE = new VisitaPropertySuppressionStrategy();

    VisitaPropertySuppressionStrategy() {
        // NOP
    }

    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        // Both checks use equals, so, unlike the other strategies, a subclass of
        // AccertamentoPrescritto or of Visita is not matched.
        if (AccertamentoPrescritto.class.equals(classContainingTheProperty) && Visita.class.equals(propertyType)) {
            return true;
        }
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }

}
