/*
 * Checks the event pop-ups and the shutdown countdown window that one MessageThread, started once
 * for the whole class, shows from what the tests write to JSystem/Message.bak and
 * JSystem/Countdownsec.bak. A pop-up counts as shown when a showing frame holds a label with the
 * event's text. All tests share that thread, the scratch files and static fields of InputThread
 * and MessageThread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 11: event pop-ups and the OS-shutdown countdown window. */
class MessageTest {

    @BeforeAll
    static void messages() throws Exception {
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        new MessageThread().start();
    }

    /**
     * True when a showing frame titled "UPSMON : Event" holds, at any depth of its content pane, a
     * label whose text is exactly the event. Each frame with that title is cast to JFrame.
     */
    static boolean popUp(String event) {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f.getTitle().equals("UPSMON : Event")) {
                for (JLabel l : Scratch.find(((JFrame) f).getContentPane(), JLabel.class)) {
                    if (l.getText().equals(event)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    void eventPopsUpAndTheCountdownShows() throws Exception {
        Scratch.write("JSystem/Message.bak", "Power_Failure");
        Scratch.waitFor("the pop-up", () -> popUp("Power_Failure"), 10);
        // The thread is expected to empty the file once it has taken the event.
        assertEquals("", Scratch.read("JSystem/Message.bak"));

        // With the input meter at 0, the countdown window is expected to read "Power Failure !!".
        InputThread.meter_ipvoltage = 0;
        Scratch.write("JSystem/Countdownsec.bak", "7");
        Scratch.waitFor("the countdown", () -> MessageThread.countdownJF.isShowing()
                && MessageThread.word2JL.getText().equals("7"), 10);
        assertEquals("Power Failure !!", MessageThread.messageJL.getText());
        Scratch.write("JSystem/Countdownsec.bak", "0");
        Scratch.waitFor("the countdown to close", () -> !MessageThread.countdownJF.isShowing(), 10);
    }

    @Test
    void lostLinkZeroesTheMeters() throws Exception {
        // Set to a non-zero value first, so the later check for 0 shows that the link error reset
        // the meter.
        InputThread.meter_ipvoltage = 230;
        Scratch.write("JSystem/Message.bak", "Connection_Error");
        Scratch.waitFor("the meters to stop", () -> !InputThread.readBO, 10);
        assertEquals(0, InputThread.meter_ipvoltage);
        Scratch.write("JSystem/Message.bak", "Start_Monitor");
        Scratch.waitFor("the meters to read again", () -> InputThread.readBO, 10);
    }

    @Test
    void popUpsMadeTogetherKeepTheirOwnEvents() throws Exception {
        // Made and started back to back, yet each pop-up must still show its own event.
        Message_show first = new Message_show("Low_Battery");
        Message_show second = new Message_show("UPS_Failed");
        first.start();
        second.start();
        Scratch.waitFor("both pop-ups", () -> popUp("Low_Battery") && popUp("UPS_Failed"), 10);
    }
}
