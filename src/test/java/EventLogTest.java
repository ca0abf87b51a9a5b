/*
 * Checks the event log window against this month's log file, named by the month field of
 * Date.toString, and checks that the event column renderer does not carry an alarm icon over to a
 * start row.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/** Job 14: the event log window lists, refreshes and clears this month. */
class EventLogTest {

    @Test
    void monthIsListedRefreshedAndCleared() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        // Date.toString begins "EEE MMM", so split(" ")[1] is the month abbreviation.
        String log = "JLog/" + new Date().toString().split(" ")[1] + ".log";
        Scratch.write(log, "UPSMON_Start\tSat_Dec_12_10:00:00_UTC_2026\nPower_Failure\tSat_Dec_12_10:05:00_UTC_2026\n");
        UPSEvent window = Scratch.onEdt(UPSEvent::new);
        // the newest first, numbered 1
        assertEquals(2, UPSEvent.t.getRowCount());
        // Underscores in the saved name and time come back as spaces.
        assertEquals("1 Power Failure Sat Dec 12 10:05:00 UTC 2026",
                UPSEvent.t.getValueAt(0, 0) + " " + UPSEvent.t.getValueAt(0, 1) + " " + UPSEvent.t.getValueAt(0, 2));

        Scratch.write(log, Scratch.read(log) + "Power_Restored\tSat_Dec_12_10:06:00_UTC_2026\n");
        // The button rereads the file and picks up the third line appended above.
        Scratch.edt(() -> window.revalidateJB.doClick());
        assertEquals(3, UPSEvent.t.getRowCount());

        Scratch.click(window.cleanJB);
        // Clearing asks for confirmation in a dialog first.
        Scratch.edt(Scratch.button(Scratch.dialog(), "Clear")::doClick);
        Scratch.waitFor("the log to be cleared", () -> Scratch.read(log).isEmpty(), 10);
        assertEquals(0, Scratch.onEdt(UPSEvent.t::getRowCount));
    }

    @Test
    void startEventAfterAnAlarmShowsNoAlarmIcon() throws Exception {
        JTableColumn_Event renderer = new JTableColumn_Event();
        JTable table = new JTable(2, 3);
        Scratch.edt(() -> {
            renderer.getTableCellRendererComponent(table, "Power Failure", false, false, 0, 1);
            renderer.getTableCellRendererComponent(table, "UPSMON Start", false, false, 1, 1);
        });
        assertNull(renderer.getIcon());
    }
}
