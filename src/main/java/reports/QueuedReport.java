/*
 * Pairs a session id with the file holding that session's report.
 */
package reports;

import java.io.File;

public record QueuedReport(String sessionId, File reportFile) {
  public String getSessionId() {
    return sessionId;
  }

  public File getReportFile() {
    return reportFile;
  }
}
