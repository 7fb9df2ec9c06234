/*
 * Keeps a model's parent reference and its place in the parent's collection changing together.
 */
package com.calrafen.mercurio.model;

public abstract class AbstractModelWithParent<Parent extends ModelRO> implements ModelRO, ModelWithParent<Parent> {
    
    public abstract Parent parent();
    
    public abstract void parent(Parent parent);
    
    abstract boolean removeFromParent();
    
    abstract void addToParent();
    
    public final void impostaParent(Parent parent) {
        if (updateParent(parent)) {
            addToParent();
        }
    }
    
    /**
     * Parents are compared by identity. On a change, removal from the old collection runs while
     * the old parent is still set, and only then is the new parent assigned.
     */
    public final boolean updateParent(Parent parent) {
        
        if (parent() == parent) {
            return false;
        }
        
        removeFromParent();
        
        parent(parent);
        return true;
    }
    
    public final void beforeDelete() {
        removeFromParent();
    }
}
