import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * The tests' working directory (target/scratch, never the project root) and what they share:
 * its files, waiting, windows and the guard on System.exit.
 */
class Scratch {

    /** Removes the run-time folders. */
    static void clean() throws IOException {
        // pom.xml means this is the project root; stopping here keeps clean() from deleting
        // folders of that name there.
        if (new File("pom.xml").exists()) {
            throw new IllegalStateException("the tests run in a scratch directory");
        }
        // These are the run-time folders; the working directory must be target/scratch.
        for (String folder : new String[] {"JSystem", "JLog", "JMail", "DownOS"}) {
            Path p = Paths.get(folder);
            if (Files.exists(p)) {
                try (Stream<Path> all = Files.walk(p)) {
                    // Reverse order puts each file before its folder, so every folder is empty
                    // when its turn comes. Failed deletes are ignored.
                    all.sorted((a, b) -> b.compareTo(a)).forEach(f -> f.toFile().delete());
                }
            }
        }
    }

    /** Fresh run-time folders as UPSMON_Plus makes them, and this LANCard.bak line. */
    static void setUp(String lancard) throws IOException {
        clean();
        // Makes the folders again as the program does at start.
        UPSMON_Plus.makedirectory();
        write("JSystem/LANCard.bak", lancard);
    }

    /** The file's text, "" when there is none. */
    static String read(String path) {
        try {
            Path p = Paths.get(path);
            // ISO-8859-1 maps each byte to one char, so binary commands and frames read back byte
            // for byte. A missing file gives "".
            return Files.exists(p) ? new String(Files.readAllBytes(p), "ISO-8859-1") : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void write(String path, String text) throws IOException {
        Files.write(Paths.get(path), text.getBytes("ISO-8859-1"));
    }

    /** This month's event log, named as EventRecord names it. */
    static String log() {
        // Date.toString begins "EEE MMM dd", so token 1 is the month's short name, for example
        // "Jan".
        return read("JLog/" + new Date().toString().split(" ")[1] + ".log");
    }

    static void waitFor(String what, BooleanSupplier done, int seconds) throws InterruptedException {
        // Polls every 100 ms. The condition is checked before the deadline, so a last-moment
        // success still passes. 1000L keeps the product a long.
        for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean(); Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) {
                fail("waited " + seconds + " s for " + what);
            }
        }
    }

    /** A harmless DownOS/DOWN that only leaves DownOS/ran behind. */
    static void downScript() throws IOException {
        new File("DownOS").mkdir();
        // Needs /bin/sh. The mark is written relative to the working directory.
        write("DownOS/DOWN", "#!/bin/sh\necho ran > DownOS/ran\n");
        new File("DownOS/DOWN").setExecutable(true);
    }

    static final List<Integer> exits = new ArrayList<>();

    /** The countdown's System.exit is refused and noted; other exits go on. */
    static void guardExit() {
        // The empty checkPermission allows everything, so only checkExit restricts anything.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                // Only an exit called on a CountDownUPS thread is refused; any other exit ends the
                // JVM.
                if (Thread.currentThread() instanceof CountDownUPS) {
                    exits.add(status);
                    // The exception stops System.exit from returning to the countdown, which gets
                    // this exception instead.
                    throw new SecurityException("exit " + status + " refused in the tests");
                }
            }
        });
    }

    /** Ends the countdown and the sender threads that a test started, and waits for them. */
    static void stopThreads() throws InterruptedException {
        // Clears the flags that keep the loops going; the countdown flag is set back to true.
        JTableList.countdownthreadflag = true;
        StartCOM1.flag = false;
        StartCOM2.flag = false;
        CountDownUPS.execute_OffupsBO = false;
        // A snapshot of the live threads. Each join waits at most 5 s and does not fail if the
        // thread lives on.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof CountDownUPS || t instanceof SendCOM1 || t instanceof SendCOM2) {
                t.join(5000);
            }
        }
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        // invokeAndWait throws an Error when called on the event thread itself.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        // Rethrows here so a failure in the task fails the test and is not lost on the event
        // thread.
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    static void edt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /** Closes the modal dialog that is showing, once it shows. */
    static void dismiss() throws Exception {
        JDialog shown = dialog();
        edt(shown::dispose);
    }

    /** Clicks later on the event thread, so that a modal dialog it opens does not hold the test. */
    static void click(AbstractButton button) {
        // invokeLater is used because invokeAndWait would block until a modal dialog opened by the
        // click closes.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** The modal dialog (JOptionPane) that is showing, once it shows. */
    static JDialog dialog() throws InterruptedException {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor("a dialog", () -> {
            for (Window w : Window.getWindows()) {
                // If several dialogs show, the last in Window.getWindows() order is kept.
                if (w instanceof JDialog && w.isShowing()) {
                    found.set((JDialog) w);
                }
            }
            return found.get() != null;
        }, 10);
        return found.get();
    }

    static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                // Searches depth-first through nested containers, so the parent's own matches come
                // before those inside.
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /** The button of a container whose text, trimmed, is the one given. */
    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : find(c, AbstractButton.class)) {
            // Trimmed so that labels padded with spaces still match.
            if (b.getText().trim().equals(text)) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
