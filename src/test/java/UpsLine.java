import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * A pseudo-terminal pair made by socat: the program's port is the path of ttyUPSMON, and the
 * test plays the UPS on ttyUPS.
 */
class UpsLine implements Closeable {

    final String port = new File("ttyUPSMON").getAbsolutePath();
    final Process socat;
    /** What the UPS received: Q1 commands without their CR, or on the 1200 type single bytes. */
    final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    UpsLine() throws Exception {
        // Old links are deleted so the wait below sees only those of this socat.
        new File("ttyUPSMON").delete();
        new File("ttyUPS").delete();
        // socat must be on the PATH. raw,echo=0 passes bytes unchanged and sends none back to
        // their writer.
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=ttyUPSMON", "pty,raw,echo=0,link=ttyUPS")
                .inheritIO().start();
        // socat makes the links once its terminals are ready.
        Scratch.waitFor("socat's terminals", () -> new File("ttyUPSMON").exists() && new File("ttyUPS").exists(), 10);
    }

    /**
     * Answers in a thread of its own: with q1, each CR-ended command of printable bytes; else each
     * byte. The answer's reply, if not null, is written back in one write.
     */
    void play(boolean q1, Function<String, String> answer) throws Exception {
        // A reading stream and a writing stream on the same terminal.
        InputStream in = new FileInputStream("ttyUPS");
        OutputStream out = new FileOutputStream("ttyUPS");
        Thread ups = new Thread(() -> {
            StringBuilder command = new StringBuilder();
            try {
                for (int b; (b = in.read()) != -1; ) {
                    // On Q1, bytes outside printable ASCII are dropped and CR ends a command. A
                    // lone CR gives an empty command.
                    if (q1 && b != '\r') {
                        if (b >= ' ' && b <= '~') {
                            command.append((char) b);
                        }
                        continue;
                    }
                    String c = q1 ? command.toString() : String.valueOf((char) b);
                    // Cleared so the next command starts empty.
                    command.setLength(0);
                    heard.add(c);
                    String reply = answer.apply(c);
                    if (reply != null) {
                        // One write per reply, so the reply arrives in one piece.
                        out.write(reply.getBytes("ISO-8859-1"));
                        out.flush();
                    }
                }
            } catch (Exception closed) {
                // socat is gone
            }
        });
        // A daemon thread, so a UPS still reading cannot keep the JVM alive.
        ups.setDaemon(true);
        ups.start();
    }

    public void close() {
        // Reads on ttyUPS then fail, ending the play thread.
        socat.destroy();
    }
}
