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
    private final File log;

    /** showLog: the stand-in's frame log goes to this process's stderr, else to a file that log() reads. */
    public BoardStandIn(boolean showLog, String... args) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("python3", new File("stubs/board/board_standin.py").getAbsolutePath()));
        command.addAll(Arrays.asList(args));
        log = File.createTempFile("board-standin", ".log");
        log.deleteOnExit();
        process = new ProcessBuilder(command).redirectError(showLog ? ProcessBuilder.Redirect.INHERIT : ProcessBuilder.Redirect.to(log)).start();
        path = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (path == null) {
            throw new IOException("board stand-in did not start: " + command);
        }
    }

    public String path() {
        return path;
    }

    /** The frames the stand-in got ("board: <- 02...") and sent ("board: -> 02..."), in hex, so far. */
    public String log() throws IOException {
        return new String(java.nio.file.Files.readAllBytes(log.toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        process.destroy();
    }
}
