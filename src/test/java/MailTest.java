/*
 * Starts an in-process SMTP server on port 25 before each test and writes mail settings naming two
 * recipients, then creates EventRecord objects and inspects what arrives. One test checks the
 * subject, the body and the Message.bak written for a mailed event; the other checks that an empty
 * body sends nothing and that the UPS shutdown subject carries the time the UPS goes off.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** Job 7: mail on events, through an SMTP server on this machine's port 25. */
class MailTest {

    GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));

    @BeforeEach
    void mailSettings() throws Exception {
        smtp.start();
        Scratch.setUp("file /dev/ttyS0 MainPower 200 20 10 2");
        new File("JMail").mkdir();
        Scratch.write("JMail/0.bak", "localhost\nups@localhost\nadmin@localhost;ops@localhost\n");
    }

    @AfterEach
    void stop() {
        smtp.stop();
    }

    @Test
    void eventIsMailedWithItsBody() throws Exception {
        Scratch.write("JMail/7.bak", "Mains lost\n");

        new EventRecord("7", "UPSMON");

        // Two recipients give two received messages.
        assertTrue(smtp.waitForIncomingEmail(5000, 2));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertTrue(mail.getSubject().startsWith("UPSMON Plus : Power Failure at "), mail.getSubject());
        assertEquals("Mains lost", GreenMailUtil.getBody(mail));
        assertEquals("Power_Failure", Scratch.read("JSystem/Message.bak"));
    }

    @Test
    void emptyBodyIsNotMailedAndUpsShutdownShowsItsTime() throws Exception {
        Scratch.write("JMail/8.bak", "");
        new EventRecord("8", "UPSMON");
        assertEquals(0, smtp.getReceivedMessages().length);

        // the subject of UPS_Shutdown is the time the UPS goes off: now plus its delay
        Scratch.write("JMail/10.bak", "UPS off\n");
        // A UPS delay of 30 minutes moves the expected time 30 * 60000 ms ahead.
        CountDownUPS.upsdowntime = 30;
        // The first 16 characters of Date.toString run to the minute, as in "EEE MMM dd HH:mm";
        // taking them before and after the event covers a minute changing in between.
        String before = new Date(System.currentTimeMillis() + 30 * 60000L).toString().substring(0, 16);
        new EventRecord("10", "UPS");
        String after = new Date(System.currentTimeMillis() + 30 * 60000L).toString().substring(0, 16);
        assertTrue(smtp.waitForIncomingEmail(5000, 2));
        String subject = smtp.getReceivedMessages()[0].getSubject();
        assertTrue(subject.startsWith("UPSMON Plus : UPS Shutdown at " + before)
                || subject.startsWith("UPSMON Plus : UPS Shutdown at " + after), subject);
    }
}
