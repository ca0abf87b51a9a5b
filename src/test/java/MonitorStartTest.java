import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.jupiter.api.Test;

/** Job 1: setup at start. */
class MonitorStartTest {

    /** The answers come one a read, as typed at a terminal. */
    static InputStream typed(String... answers) {
        // The answers in order: the port, 300, 3, then N.
        Deque<String> lines = new ArrayDeque<>(java.util.List.of(answers));
        return new InputStream() {
            // Only bulk reads are served, so a single-byte reader fails at once.
            public int read() {
                throw new UnsupportedOperationException();
            }

            public int read(byte[] b, int off, int len) {
                // After the last answer every read gives end of stream, as an emptied terminal
                // would.
                if (lines.isEmpty()) {
                    return -1;
                }
                byte[] line = (lines.poll() + "\n").getBytes();
                // This assumes the caller's buffer holds a whole answer, which these short lines
                // do.
                System.arraycopy(line, 0, b, off, line.length);
                return line.length;
            }
        };
    }

    @Test
    void promptsWriteTheSettingsAndTheStartIsLogged() throws Exception {
        Scratch.clean();
        // no device of that name: the serial link only prints its error and the monitor goes on
        String port = new File("ttyMissing").getAbsolutePath();
        System.setIn(typed(port, "300", "3", "N"));

        UPSMON_Plus.main(new String[0]);

        // 300 and 3 land in columns 4 and 7; columns 5 and 6 keep 20 and 10.
        assertEquals("file " + port + " MainPower 300 20 10 3", Scratch.read("JSystem/LANCard.bak"));
        assertEquals(12, new File("JLog").list().length);
        assertTrue(Scratch.log().startsWith("UPSMON_Start\t"), Scratch.log());
        // The third answer becomes the UPS delay.
        assertEquals(3, MainFrame.upsTime);
    }
}
