/*
 * Contract for a step that writes values into a column and reports success.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.SQLException;

public interface ColumnFiller {
    
    public boolean execute() throws SQLException;
}
