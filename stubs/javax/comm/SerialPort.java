/*
 * Stand-in for javax.comm.SerialPort: line settings are made with stty on the tty device.
 */
package javax.comm;

import java.io.IOException;

public class SerialPort extends CommPort {

    SerialPort(String name) throws IOException {
        super(name);
    }

    /** Speed, data bits, stop bits and parity (0 none, 1 odd, 2 even), in raw mode. */
    public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException {
        // Mark or space parity becomes even, and 1.5 stop bits becomes one, here.
        String parityArgs = parity == 0 ? "-parenb" : parity == 1 ? "parenb parodd" : "parenb -parodd";
        String command = "stty -F " + name + " " + baudrate + " cs" + dataBits + " "
                + (stopBits == 2 ? "cstopb " : "-cstopb ") + parityArgs + " raw -echo";
        try {
            Process p = Runtime.getRuntime().exec(command.split(" "));
            if (p.waitFor() != 0) {
                throw new UnsupportedCommOperationException(command);
            }
        } catch (IOException | InterruptedException e) {
            throw new UnsupportedCommOperationException(command + " : " + e);
        }
    }

    // No hardware flow control or modem lines on this stand-in: these do nothing.
    public void setFlowControlMode(int mode) {
    }

    public void setDTR(boolean dtr) {
    }
}
