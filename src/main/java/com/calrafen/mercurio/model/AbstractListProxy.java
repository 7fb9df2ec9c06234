/*
 * Narrows the collection proxy to lists; emptyCollection gives subclasses a fresh, empty ArrayList
 * on each call.
 */
package com.calrafen.mercurio.model;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListProxy<Child extends ModelInParentCollection<Parent>, Parent extends ModelRO> extends AbstractCollectionProxy<Child, Parent> implements
        ListProxy<Child, Parent> {
    
    @Override
    public abstract List<Child> collection();
    
    final List<Child> emptyCollection() {
        return new ArrayList<Child>();
    }
}
