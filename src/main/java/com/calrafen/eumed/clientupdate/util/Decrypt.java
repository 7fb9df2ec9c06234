package com.calrafen.eumed.clientupdate.util;

/**
 * The client update reads the same encrypted values as the server update: same format, same key.
 */
public class Decrypt extends com.calrafen.eumed.serverupdate.util.Decrypt {
}
