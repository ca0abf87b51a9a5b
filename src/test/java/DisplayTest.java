import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/** Job 10: the window's meters, icons and clock follow the status line. */
class DisplayTest {

    @Test
    void metersAndIconsFollowTheStatusLine() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        Scratch.write("JSystem/upstype.bak", "2400");
        // a 24 V unit, as its rating reply says
        Scratch.write("JSystem/fileBATVOL.bak", "#220.0 000 024.0 50.0\r");
        Scratch.onEdt(Display::new);

        // With a 24 V rating, a battery of 27.0 is 92 %, as in InputThread.readstatus.
        Scratch.write("JSystem/file.doc", "(230.0 230.0 229.0 012 50.0 27.0 35.0 00001001\r");
        Scratch.waitFor("the meters", () -> MeterCenter.jtextC6.getText().equals("92"), 10);
        // The readings are truncated to ints, and the second field is the output voltage of 229.0.
        assertEquals("230 229 12 50 35", MeterCenter.jtextC1.getText() + " " + MeterCenter.jtextC2.getText() + " "
                + MeterCenter.jtextC3.getText() + " " + MeterCenter.jtextC4.getText() + " " + MeterCenter.jtextC5.getText());
        assertTrue(MeterEast.time1JL.getText().matches("\\d\\d:\\d\\d:\\d\\d"), MeterEast.time1JL.getText());

        // on battery, boosting, in a self test
        Scratch.write("JSystem/file.doc", "(000.0 000.0 229.0 012 00.0 27.0 35.0 11101101\r");
        Scratch.waitFor("the icons", () -> "UPS Self Test".equals(MeterEast.iconE3.getToolTipText()), 10);
        assertEquals("AVR-Boost", MeterEast.iconE1.getToolTipText());
        assertEquals("Power Failure", MeterEast.iconE2.getToolTipText());
    }

    static final AtomicInteger repaints = new AtomicInteger();

    @Test
    void slowDriftStillMovesTheNeedles() throws Exception {
        InputThread.readBO = false; // the readings are set here, not read from file.doc
        InputThread.meter_ipvoltage = 200;
        Scratch.onEdt(() -> new MeterCenter() {
            public void repaint() {
                repaints.incrementAndGet();
            }
        });
        // The first pass is not counted, since it always repaints from zero.
        Thread.sleep(1500); // its first pass repaints from zero
        repaints.set(0);
        // one volt a second, under the tolerance of 3 from one second to the next
        for (int v = 201; v <= 205; v++) {
            InputThread.meter_ipvoltage = v;
            Thread.sleep(1000);
        }
        Scratch.waitFor("a repaint", () -> repaints.get() > 0, 3);
        InputThread.readBO = true;
    }
}
