package com.calrafen.mercurio.model;

import java.util.Collection;

public abstract class AbstractCollectionProxy<Child extends ModelInParentCollection<Parent>, Parent extends ModelRO> implements CollectionProxy<Child, Parent> {
    
    abstract Parent containingObject();
    
    abstract void newCollection();
    
    public abstract Collection<Child> collection();
    
    /**
     * A null child is ignored. The backing collection is created on first use. The child then
     * switches parent through updateParent, which also detaches it from its previous parent.
     */
    @Override
    public final boolean add(Child obj) {
        
        if (obj == null) {
            return false;
        }
        
        if (collection() == null) {
            newCollection();
        }
        
        boolean result = collection().add(obj);
        obj.updateParent(containingObject());
        return result;
    }
    
    @Override
    public final boolean remove(Child obj) {
        
        if (obj == null) {
            return false;
        }
        
        if (collection() == null) {
            return false;
        }
        
        boolean result = collection().remove(obj);
        
        // Removes every duplicate so that no copy of the child stays behind. The persistent list
        // answers true to remove even when the child is no longer in it, so contains ends the loop.
        while (collection().contains(obj) && collection().remove(obj)) {
            // rimuovo anche tutte le copie
        }
        
        // The parent is cleared only if it still points here, so a child already moved elsewhere
        // keeps its new parent.
        if (obj.parent() == containingObject()) {
            obj.parent(null);
        }
        return result;
    }
    
}
