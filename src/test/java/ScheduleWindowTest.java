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
        Scratch.onEdt(Schedule1::new);
        // the month's last day, which is today or later
        int last = 41;
        while (!Schedule1.jb[last].isEnabled()) {
            last--;
        }
        int day = Integer.parseInt(Schedule1.jb[last].getText());
        Scratch.edt(Schedule1.jb[last]::doClick);

        Scratch.edt(() -> {
            Schedule2.combo1.setSelectedIndex(1);
            Schedule2.hourtextf1.setText("23");
            Schedule2.minutetextf1.setText("59");
            Schedule2.okayjb.doClick();
        });

        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + " " + (now.get(Calendar.MONTH) + 1) + " " + day + " 23 59\n",
                Scratch.read("JSystem/ScheduleDown.bak"));

        // the calendar opens again, and leads to the weekly setup
        assertTrue(Schedule1.scheduleFrame.isShowing());
        Scratch.edt(Schedule1.weekJB::doClick);
        Scratch.edt(() -> {
            Schedule3.validmonJC1.setSelected(true);
            Schedule3.monshutdownJT1.setText("22:30");
            Schedule3.monwakeupJT1.setText("06:00");
            Schedule3.mon1JCB.setSelectedItem("Tue.");
            Schedule3.okJB.doClick();
        });

        assertTrue(Scratch.read("JSystem/schedule.bak").startsWith("true Monday1 22:30 06:00 2 450\nfalse Tuesday1 "),
                Scratch.read("JSystem/schedule.bak"));
    }
}
