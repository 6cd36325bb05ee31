package demo.webcab.chat.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.List;

/**
 * A scroll area of text lines for an applet: each new line goes at the bottom and is scrolled
 * into view, with a scroll bar once the lines overflow. Its colours and font come from a settings
 * file of <code>key=value</code> lines: <code>background</code> and <code>foreground</code>
 * (colours such as <code>#FFFFE0</code>), <code>font</code> (a font name) and
 * <code>fontSize</code>.
 */
public class ScrollArea extends List {

  private Applet applet = null;

  /**
   * Creates an empty scroll area, as <code>java.beans.Beans</code> instantiates it.
   */
  public ScrollArea() {
  }

  /**
   * Sets the applet that shows this scroll area; it reports a settings file that can't be read.
   */
  public void setApplet(Applet applet) {
    this.applet = applet;
  }

  /**
   * Reads the settings file and applies its settings; the defaults stay for those it lacks, and
   * for all of them when it can't be read.
   *
   * @param url the settings file's URL.
   */
  public void setConfigurationFile(String url) {
    String fontName = getFont() == null ? "SansSerif" : getFont().getName();
    int fontSize = getFont() == null ? 12 : getFont().getSize();
    WebFile file = null;
    try {
      file = new WebFile(url);
      String line = null;
      while ((line = file.readLine()) != null) {
        int equals = line.indexOf('=');
        if (equals < 0)
          continue;
        String key = line.substring(0, equals).trim();
        String value = line.substring(equals + 1).trim();
        if (key.equals("background"))
          setBackground(Color.decode(value));
        else if (key.equals("foreground"))
          setForeground(Color.decode(value));
        else if (key.equals("font"))
          fontName = value;
        else if (key.equals("fontSize"))
          fontSize = Integer.parseInt(value);
      }
      setFont(new Font(fontName, Font.PLAIN, fontSize));
    } catch (Exception e) {
      if (applet != null)
        applet.showStatus("Couldn't read the settings " + url);
    } finally {
      try {
        if (file != null)
          file.close();
      } catch (Exception e) {}
    }
  }

  /**
   * Appends a line at the bottom and scrolls it into view.
   *
   * @param item the line.
   */
  public void addItem(String item) {
    add(item, -1);
    makeVisible(getItemCount() - 1);
  }
}
