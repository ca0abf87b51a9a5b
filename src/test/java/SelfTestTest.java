/*
 * Checks that the Self Test dialog, built on the event thread, turns its choice into the command
 * it writes to SendCmd.bak. A timed test gives T plus the minutes, and running until low battery
 * gives TL. Minutes that are not a number bring up a dialog and leave the file unwritten.
 * Display.selftestflag is cleared first and is expected to be set after OK.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 13: the Self Test dialog writes the test command to SendCmd.bak. */
class SelfTestTest {

    @Test
    void testCommandsAreWritten() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        Display.selftestflag = false;
        Self_Test timed = Scratch.onEdt(Self_Test::new);
        Scratch.edt(() -> {
            timed.radio2.doClick();
            timed.textf1.setText("45");
            timed.b1.doClick();
        });
        assertEquals("T45", Scratch.read("JSystem/SendCmd.bak"));
        assertTrue(Display.selftestflag);

        Self_Test untilLow = Scratch.onEdt(Self_Test::new);
        Scratch.edt(() -> {
            untilLow.radio3.doClick();
            untilLow.b1.doClick();
        });
        assertEquals("TL", Scratch.read("JSystem/SendCmd.bak"));
    }

    @Test
    void minutesThatAreNoNumberAreRefused() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        Self_Test timed = Scratch.onEdt(Self_Test::new);
        Scratch.edt(() -> {
            timed.radio2.doClick();
            timed.textf1.setText("4x");
        });

        Scratch.click(timed.b1);

        Scratch.dismiss();
        // setUp cleaned the folders, so "" here means nothing was written.
        assertEquals("", Scratch.read("JSystem/SendCmd.bak"));
    }
}
