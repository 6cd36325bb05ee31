/*
 * Applet that fills a scrolling text bean with lines from a text file under the code base, and
 * lets the user append lines typed into a field. init builds the layout and configures the bean
 * from an .ini file at the code base. It then routes both the field and the button to
 * actionPerformed and loads the sample file line by line.
 */
import demo.webcab.chat.gui.ScrollArea;
import demo.webcab.chat.gui.WebFile;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;

public class Demo extends Applet implements ActionListener {

  ScrollArea scrollArea = null;
  Button addButton = new Button("Add some more");
  TextField field = new TextField("Your text here");

  public void init() {

    try {
      //create layout
      this.setLayout(new BorderLayout());

      //load class
      this.scrollArea =
          (ScrollArea) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "demo.webcab.chat.gui.ScrollArea");

      //set up bean
      this.scrollArea.setApplet(this);
      this.scrollArea.setConfigurationFile(this.getCodeBase() + "ScrollArea.ini");

      //add to layout
      this.add("Center", this.scrollArea);

      //add other components
      Container panel = new Panel(new GridLayout(2, 1));

      panel.add(this.field);
      panel.add(this.addButton);

      this.add("South", panel);

      //add event wrappers
      this.addButton.addActionListener(this);
      // Pressing Enter in the field and clicking the button take the same path, and the field is
      // cleared after each add.
      this.field.addActionListener(this);

      //load the sample text
      this.addFile(this.getCodeBase() + "ScrollArea.txt");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void stop() {
    System.gc();
  }

  /**
   * Calling paint directly skips AWT's default update, which first fills the background and would
   * cause flicker.
   */
  public void update(Graphics g) {
    this.paint(g);
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {

    if (this.field.getText().length() > 0)
      this.scrollArea.addItem(this.field.getText());
    else
      this.scrollArea.addItem("");

    this.field.setText("");
  }

  /**
   * Reads through WebFile until readLine returns null. Any failure, including a missing file, adds
   * a single apology line instead, and the finally block closes the file whether reading succeeded
   * or not.
   */
  private void addFile(String name) {
    WebFile file = null;
    try {

      file = new WebFile(name);
      String s = null;

      while ((s = file.readLine()) != null) {
        this.scrollArea.addItem(s);
      }
    } catch (Exception e) {
      this.scrollArea.addItem("Sorry, we couldn't find " + name + " to load.");
    } finally {
      try {
        if (file != null)
          file.close();
      } catch (Exception e) {}
    }
  }
}
