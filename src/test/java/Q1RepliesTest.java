/*
 * Exercises the 2400 baud Q1 path. A socat-backed UpsLine plays a UPS that answers Q1, F and OI,
 * and MainFrame is started on its port. The test then waits until the replies reach the scratch
 * files. A second test feeds an outlet reply straight into ReceiveCOM2. It checks that every line
 * of a multi-line LANCard.bak gets the VGD mark.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.StringTokenizer;

import org.junit.jupiter.api.Test;

/** Job 4, on the 2400 baud Q1 protocol that job 2 finds: status, '#' and rating replies. */
class Q1RepliesTest {

    @Test
    void q1UpsIsFoundAndItsRepliesAreKept() throws Exception {
        try (UpsLine line = new UpsLine()) {
            Scratch.setUp("file " + line.port + " MainPower 200 20 10 2");
            // Only Q1, F and OI get a reply. Any other command maps to null, so the UPS stays
            // silent.
            line.play(true, c -> c.equals("Q1") ? "(230.0 230.0 230.0 012 50.0 27.0 35.0 00001001\r"
                    : c.equals("F") ? "#220.0 000 024.0 50.0\r"
                    : c.equals("OI") ? "#2\r" : null);

            new MainFrame();

            // Both files must be filled, the settings by the OI reply and the rating file by the F
            // reply, within 30 seconds.
            Scratch.waitFor("the F and OI replies", () -> Scratch.read("JSystem/LANCard.bak").contains("VGD")
                    && !Scratch.read("JSystem/fileBATVOL.bak").isEmpty(), 30);
            assertTrue(Scratch.read("JSystem/file.doc").startsWith("(230.0 230.0 230.0 012 50.0 27.0 35.0 00001001"));
            assertEquals("2400", Scratch.read("JSystem/upstype.bak"));
            // the '#' reply marked a VGD unit (outlets); the rating reply's third token is the battery voltage
            assertEquals("file " + line.port + " MainPower 200 20 10 2 VGD ", Scratch.read("JSystem/LANCard.bak"));
            // Skips two tokens, so that from "#220.0 000 024.0 50.0" the third token, 024.0, is
            // the one compared.
            StringTokenizer rating = new StringTokenizer(Scratch.read("JSystem/fileBATVOL.bak"));
            rating.nextToken();
            rating.nextToken();
            assertEquals("024.0", rating.nextToken());
        }
    }

    @Test
    void outletReplyKeepsEveryLineOfTheSettings() throws Exception {
        // The two lines differ in their last numbers, so the check fails unless each line keeps
        // its own values.
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2\nfile /dev/ttyS0 MainPower 300 20 10 3");
        ReceiveCOM2 receive = new ReceiveCOM2(new ByteArrayInputStream("#2\r".getBytes()), null, null);
        receive.switch1 = false; // past the first reply, which only goes to file.doc
        receive.run();
        assertEquals("file /dev/ttyS0 MainPower 200 20 10 2 VGD \nfile /dev/ttyS0 MainPower 300 20 10 3 VGD ",
                Scratch.read("JSystem/LANCard.bak"));
    }
}
