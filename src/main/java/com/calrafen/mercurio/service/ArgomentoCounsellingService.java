/*
 * Binds ServiceWithCodiceRO to the ArgomentoCounselling entity class and adds no methods of its
 * own.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ArgomentoCounselling;

public class ArgomentoCounsellingService extends ServiceWithCodiceRO<ArgomentoCounselling> {

    public ArgomentoCounsellingService() {
        super(ArgomentoCounselling.class);
    }

}
