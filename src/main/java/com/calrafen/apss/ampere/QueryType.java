/*
 * Query type codes whose text, equal to each constant's name, is written into query field 9.
 */
package com.calrafen.apss.ampere;

enum QueryType
{
	DEM("DEM"),
	OTH("OTH");

	final String type;

	@SuppressWarnings("hiding")
	private QueryType(String type)
	{
		this.type = type;
	}
}
