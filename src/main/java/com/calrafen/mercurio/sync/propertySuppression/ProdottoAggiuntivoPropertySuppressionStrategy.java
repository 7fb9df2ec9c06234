/*
 * Whitelists the properties of ProdottoAggiuntivo. On that class or a subclass, only codice,
 * descrizione, attivo, prezzo and unita get past this check. Other classes get only the inherited
 * rules.
 */
package com.calrafen.mercurio.sync.propertySuppression;

import com.calrafen.mercurio.model.ProdottoAggiuntivo;

public class ProdottoAggiuntivoPropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    final static ProdottoAggiuntivoPropertySuppressionStrategy INSTANCE = new ProdottoAggiuntivoPropertySuppressionStrategy();
    
    ProdottoAggiuntivoPropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        // Example: "id" on ProdottoAggiuntivo returns true. "prezzo" passes on to super, which can
        // still suppress it by type.
        if (ProdottoAggiuntivo.class.isAssignableFrom(classContainingTheProperty) && !"codice".equals(propertyName) && !"descrizione".equals(propertyName) && !"attivo".equals(propertyName)
                && !"prezzo".equals(propertyName) && !"unita".equals(propertyName)) {
            return true;
        }
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
