/*
 * Read-write variant that keeps the loading and TO copying it inherits through ManagerFiller, but
 * swaps in a ServiceRW so inherited code and subclasses get a writable service.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ModelRW;
import com.calrafen.mercurio.service.ServiceRW;
import com.calrafen.mercurio.to.TO;

public abstract class ManagerRW<T1 extends ModelRW, T2 extends TO> extends ManagerFiller<T1, T2> {

	public ManagerRW(Class<T1> modelClass, Class<T2> toClass) {
		super(modelClass, toClass);
	}

	public ManagerRW(Class<T1> modelClass, Class<T2> toClass, T1 obj) {
		super(modelClass, toClass, obj);
	}

	@Override
	protected void createService() {
		service = new ServiceRW<T1>(getModelClass());
	}

	@Override
	protected ServiceRW<T1> getService() {
		return (ServiceRW<T1>) service;
	}

}
