/*
 * Checks the Demo applet, built as DemoViewer builds it through Beans, and checks WebFile on its
 * own. The tests read and drive Demo's scrollArea, field and addButton fields directly,
 * dispatching ActionEvents in place of real clicks and key presses. One test gives Demo a stub of
 * its own so that its code base is a temporary folder; TemporaryFolder removes the files each test
 * writes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import demo.webcab.chat.gui.WebFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The applet, as DemoViewer builds it; it needs a display. */
public class DemoTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  /**
   * Beans.instantiate also supplies the stub and code base and runs init(), so the applet returned
   * already holds its lines and settings.
   */
  private static Demo start() throws Exception {
    return (Demo) Beans.instantiate(DemoTest.class.getClassLoader(), "Demo");
  }

  @Test
  public void showsTheSampleLinesAndTheIniSettings() throws Exception {
    Demo demo = start();
    ArrayList lines = new ArrayList();
    // The expected items are the lines of the ScrollArea.txt resource on the class path, in order.
    BufferedReader reader = new BufferedReader(new InputStreamReader(Demo.class.getResourceAsStream("/ScrollArea.txt")));
    String line;
    while ((line = reader.readLine()) != null)
      lines.add(line);
    reader.close();
    assertArrayEquals(lines.toArray(), demo.scrollArea.getItems());
    // The colour and the size 13 are what the settings are expected to give, and differ from
    // ScrollArea's own fallback size of 12.
    assertEquals(Color.decode("#FFFFE0"), demo.scrollArea.getBackground());
    assertEquals(13, demo.scrollArea.getFont().getSize());
  }

  @Test
  public void addsTheFieldOnTheButtonAndOnEnter() throws Exception {
    Demo demo = start();
    // Counting first keeps the checks below independent of how many sample lines init loaded.
    int count = demo.scrollArea.getItemCount();
    demo.field.setText("first");
    demo.addButton.dispatchEvent(new ActionEvent(demo.addButton, ActionEvent.ACTION_PERFORMED, "Add"));
    // The field is expected to be emptied after each add.
    assertEquals("", demo.field.getText());
    demo.field.setText("second");
    demo.field.dispatchEvent(new ActionEvent(demo.field, ActionEvent.ACTION_PERFORMED, "second"));
    // Enter already emptied the field, so this click adds an empty line: three new items in all,
    // the last one empty.
    demo.addButton.dispatchEvent(new ActionEvent(demo.addButton, ActionEvent.ACTION_PERFORMED, "Add"));
    assertEquals(count + 3, demo.scrollArea.getItemCount());
    assertEquals("first", demo.scrollArea.getItem(count));
    assertEquals("second", demo.scrollArea.getItem(count + 1));
    assertEquals("", demo.scrollArea.getItem(count + 2));
  }

  @Test
  public void saysSoWhenTheTextFileIsMissing() throws Exception {
    // The code base holds the settings file but no ScrollArea.txt, so loading the lines fails
    // while the settings still apply.
    File codeBase = temp.newFolder("codebase");
    FileWriter ini = new FileWriter(new File(codeBase, "ScrollArea.ini"));
    ini.write("background=#000000\n");
    ini.close();
    final URL url = codeBase.toURI().toURL();
    Demo demo = new Demo();
    // This stub replaces the one Beans would give, so init() is called by the test itself, and
    // both bases point at the folder.
    demo.setStub(new AppletStub() {
      public boolean isActive() {
        return true;
      }

      public URL getDocumentBase() {
        return url;
      }

      public URL getCodeBase() {
        return url;
      }

      public String getParameter(String name) {
        return null;
      }

      public AppletContext getAppletContext() {
        return null;
      }

      public void appletResize(int width, int height) {
      }
    });
    demo.init();
    assertEquals(Color.black, demo.scrollArea.getBackground());
    // A URL made from an existing folder ends with a slash, so the file name follows it directly
    // in the message.
    assertArrayEquals(new String[] {"Sorry, we couldn't find " + url + "ScrollArea.txt to load."},
        demo.scrollArea.getItems());
  }

  @Test
  public void webFileReadsLinesAndThrowsOnAMissingFile() throws Exception {
    File file = temp.newFile("lines.txt");
    FileWriter writer = new FileWriter(file);
    writer.write("one\ntwo\n");
    writer.close();
    // WebFile takes a URL string, so the file is passed as a file: URL.
    WebFile webFile = new WebFile(file.toURI().toURL().toString());
    assertEquals("one", webFile.readLine());
    assertEquals("two", webFile.readLine());
    assertEquals(null, webFile.readLine());
    webFile.close();
    // A missing file fails in the constructor with FileNotFoundException, before any line is read.
    try {
      new WebFile(new File(temp.getRoot(), "none.txt").toURI().toURL().toString());
      org.junit.Assert.fail("a missing file was opened");
    } catch (FileNotFoundException e) {
    }
  }
}
