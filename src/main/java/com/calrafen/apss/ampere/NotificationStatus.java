/*
 * Status codes whose stored text equals each constant's own name.
 */
package com.calrafen.apss.ampere;

public enum NotificationStatus
{
	CN("CN"),
	DN("DN"),
	IT("IT"),
	LE("LE"),
	NO("NO");

	/**
	 * Linear scan comparing each constant's text with the argument. Any unmatched value throws
	 * IllegalArgumentException, for example "XX" or null, because equals(null) is false for every
	 * constant.
	 */
	static NotificationStatus valueOfType(String type)
	{
		for (NotificationStatus value : NotificationStatus.values())
		{
			if (value.type.equals(type))
			{
				return value;
			}
		}
		throw new IllegalArgumentException();
	}

	final String type;

	@SuppressWarnings("hiding")
	private NotificationStatus(String type)
	{
		this.type = type;
	}
}
