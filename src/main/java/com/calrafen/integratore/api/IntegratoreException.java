/*
 * Checked exception from the Integratore facade, carrying a service or validation message or a
 * wrapped non-runtime failure as its cause.
 */
package com.calrafen.integratore.api;

public class IntegratoreException extends Exception
{
	public IntegratoreException()
	{
		super();
	}
	
	public IntegratoreException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public IntegratoreException(String message)
	{
		super(message);
	}
	
	public IntegratoreException(Throwable cause)
	{
		super(cause);
	}
}
