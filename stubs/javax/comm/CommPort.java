/*
 * Stand-in for javax.comm.CommPort: the opened tty device, one FileChannel to read it and one to
 * write it (a channel reads and writes in turn). Closing the channel releases a thread blocked in
 * a read.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class CommPort {

    protected final String name;
    private final FileChannel reading;
    private final FileChannel writing;

    CommPort(String name) throws IOException {
        this.name = name;
        reading = FileChannel.open(Paths.get(name), StandardOpenOption.READ);
        writing = FileChannel.open(Paths.get(name), StandardOpenOption.WRITE);
    }

    // A tty can't seek, so the streams read and write the channel without asking its position.
    public InputStream getInputStream() {
        return new InputStream() {
            public int read() throws IOException {
                byte[] b = new byte[1];
                return read(b, 0, 1) == -1 ? -1 : b[0] & 0xFF;
            }

            public int read(byte[] b, int off, int len) throws IOException {
                return reading.read(ByteBuffer.wrap(b, off, len));
            }

            public void close() {
                CommPort.this.close();
            }
        };
    }

    public OutputStream getOutputStream() {
        return Channels.newOutputStream(writing);
    }

    public void close() {
        try {
            reading.close();
            writing.close();
        } catch (IOException e) {
            System.err.println("javax.comm stand-in : close " + name + " : " + e);
        }
    }

    // A tty read returns what has arrived, so these settings have nothing to do here.
    public void disableReceiveThreshold() {
    }

    public void disableReceiveTimeout() {
    }

    public void disableReceiveFraming() {
    }

    public void setInputBufferSize(int size) {
    }

    public void setOutputBufferSize(int size) {
    }
}
