package controller;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the board stand-in (stubs/board/board_standin.py) on a pseudo-terminal; path() is the
 * port to point the board serial-port setting at; requests() holds the frames the program sent.
 */
public class BoardStandIn implements AutoCloseable {
    private final Process process;
    private final String path;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> lines = new CopyOnWriteArrayList<>();

    /** showLog: the stand-in's frame log also goes to this process's stderr. */
    public BoardStandIn(boolean showLog, String... args) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("python3", new File("stubs/board/board_standin.py").getAbsolutePath()));
        command.addAll(Arrays.asList(args));
        process = new ProcessBuilder(command).start();
        Thread log = new Thread(() -> new BufferedReader(new InputStreamReader(process.getErrorStream())).lines().forEach(line -> {
            lines.add(line);
            if (line.startsWith("board: <- ")) {
                requests.add(line.substring(10));
            }
            if (showLog) {
                System.err.println(line);
            }
        }), "BoardStandIn log");
        log.setDaemon(true);
        log.start();
        path = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (path == null) {
            throw new IOException("board stand-in did not start: " + command);
        }
    }

    public String path() {
        return path;
    }

    /** The frames the program sent (hex, 02 LEN(2) CMD ADDR SN DATA 03 CRC(2)), oldest first. */
    public List<String> requests() {
        return requests;
    }

    /** Whether the program sent a frame with this command whose data starts with dataHex. */
    public boolean sent(int cmd, String dataHex) {
        return count(cmd, dataHex) > 0;
    }

    /** How many frames with this command and data starting with dataHex the program sent. */
    public long count(int cmd, String dataHex) {
        return requests.stream().filter(f -> Integer.parseInt(f.substring(6, 8), 16) == cmd && f.startsWith(dataHex, 12)).count();
    }

    /** The frames the stand-in got ("board: <- 02...") and sent ("board: -> 02..."), in hex, so far. */
    public String log() {
        return String.join("\n", lines);
    }

    @Override
    public void close() {
        process.destroy();
    }
}
