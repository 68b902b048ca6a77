/*
 * Stand-in for the serial port that a real machine opens through a JNI library: it opens the
 * device path as a file for reading and writing and, where the path is a terminal (a real serial
 * device or a pseudo-terminal), sets it to raw mode at the given baud rate with stty. A
 * pseudo-terminal thus works as a port, with a board stand-in on its other end.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {

    private RandomAccessFile mFile;
    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("cannot read and write " + device);
        }
        try {
            new ProcessBuilder("stty", "-F", device.getPath(), "raw", "-echo", String.valueOf(baudrate))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mFile = new RandomAccessFile(device, "rw");
        FileDescriptor fd = mFile.getFD();
        mFileInputStream = new FileInputStream(fd);
        mFileOutputStream = new FileOutputStream(fd);
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    /** Closes the device. */
    public void close() {
        try {
            if (mFile != null) {
                mFile.close();
            }
        } catch (IOException ignored) {
        }
        mFile = null;
    }

    /** Closes the two streams. */
    public void closeStream() {
        try {
            if (mFileInputStream != null) {
                mFileInputStream.close();
            }
            if (mFileOutputStream != null) {
                mFileOutputStream.close();
            }
        } catch (IOException ignored) {
        }
        mFileInputStream = null;
        mFileOutputStream = null;
    }
}
