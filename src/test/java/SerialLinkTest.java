import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/** Job 2: the serial link tries the protocols in turn until the UPS answers. */
class SerialLinkTest {

    /** A frame as the UPS sends it, from its bytes in hex. */
    static String frame(String hex) {
        StringBuilder s = new StringBuilder();
        for (String b : hex.split(" ")) {
            // Each hex byte becomes one char from 0 to 255; written as ISO-8859-1 it becomes the
            // same byte again.
            s.append((char) Integer.parseInt(b, 16));
        }
        return s.toString();
    }

    @Test
    void binaryUpsSilentInTheFirstRoundIsFoundAfterTheQ1Protocol() throws Exception {
        try (UpsLine line = new UpsLine()) {
            Scratch.setUp("file " + line.port + " MainPower 200 20 10 2");
            // a 625 VA 230 V unit on mains, answering the polling byte only once Q1 has been tried
            line.play(false, c -> c.equals("\1") && line.heard.contains("Q")
                    ? frame("28 BE 7F 7F 60 00 60 00 00 00 00 4B 49 00 00 00") : null);

            new MainFrame();

            // Several rounds of probing can be needed, hence 30 s.
            Scratch.waitFor("the decoded status line", () -> Scratch.read("JSystem/upstype.bak").equals("1200"), 30);
            assertEquals("(231.0 140.0 231.0 041 50.0 90.0 50.0 00001000", Scratch.read("JSystem/file.doc"));
            assertTrue(line.heard.contains("Q"), "the 2400 baud Q1 protocol was tried: " + line.heard);
        }
    }

    @Test
    void missingPortOnTheQ1ProtocolIsOnlyReported() {
        MainFrame.portName = new File("ttyMissing").getAbsolutePath();
        // The missing port must only be reported, not thrown; the null argument is enough for
        // that.
        assertDoesNotThrow(() -> new StartCOM2(null));
    }
}
