/*
 * Runs an external command through one shared instance and returns its standard output as text,
 * with a newline after every line read. Any failure gives null. The reader and the process are
 * released in every outcome, including after a failed read.
 */
package com.ixriza.sdk.component.daemon.emulator;

import androidx.annotation.Nullable;

import com.ixriza.sdk.component.util.FileUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class CommandUtil {
    private static final CommandUtil INSTANCE = new CommandUtil();

    public static CommandUtil getSingleInstance() {
        return INSTANCE;
    }

    /**
     * Runs the command and returns its standard output; null if it cannot be run.
     */
    @Nullable
    public String exec(String cmd) {
        Process process = null;
        BufferedReader reader = null;
        try {
            // Runtime.exec splits the string on whitespace and starts the program directly without
            // a shell, so pipes, redirects and quoting are not interpreted.
            process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            // Only standard output is read; standard error is neither read nor returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (Throwable e) {
            return null;
        } finally {
            FileUtil.closeQuietly(reader);
            if (process != null) {
                process.destroy();
            }
        }
    }
}
