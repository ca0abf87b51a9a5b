/*
 * Fills the mail window and saves it, then opens a second window to check that the same values
 * come back from the files.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 15: the mail settings dialog writes what EventRecord reads, and opens filled from it. */
class MailSettingsTest {

    @Test
    void settingsAreSavedAndOpenAgain() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        Display.mailflag = false;
        SMTPMail mail = Scratch.onEdt(SMTPMail::new);
        Scratch.edt(() -> {
            mail.settingJT[0].setText("localhost");
            mail.settingJT[1].setText("ups@localhost");
            mail.settingJT[2].setText("admin@localhost;ops@localhost");
            mail.eventJC[6].setSelected(true);
            mail.okJB.doClick();
        });

        // No user was typed, so only three lines are written.
        assertEquals("localhost\nups@localhost\nadmin@localhost;ops@localhost\n", Scratch.read("JMail/0.bak"));
        // Power_Failure, check box 6, had no saved body and so gets the default line.
        assertEquals("UPSMON Plus : Power_Failure\n", Scratch.read("JMail/7.bak"));
        // Event 8 was left unticked and is saved empty.
        assertEquals("", Scratch.read("JMail/8.bak"));
        assertTrue(Display.mailflag);

        SMTPMail again = Scratch.onEdt(SMTPMail::new);
        assertEquals("admin@localhost;ops@localhost", again.settingJT[2].getText());
        assertTrue(again.eventJC[6].isSelected() && !again.eventJC[7].isSelected());
    }
}
