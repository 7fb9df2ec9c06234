/*
 * Unchecked exception the Integratore facade throws in place of any RuntimeException raised during
 * a call, keeping the original failure as its cause.
 */
package com.calrafen.integratore.api;

public class IntegratoreRuntimeException extends RuntimeException
{
	public IntegratoreRuntimeException()
	{
		super();
	}
	
	public IntegratoreRuntimeException(String message)
	{
		super(message);
	}
	
	public IntegratoreRuntimeException(Throwable cause)
	{
		super(cause);
	}
	
	public IntegratoreRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
