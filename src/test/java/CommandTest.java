import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 8: commands from the window reach the UPS through JSystem/SendCmd.bak. */
class CommandTest {

    /**
     * The wait ends only when the bytes were sent and SendCmd.bak was emptied, which shows the
     * sender took the command.
     */
    static void waitSent(ByteArrayOutputStream sent, String command) throws InterruptedException {
        Scratch.waitFor(command.trim(), () -> sent.toString(StandardCharsets.ISO_8859_1).contains(command)
                && Scratch.read("JSystem/SendCmd.bak").isEmpty(), 20);
    }

    @AfterEach
    void stop() throws Exception {
        Scratch.stopThreads();
    }

    @Test
    void selfTestAndOutletCommandsAreSent() throws Exception {
        // The settings line the senders read their delays from.
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        // the 1200 type's self test
        ByteArrayOutputStream sent1 = new ByteArrayOutputStream();
        // For the 1200 type, "3" goes out as the single byte 3.
        Scratch.write("JSystem/SendCmd.bak", "3");
        StartCOM1.flag = true;
        new SendCOM1(sent1, null).start();
        waitSent(sent1, "\3");
        // The 1200 sender is stopped before the Q1 one starts.
        Scratch.stopThreads();

        // the Q1 protocol: a timed self test as Self_Test writes it, then an outlet as Outletcontrol does
        ByteArrayOutputStream sent2 = new ByteArrayOutputStream();
        // Without a CR in the file, the sender sends "T45\r".
        Scratch.write("JSystem/SendCmd.bak", "T45");
        StartCOM2.flag = true;
        new SendCOM2(sent2, null).start();
        waitSent(sent2, "T45\r");
        Scratch.write("JSystem/SendCmd.bak", "O01ON\r");
        waitSent(sent2, "O01ON\r");
    }
}
