package com.calrafen.eumed.commons;

public class Version {

	/**
	 * Compile-time constants: classes that use them keep the inlined value until they are
	 * recompiled.
	 */
	public final static int numeroVersioneClient = 22;
	public final static int numeroVersioneDatabase = 22;

}
