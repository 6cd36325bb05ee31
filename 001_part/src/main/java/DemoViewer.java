import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;

/**
 * Starts the Demo applet in a frame, doing an applet host's part: <code>Beans</code> gives the
 * applet its stub, its code base (the folder or jar that holds Demo's class) and its
 * <code>init()</code>; this class shows it, starts it, and stops and destroys it on closing.
 */
public class DemoViewer {

  public static void main(String args[]) throws Exception {
    final Applet applet = (Applet) Beans.instantiate(DemoViewer.class.getClassLoader(), "Demo");
    Frame frame = new Frame("Demo");
    frame.add("Center", applet);
    frame.setSize(400, 300);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    frame.setVisible(true);
    applet.start();
  }
}
