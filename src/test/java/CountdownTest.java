/*
 * Runs the power-failure countdown from end to end through the Scratch helpers:
 * JTableList.caculate sees a status line, and the countdown writes its remaining seconds, logs
 * events, runs the DownOS script and has the sender threads switch the UPS off. The senders write
 * into a byte buffer instead of a port, and the guarded exit lets the test see the exit code. The
 * flags set before each test arm the countdown, and each test stops the threads it started.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 6: the power-failure countdown. */
class CountdownTest {

    /**
     * The two lines differ in bit 0, power failure, and in their input readings.
     */
    static final String ON_BATTERY = "(000.0 000.0 230.0 012 00.0 2.25 35.0 10001001";
    static final String ON_MAINS = "(230.0 230.0 230.0 012 50.0 2.25 35.0 00001001";

    /** What the sender threads write to the port, as the UPS would receive it. */
    final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @BeforeEach
    void armed() throws Exception {
        Scratch.guardExit();
        JTableList.countdownthreadflag = true;
        JTableList.powerfailflag = true;
        JTableList.powerrestoreflag = false;
    }

    @AfterEach
    void stop() throws Exception {
        Scratch.stopThreads();
    }

    String sent() {
        return sent.toString(StandardCharsets.ISO_8859_1);
    }

    @Test
    void countdownAtZeroShutsDownTheUpsAndTheOs() throws Exception {
        // An OS delay of 3 s and a UPS delay of 2 minutes: the count should pass 2, 1 and 0, and
        // the 2400 type should send S02.
        Scratch.setUp("file /dev/ttyS0 MainPower 3 20 10 2");
        Scratch.write("JSystem/upstype.bak", "2400");
        Scratch.downScript();
        StartCOM2.flag = true;
        new SendCOM2(sent, null).start();

        new JTableList().caculate(ON_BATTERY);

        // A sorted set collects every value seen while polling, since a single second is easy to
        // miss.
        Set<String> seconds = new TreeSet<>();
        Scratch.waitFor("DownOS/DOWN", () -> {
            seconds.add(Scratch.read("JSystem/Countdownsec.bak"));
            return new File("DownOS/ran").exists();
        }, 15);
        assertTrue(seconds.containsAll(Set.of("2", "1", "0")), seconds.toString());
        assertEquals("Power_Failure UPSMON_Exit OS_Shutdown UPS_Shutdown", EventWatchTest.events());
        Scratch.waitFor("the UPS-off command", () -> sent().contains("S02\r"), 5);
        Scratch.waitFor("the exit", () -> Scratch.exits.contains(0), 5);
    }

    @Test
    void powerBackCancelsTheCountdown() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 5 20 10 2");
        Scratch.downScript();
        JTableList watch = new JTableList();
        watch.caculate(ON_BATTERY);
        // Waiting for 3 of 5 makes sure the countdown is running before the mains return.
        Scratch.waitFor("the countdown", () -> Scratch.read("JSystem/Countdownsec.bak").equals("3"), 5);

        watch.caculate(ON_MAINS);

        // Longer than the 3 seconds left, so a countdown that kept going would have reached the
        // script.
        Thread.sleep(4000);
        assertEquals("0", Scratch.read("JSystem/Countdownsec.bak"));
        assertEquals("Power_Failure Power_Restored", EventWatchTest.events());
        assertFalse(new File("DownOS/ran").exists());
    }

    @Test
    void countdownWithoutItsSettingsStillEnds() throws Exception {
        Scratch.setUp("");
        new File("JSystem/LANCard.bak").delete();
        Scratch.downScript();
        // a monitor just started has read no count yet
        CountDownUPS.downtime1 = CountDownUPS.temptime = 0;
        // a scheduled countdown, as SendCOM1/SendCOM2 start it, counts from column 5: "10" by default
        new CountDownUPS(5).start();
        JTableList.countdownthreadflag = false;
        // Without LANCard.bak the countdown must still reach the shutdown script within 15 s.
        Scratch.waitFor("DownOS/DOWN", () -> new File("DownOS/ran").exists(), 15);
    }

    @Test
    void upsOffCommandFollowsTheUpsType() throws Exception {
        // the 1200 type: "upsdown" through SendCmd.bak, then 0xB9 0xBC and the delay in minutes
        Scratch.setUp("file /dev/ttyS0 MainPower 3 20 10 2");
        Scratch.write("JSystem/upstype.bak", "1200");
        new CountDownUPS(3).turnoffups();
        assertEquals("upsdown", Scratch.read("JSystem/SendCmd.bak"));
        StartCOM1.flag = true;
        new SendCOM1(sent, null).start();
        Scratch.waitFor("upsdown", () -> sent().contains("\u00B9\u00BC\2\0"), 5);
        // Stopped so that the 2400 sender below is the only sender running.
        Scratch.stopThreads();

        // a VGD unit: each outlet off after its own delay
        Scratch.write("JSystem/LANCard.bak", "file /dev/ttyS0 MainPower 3 20 10 2 VGD 3 5");
        Scratch.write("JSystem/upstype.bak", "2400");
        new CountDownUPS(3).turnoffups();
        StartCOM2.flag = true;
        new SendCOM2(sent, null).start();
        // Each outlet delay is sent as two digits: 3 and 5 become S03 and S05.
        Scratch.waitFor("the outlet commands", () -> sent().contains("O01S03\rO02S05\r"), 5);
    }
}
