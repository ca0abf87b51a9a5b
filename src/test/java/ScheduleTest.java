/*
 * Drives the scheduled shutdown through the senders. Each test writes a one-time or weekly
 * schedule that falls in the coming minute, then starts SendCOM1 or SendCOM2 over a byte buffer.
 * It waits until the DownOS script has run and the UPS command has been sent. Setup arms the
 * countdown flag and a security manager that refuses System.exit only from a CountDownUPS thread.
 * Teardown clears the flags and joins the leftover threads. Two more tests check the two-digit
 * delay in the command and that cleared schedules reset MainFrame's fields.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 9: scheduled shutdown, checked by the senders at second 0 of each minute. */
class ScheduleTest {

    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so index 0
     * is a blank that is never used.
     */
    static final String[] DAYS = {"", "Sunday1", "Monday1", "Tuesday1", "Wednesday1", "Thursday1", "Friday1", "Saturday1"};

    /**
     * JUnit's default lifecycle makes a new test instance per test, so each test starts with an
     * empty buffer. The senders write their commands into it.
     */
    final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @BeforeEach
    void armed() throws Exception {
        // column 5, the schedule's countdown, is one second
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 1 2");
        Scratch.downScript();
        Scratch.guardExit();
        JTableList.countdownthreadflag = true;
    }

    @AfterEach
    void stop() throws Exception {
        Scratch.stopThreads();
    }

    /** Waits until three seconds before a minute begins, and gives that minute. */
    static Calendar nextMinute() throws InterruptedException {
        // At 10.5 s into a minute, left is 49500 and the sleep is 46500, waking at second 57. At
        // 58.5 s, left is 1500, which is under 3000, so the sleep is 58500 and it wakes at second
        // 57 of the next minute.
        long left = 60000 - System.currentTimeMillis() % 60000;
        Thread.sleep(left >= 3000 ? left - 3000 : left + 57000);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 1);
        return c;
    }

    static String time(Calendar c) {
        // One is added because Calendar.MONTH counts from 0. The fields are unpadded and separated
        // by spaces.
        return c.get(Calendar.YEAR) + " " + (c.get(Calendar.MONTH) + 1) + " " + c.get(Calendar.DATE) + " "
                + c.get(Calendar.HOUR_OF_DAY) + " " + c.get(Calendar.MINUTE);
    }

    /**
     * One schedule.bak line: the tick, the day name, the shutdown time as HH:MM, then a fixed
     * 00:00 1 600. The expected 2400-type command is S, then the delay from LANCard.bak's last
     * column in two digits (2 gives 02), then R and the 600 in five digits.
     */
    static String weekly(boolean ticked, Calendar c) {
        return ticked + " " + DAYS[c.get(Calendar.DAY_OF_WEEK)] + " "
                + String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)) + " 00:00 1 600\n";
    }

    void waitShutdown(String command) throws Exception {
        Scratch.waitFor("the scheduled shutdown", () -> new File("DownOS/ran").exists()
                && sent.toString(StandardCharsets.ISO_8859_1).contains(command), 15);
        // Exactly these three events are expected, in this order.
        assertEquals("UPSMON_Exit OS_Shutdown UPS_Shutdown", EventWatchTest.events());
    }

    @Test
    void oneTimeScheduleShutsDownAtItsMinute() throws Exception {
        Scratch.write("JSystem/upstype.bak", "1200");
        Calendar down = nextMinute();
        Scratch.write("JSystem/ScheduleDown.bak", time(down));
        down.add(Calendar.MINUTE, 10);
        Scratch.write("JSystem/ScheduleUp.bak", time(down));
        // Set before the sender starts; stopThreads clears it after the test.
        StartCOM1.flag = true;
        new SendCOM1(sent, null).start();

        // the 1200 type: 0x04, the minutes until the UPS is on again (10), then 0xBA 0xBC and its delay
        waitShutdown("\4\0\n\u00BA\u00BC\2\0");
    }

    @Test
    void weeklyScheduleShutsDownOnItsDay() throws Exception {
        Scratch.write("JSystem/upstype.bak", "2400");
        Scratch.write("JSystem/schedule.bak", weekly(true, nextMinute()));
        StartCOM2.flag = true;
        new SendCOM2(sent, null).start();

        waitShutdown("S02R00600\r");
    }

    @Test
    void twoDigitUpsDelayKeepsItsPlaceInTheScheduleCommand() throws Exception {
        Scratch.write("JSystem/LANCard.bak", "file /dev/ttyS0 MainPower 200 20 1 12");
        Scratch.write("JSystem/upstype.bak", "2400");
        Scratch.write("JSystem/schedule.bak", weekly(true, Calendar.getInstance()));
        // Reloads the settings, so the delay of 12 is the one used.
        MainFrame.readConfig();
        // the end of a scheduled countdown on the 2400 type hands the command to SendCOM2
        new CountDownUPS(5).turnoffups();
        StartCOM2.flag = true;
        new SendCOM2(sent, null).start();
        Scratch.waitFor("the schedule command", () -> sent.toString(StandardCharsets.ISO_8859_1).contains("S12R00600\r"), 5);
    }

    @Test
    void clearedSchedulesNoLongerFire() throws Exception {
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 30);
        Scratch.write("JSystem/ScheduleDown.bak", time(later));
        Scratch.write("JSystem/schedule.bak", weekly(true, later));
        // Reads both files back: minute1 comes from the one-time line, and date3 from the weekly
        // line's day.
        MainFrame.caculateSchedule1();
        MainFrame.caculateSchedule2();
        assertEquals(later.get(Calendar.MINUTE), MainFrame.minute1);
        assertEquals(later.get(Calendar.DAY_OF_WEEK), MainFrame.date3);

        // Schedule1's Clean empties the one-time file; Schedule3 writes the unticked day as false
        Scratch.write("JSystem/ScheduleDown.bak", "");
        Scratch.write("JSystem/schedule.bak", weekly(false, later));
        MainFrame.caculateSchedule1();
        MainFrame.caculateSchedule2();
        // An empty one-time file and an unticked day must both leave these fields at 0.
        assertTrue(MainFrame.year1 == 0 && MainFrame.date3 == 0, MainFrame.year1 + " " + MainFrame.date3);
    }
}
