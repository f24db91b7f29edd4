/*
 * Fetches a version string from a fixed remote text file and reports whether it differs from the
 * running plugin version. getLatestVersion returns the full response body, or null after any
 * exception, and isUpdateAvailable treats null as no update.
 */
package me.bravalor.ecommands;

import java.io.InputStream;
import java.net.URL;

public class UpdateChecker {
        public static boolean isUpdateAvailable(String currentVersion) {
                String version = getLatestVersion();
                if (version == null) {
                        return false;
                }
                // Exact string comparison, so a trailing newline in the response, such as "1.0\n"
                // against "1.0", counts as an update.
                if (currentVersion.equals(version)) {
                        return false;
                } else {
                        return true;
                }
        }

        public static String getLatestVersion() {
                try {
                        URL updateSite = new URL("http://plugin-updates.example/2.txt");
                        updateSite.openConnection();
                        InputStream input = updateSite.openStream();
                        String version = "";
                        int character = 0;
                        // Reads one byte at a time and casts each byte to one char.
                        while((character = input.read()) != -1) {
                                version += ((char)character);
                        }
                        input.close();
                        return version;
                } catch (Exception e) {
                        System.err.println("[Commadd] Error occured while checking for update.");
                }
                return null;
        }
}
