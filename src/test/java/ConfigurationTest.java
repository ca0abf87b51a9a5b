/*
 * Drives the configuration window on the event thread through the Scratch helpers, starting each
 * test from a settings line for a VGD unit with an OS delay of 200 s, a UPS delay of 2 minutes and
 * outlet delays of 3 and 5. The tests check that OK rewrites only the edited fields, that a
 * non-number leaves the file alone, and that the outlet button leads to an outlet command and
 * resets the open-window flag.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/** Job 12: the configuration dialog and the outlet control. */
class ConfigurationTest {

    static final String VGD = "file /dev/ttyS0 MainPower 200 20 10 2 VGD 3 5";

    @Test
    void okRewritesTheSettingsLine() throws Exception {
        Scratch.setUp(VGD);
        Display.configflag = false;
        SysConfiguration conf = Scratch.onEdt(SysConfiguration::new);
        // The four fields open with fields 3, 6, 8 and 9 of the line.
        assertEquals("200 2 3 5", SysConfiguration.textf1.getText() + " " + SysConfiguration.textf2.getText()
                + " " + SysConfiguration.textf3.getText() + " " + SysConfiguration.textf4.getText());

        Scratch.edt(() -> {
            SysConfiguration.textf1.setText("300");
            SysConfiguration.textf2.setText("4");
            SysConfiguration.textf3.setText("6");
            conf.okJB.doClick();
        });

        // Outlet 2 was not touched, so its 5 survives.
        assertEquals("file /dev/ttyS0 MainPower 300 20 10 4 VGD 6 5", Scratch.read("JSystem/LANCard.bak"));
        assertTrue(Display.configflag);
    }

    @Test
    void delayThatIsNoWholeNumberIsRefused() throws Exception {
        Scratch.setUp(VGD);
        SysConfiguration conf = Scratch.onEdt(SysConfiguration::new);
        Scratch.edt(() -> SysConfiguration.textf2.setText("x"));

        Scratch.click(conf.okJB);

        Scratch.dismiss();
        assertEquals(VGD, Scratch.read("JSystem/LANCard.bak"));
    }

    @Test
    void outletControlSendsTheOutletCommand() throws Exception {
        Scratch.setUp(VGD);
        SysConfiguration conf = Scratch.onEdt(SysConfiguration::new);

        Scratch.click(conf.outletJB);

        // its warning first, then the window
        Scratch.dismiss();
        Scratch.waitFor("the outlet control", () -> Outletcontrol.outletcontrolJF != null
                && Outletcontrol.outletcontrolJF.isShowing(), 10);
        Scratch.edt(() -> Scratch.find(Outletcontrol.outletcontrolJF.getContentPane(), JComboBox.class).get(0).setSelectedItem("OFF"));
        // Choosing OFF for outlet 1 is written at once as a command line ending in a carriage
        // return.
        assertEquals("O01OFF\r", Scratch.read("JSystem/SendCmd.bak"));
        Scratch.edt(() -> Scratch.button(Outletcontrol.outletcontrolJF.getContentPane(), "Close").doClick());
        assertTrue(SysConfiguration.flagoutletcontrol);
    }
}
