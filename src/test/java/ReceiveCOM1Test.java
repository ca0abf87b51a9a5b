import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

/** Job 3: a 16-byte frame of the 1200 type decoded to the 46-character status line. */
class ReceiveCOM1Test {

    /**
     * The run ends once the stream is used up, so file.doc then holds the decoded line.
     */
    static String decode(String hex) throws Exception {
        Scratch.setUp("");
        // Without this flag upstype.bak is not written.
        ReceiveCOM1.writeUpsTypeBak = true;
        // ISO-8859-1 turns each char from 0 to 255 into one byte, so the frame reaches the decoder
        // byte for byte.
        new ReceiveCOM1(new ByteArrayInputStream(SerialLinkTest.frame(hex).getBytes("ISO-8859-1")), null).run();
        return Scratch.read("JSystem/file.doc");
    }

    @Test
    void frameOnMainsIsDecoded() throws Exception {
        // a 625 VA 230 V unit on mains
        assertEquals("(231.0 140.0 231.0 041 50.0 90.0 50.0 00001000",
                decode("28 BE 7F 7F 60 00 60 00 00 00 00 4B 49 00 00 00"));
        assertEquals("1200", Scratch.read("JSystem/upstype.bak"));
    }

    @Test
    void outputOnBatteryIsWorkedOut() throws Exception {
        // a 3000 VA 230 V unit on its inverter
        assertEquals("(206.0 140.0 220.0 059 50.0 74.0 50.0 10001000",
                decode("28 BE 7F 20 60 00 60 00 00 01 00 4B D9 00 00 00"));
        // a 1000 VA 115 V unit of type O on battery
        assertEquals("(000.0 140.0 100.0 047 00.0 99.9 50.0 10001000",
                decode("28 BE 00 20 60 00 60 00 00 01 00 4F A2 00 00 C8"));
        // the 3000 VA unit boosting (AVR bit): its output is raised, here from under 220 V to 230 V
        assertEquals("(206.0 140.0 230.0 059 50.0 74.0 50.0 10101000",
                decode("28 BE 7F 18 60 00 60 00 00 09 00 4B D9 00 00 00"));
        // a 500 VA 220 V unit of type E on its inverter: the load from its table, not the raw byte 64
        assertEquals("(329.0 140.0 067.0 046 75.0 41.0 50.0 10001000",
                decode("10 BE 7F 20 40 00 60 00 00 01 00 45 18 00 00 00"));
    }

    @Test
    void outputByteOutOfTheTableReadsZero() throws Exception {
        // the 1000 VA 115 V type O unit on mains with an output byte under the table's range
        assertEquals("(105.0 140.0 000.0 033 50.0 99.9 50.0 00001000",
                decode("28 BE 7F 00 60 00 60 00 00 00 00 4F A2 00 00 00"));
    }
}
