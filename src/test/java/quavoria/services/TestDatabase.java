package quavoria.services;

import java.nio.file.Files;

// Test helper: a fresh user.home, so a fresh database, started the way StartApplication starts it
public class TestDatabase {

    public static void start() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("tnt-home").toString());
        if (System.getProperty("tnt.webUrl") == null) {
            System.setProperty("tnt.webUrl", "http://127.0.0.1:9/index");
        }
        StartApplication.initialize();
    }
}
