// Stand-in for the Gainscha printer SDK's GpCom (com.gprinter.command): its result codes.
package com.gprinter.command;

public class GpCom {
    public enum ERROR_CODE {
        SUCCESS, FAILED, PORT_IS_NOT_OPEN
    }
}
