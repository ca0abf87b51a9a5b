/*
 * Stand-in for the UPS, a device. socat runs it on a pseudo-terminal, for example
 *
 *   socat pty,raw,echo=0,link=/tmp/ttyUPS EXEC:"java stubs/UPSStandIn.java q1 stubs/ups-q1.txt"
 *
 * and UPSMON is given /tmp/ttyUPS as its serial port. It answers from its reply file, read again
 * on every command, so editing the file while it runs changes the UPS's state, and it prints
 * every command it receives on standard error.
 *   q1   : the 2400 baud protocol. Commands end in CR; a line "COMMAND REPLY" of the file gives
 *          the reply, sent in one write followed by CR. Other commands get no reply, and bytes
 *          that are no text are ignored.
 *   1200 : the binary protocol. Each polling byte 1 is answered with the 16 bytes that the file
 *          gives in hex.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UPSStandIn {

    public static void main(String[] args) throws IOException {
        boolean q1 = args[0].equals("q1");
        Path file = Paths.get(args[1]);
        InputStream in = System.in;
        OutputStream out = System.out;
        StringBuilder command = new StringBuilder();
        for (int b; (b = in.read()) != -1; ) {
            if (!q1) {
                if (b == 1) {
                    out.write(frame(file));
                    out.flush();
                } else {
                    System.err.printf("UPS received 0x%02X%n", b);
                }
            } else if (b == '\r') {
                String reply = reply(file, command.toString());
                System.err.println("UPS received " + command + (reply == null ? "" : " -> " + reply));
                command.setLength(0);
                if (reply != null) {
                    out.write((reply + "\r").getBytes());
                    out.flush();
                }
            } else if (b >= ' ' && b <= '~') {
                command.append((char) b);
            }
        }
    }

    static byte[] frame(Path file) throws IOException {
        String[] hex = new String(Files.readAllBytes(file)).trim().split("\\s+");
        byte[] frame = new byte[hex.length];
        for (int i = 0; i < hex.length; i++) {
            frame[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        return frame;
    }

    static String reply(Path file, String command) throws IOException {
        for (String line : Files.readAllLines(file)) {
            if (line.startsWith(command + " ")) {
                return line.substring(command.length() + 1);
            }
        }
        return null;
    }
}
