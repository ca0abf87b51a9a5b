import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

/** Job 5: the events that JTableList finds in the link and in the status lines. */
class EventWatchTest {

    /**
     * The first tab-separated field of each log line, joined by spaces.
     */
    static String events() throws Exception {
        StringBuilder names = new StringBuilder();
        for (String line : Scratch.log().split("\n")) {
            names.append(line.split("\t")[0]).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    void linkAndStatusBitsAreLoggedAsEvents() throws Exception {
        // -1: neither the OS nor the UPS is shut down, so no countdown starts
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 -1");
        Scratch.write("JSystem/file.doc", "(230.0 230.0 230.0 012 50.0 2.25 35.0 00001001");
        File status = new File("JSystem/file.doc");
        // monitorconnect judges the link by file.doc's modification time, so it is pinned here.
        status.setLastModified(1000000000000L);
        JTableList watch = new JTableList();

        // the first check connects; four more with file.doc unchanged lose the link
        for (int check = 0; check < 5; check++) {
            watch.monitorconnect();
        }
        // A newer time, 60 s later, counts as the link being back.
        status.setLastModified(1000000060000L);
        watch.monitorconnect();
        assertEquals("Start_Monitor Connection_Error Start_Monitor", events());

        // Bit 5 is the self test, bit 3 the UPS failed, bit 1 low battery, and bit 0 power
        // failure.
        watch.caculate("(230.0 230.0 230.0 012 50.0 2.25 35.0 00001101");
        watch.caculate("(230.0 230.0 230.0 012 50.0 2.25 35.0 00011001");
        watch.caculate("(230.0 230.0 230.0 012 50.0 2.25 35.0 01001001");
        watch.caculate("(000.0 000.0 230.0 012 00.0 2.25 35.0 10001001");
        watch.caculate("(230.0 230.0 230.0 012 50.0 2.25 35.0 00001001");
        assertEquals("Start_Monitor Connection_Error Start_Monitor UPS_Self_Test UPS_Failed Low_Battery"
                + " Power_Failure Power_Restored", events());
        // Message.bak holds the latest event only.
        assertEquals("Power_Restored", Scratch.read("JSystem/Message.bak"));
    }

    @Test
    void batteryPercentUsesTheRatingReplysVoltage() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 -1");
        JTableList watch = new JTableList();
        // 27 V on a 48 V unit is empty; on the 24 V unit that the F reply names it is 92 %
        watch.caculate("(230.0 230.0 230.0 012 50.0 27.0 35.0 00001001");
        // The default 48 V gives 27/4/6 = 1.125 V per cell, below 1.65, so it is clamped to 0.
        assertEquals("0", JTableList.tablecolumn[7]);
        Scratch.write("JSystem/fileBATVOL.bak", "#220.0 000 024.0 50.0\r");
        watch.caculate("(230.0 230.0 230.0 012 50.0 27.0 35.0 00001001");
        assertEquals("92", JTableList.tablecolumn[7]);
    }
}
