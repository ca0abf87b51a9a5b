/*
 * Stand-in for javax.comm.CommPortIdentifier (Sun's serial API, not served by any registry).
 * Only the members UPSMON calls. On Linux the port name is the tty device's path, e.g. /dev/ttyS0.
 */
package javax.comm;

import java.io.File;

public class CommPortIdentifier {

    private final String name;

    private CommPortIdentifier(String name) {
        this.name = name;
    }

    /** No such device file gives NoSuchPortException. */
    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
        if (portName == null || !new File(portName).exists()) {
            throw new NoSuchPortException(String.valueOf(portName));
        }
        return new CommPortIdentifier(portName);
    }

    /** Opens the device for reading and writing; owner and timeout are not used. */
    public CommPort open(String owner, int timeout) throws PortInUseException {
        // Any open failure, even denied access, becomes PortInUseException here.
        try {
            return new SerialPort(name);
        } catch (java.io.IOException e) {
            throw new PortInUseException(name + " : " + e);
        }
    }
}
