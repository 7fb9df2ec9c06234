/*
 * Links a child to its parent's collection: addToParent and removeFromParent go through
 * parentCollectionProxy, passing thisObject so the proxy gets the typed child.
 */
package com.calrafen.mercurio.model;

public abstract class AbstractModelInParentCollection<Child extends AbstractModelInParentCollection<Child, Parent>, Parent extends ModelRO> extends
        AbstractModelWithParent<Parent> implements ModelInParentCollection<Parent> {
    
    abstract CollectionProxy<Child, Parent> parentCollectionProxy();
    
    abstract Child thisObject();
    
    @Override
    final void addToParent() {
        CollectionProxy<Child, Parent> proxy = parentCollectionProxy();
        if (proxy != null) {
            proxy.add(thisObject());
        }
    }
    
    @Override
    final boolean removeFromParent() {
        CollectionProxy<Child, Parent> proxy = parentCollectionProxy();
        // With no proxy, nothing is removed and false is returned.
        return proxy != null && proxy.remove(thisObject());
    }
    
}
