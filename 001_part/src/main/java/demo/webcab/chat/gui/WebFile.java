package demo.webcab.chat.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * A text file read line by line from a URL, such as a file under an applet's code base.
 */
public class WebFile {

  private BufferedReader reader = null;

  /**
   * Opens the file at the given URL.
   *
   * @param url the file's URL, for instance a <code>file:</code> or <code>jar:</code> URL.
   * @exception IOException if the URL is malformed or the file cannot be opened.
   */
  public WebFile(String url) throws IOException {
    reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
  }

  /**
   * Returns the next line of the file, or <code>null</code> at its end.
   */
  public String readLine() throws IOException {
    return reader.readLine();
  }

  /**
   * Closes the file.
   */
  public void close() throws IOException {
    reader.close();
  }
}
