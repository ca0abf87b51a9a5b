import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

/** Job 16: the schedule windows write the one-time and the weekly schedule. */
class ScheduleWindowTest {

    @Test
    void dayAndWeeklySchedulesAreWritten() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        Display.scheduleflag = false;
        // Swing windows are built on the event thread.
        Scratch.onEdt(Schedule1::new);
        // the month's last day, which is today or later
        int last = 41;
        // Today's button is assumed enabled, so this stops before index 0.
        while (!Schedule1.jb[last].isEnabled()) {
            last--;
        }
        int day = Integer.parseInt(Schedule1.jb[last].getText());
        // Clicking a day opens the Schedule2 day dialog.
        Scratch.edt(Schedule1.jb[last]::doClick);

        Scratch.edt(() -> {
            Schedule2.combo1.setSelectedIndex(1);
            // 23:59 keeps the time ahead of now, unless the test runs in the day's last minute.
            Schedule2.hourtextf1.setText("23");
            Schedule2.minutetextf1.setText("59");
            Schedule2.okayjb.doClick();
        });

        Calendar now = Calendar.getInstance();
        // Month and day are not padded, and the file ends in a newline.
        assertEquals(now.get(Calendar.YEAR) + " " + (now.get(Calendar.MONTH) + 1) + " " + day + " 23 59\n",
                Scratch.read("JSystem/ScheduleDown.bak"));

        // the calendar opens again, and leads to the weekly setup
        assertTrue(Schedule1.scheduleFrame.isShowing());
        // weekJB leads to the weekly Schedule3 window.
        Scratch.edt(Schedule1.weekJB::doClick);
        Scratch.edt(() -> {
            Schedule3.validmonJC1.setSelected(true);
            Schedule3.monshutdownJT1.setText("22:30");
            Schedule3.monwakeupJT1.setText("06:00");
            Schedule3.mon1JCB.setSelectedItem("Tue.");
            Schedule3.okJB.doClick();
        });

        // Only Monday is ticked, so Tuesday's line starts with false.
        assertTrue(Scratch.read("JSystem/schedule.bak").startsWith("true Monday1 22:30 06:00 2 450\nfalse Tuesday1 "),
                Scratch.read("JSystem/schedule.bak"));
    }

    @Test
    void savedSchedulesAreKept() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        Display.scheduleflag = false;
        Calendar now = Calendar.getInstance();
        // The month's last day is today or later, so opening the calendar does not clean these as
        // past.
        int last = now.getActualMaximum(Calendar.DATE);
        String day = now.get(Calendar.YEAR) + " " + (now.get(Calendar.MONTH) + 1) + " " + last;
        Scratch.write("JSystem/ScheduleDown.bak", day + " 23 58\n");
        Scratch.write("JSystem/ScheduleUp.bak", day + " 23 59\n");
        // the day dialog of a window started anew, with no row touched yet
        Schedule2.columflag1 = Schedule2.columflag2 = false;
        Scratch.onEdt(Schedule1::new);
        for (int i = 0; i < 42; i++) {
            if (Schedule1.jb[i].getText().equals(String.valueOf(last))) {
                Scratch.edt(Schedule1.jb[i]::doClick);
            }
        }
        // the saved day opens with both rows chosen; OK as it stands keeps both
        Scratch.edt(Schedule2.okayjb::doClick);
        assertEquals(day + " 23 58\n", Scratch.read("JSystem/ScheduleDown.bak"));
        assertEquals(day + " 23 59\n", Scratch.read("JSystem/ScheduleUp.bak"));

        // a shutdown that has passed is cleaned when the calendar opens; a start-up still ahead stays
        String ahead = (now.get(Calendar.YEAR) + 1) + " 1 1 6 0\n";
        // A shutdown time long past.
        Scratch.write("JSystem/ScheduleDown.bak", "2001 1 1 0 0\n");
        Scratch.write("JSystem/ScheduleUp.bak", ahead);
        Scratch.onEdt(Schedule1::new);
        // Opening the calendar empties the passed shutdown but leaves the start-up a year ahead.
        assertEquals("", Scratch.read("JSystem/ScheduleDown.bak"));
        assertEquals(ahead, Scratch.read("JSystem/ScheduleUp.bak"));
    }
}
