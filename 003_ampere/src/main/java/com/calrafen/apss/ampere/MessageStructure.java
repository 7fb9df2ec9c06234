package com.calrafen.apss.ampere;

/**
 * Values for the three MSH-9 components; structure is type and event joined by an underscore.
 */
enum MessageStructure {
	QRY_A19("QRY", "A19", "QRY_A19"),
	QRY_T12("QRY", "T12", "QRY_T12");

	final String type;
	final String event;
	final String structure;

	@SuppressWarnings("hiding")
	private MessageStructure(String type, String event, String structure)
	{
		this.type = type;
		this.event = event;
		this.structure = structure;
	}
}
