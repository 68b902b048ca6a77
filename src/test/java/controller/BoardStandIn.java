package controller;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the board stand-in (stubs/board/board_standin.py) on a pseudo-terminal; path() is the
 * port to point the board serial-port setting at.
 */
public class BoardStandIn implements AutoCloseable {
    private final Process process;
    private final String path;

    /** showLog: the stand-in's frame log goes to this process's stderr, else it is dropped. */
    public BoardStandIn(boolean showLog, String... args) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("python3", new File("stubs/board/board_standin.py").getAbsolutePath()));
        command.addAll(Arrays.asList(args));
        process = new ProcessBuilder(command).redirectError(showLog ? ProcessBuilder.Redirect.INHERIT : ProcessBuilder.Redirect.DISCARD).start();
        path = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (path == null) {
            throw new IOException("board stand-in did not start: " + command);
        }
    }

    public String path() {
        return path;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
