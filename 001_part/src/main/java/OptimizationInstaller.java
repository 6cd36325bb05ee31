import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class OptimizationInstaller extends Window {
  public static final String tempDirName = "Temp";
  public static final String jarName = "OptimizationJ2SEDemo.jar";
  public static final String backgroundFileName = "Images/background.jpg";
  public static final String backgroundOutputName = "background.jpg";
  public static final String iconFileName = "Images/comp_j2se.gif";
  public static final String iconOutputName = "comp_j2se.gif";
  public static final String licenseOutputName = "LICENSE.TXT";
  public static final String finaleFileName = "Images/finale.jpg";
  public static final String finaleOutputName = "finale.jpg";
  public static final String packsDirName = "OptimizationDemo/";
  public static final String destinationDirName = "Optimization2.6-J2SE-Demo/";

  private Image bgImage;
  private Image offscreen = null;
  private Graphics tg;
  private File destination;
  private boolean readme, launch;

  public static void main(String args[]) throws IOException {
    File tempDir = new File(tempDirName);
    try {
      tempDir.mkdirs();
    } catch (Exception e) {}
    tempDir.deleteOnExit();

    File bgFile = new File(tempDirName, backgroundOutputName);
    extractFromJar(jarName, backgroundFileName, bgFile);
    bgFile.deleteOnExit();

    File iconFile = new File(tempDirName, iconOutputName);
    extractFromJar(jarName, iconFileName, iconFile);
    iconFile.deleteOnExit();

    File licenseFile = new File(tempDirName, licenseOutputName);
    extractFromJar(jarName, packsDirName + licenseOutputName, licenseFile);
    licenseFile.deleteOnExit();

    File finaleFile = new File(tempDirName, finaleOutputName);
    extractFromJar(jarName, finaleFileName, finaleFile);
    finaleFile.deleteOnExit();

    new OptimizationInstaller();
  }

  public OptimizationInstaller() {
    super(new Frame());

    try {
      UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[2].getClassName());
    } catch (Exception e) {}

    try {
      bgImage = new ImageIcon(tempDirName + "/" + backgroundOutputName).getImage();
    } catch (Exception e) {System.exit(0);}
    setSize(Toolkit.getDefaultToolkit().getScreenSize());
    setLocation(0, 0);
    show();

    // 0) Introductory dialog; Exit or closing the dialog asks for confirmation.
    try {
      String[] options = {"   OK   ", "Exit"};
      int choice = JOptionPane.NO_OPTION;
      while (choice != JOptionPane.YES_OPTION) {
        choice = JOptionPane.showOptionDialog(this,
          "This will install the Demo version of the Examplesoft\n" +
          "Optimization v2.6 J2SE(TM) Component onto\n" +
          "your system.\n\n" +
          "Press OK to continue or Exit to abort.",
          "Examplesoft Optimization Demo Installation",
          JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
          new ImageIcon(tempDirName + "/" + iconOutputName),
          options, options[0]);
        switch (choice) {
          case JOptionPane.YES_OPTION:
            break;
          case JOptionPane.CLOSED_OPTION:
          case JOptionPane.NO_OPTION:
            geddout();
          default:
            break;
        }
      }
    } catch (Exception e) {System.exit(0);}

    // 1) Let's display the license agreement.
    try {
      BufferedReader licenseReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(tempDirName, licenseOutputName))));
      JTextArea licenseTextArea = new JTextArea(Toolkit.getDefaultToolkit().getScreenSize().height / 32, 47);
      licenseTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
      String buffer;
      while ((buffer = licenseReader.readLine()) != null)
        licenseTextArea.append(buffer + "\n");
      licenseReader.close();
      licenseTextArea.setEnabled(false);

      new LicenseDialog(licenseTextArea, this);
    } catch (Exception e) {System.exit(0);}

    // 2) Let's browse for the destination folder for this package.
    String dirStr = destinationDirName;
    if (destinationDirName.indexOf('/') >= 0) // May need to know for messages.
      dirStr = destinationDirName.substring(0, destinationDirName.length() - 1);
    String[] options = {"Next", "Exit"};
    FolderBrowser folderBrowser = new FolderBrowser();
    folderBrowser.setVisibleRowCount(15);
    folderBrowser.browseFile(new File(""));

    JPanel optionPanel = new JPanel(new BorderLayout(100, 0));
    optionPanel.add("North", createTextJPanel(
      "Please select a destination directory for the installation\n" +
      "files. All installation files will be placed within a directory\n" +
      "named `" + dirStr + "' under the destination\n" +
      "directory. If this directory does not exist it will be created\n" +
      "for you.\n" +
      " \n" +
      "Press Next when done, or Exit to abort installation.\n "));
    optionPanel.add("Center", folderBrowser.getJScrollPane());
    optionPanel.add("South", folderBrowser.getJTextFieldPanel());
    for (;;) {
      int choice = JOptionPane.showOptionDialog(this, optionPanel,
        "Select Installation Directory",
        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
        null, options, options[0]);
      if (choice == 0) { // Value 0 corresponds to "Next"
        destination = folderBrowser.getSelectedFolder();
        if (destination == null) {
          JOptionPane.showMessageDialog(this,
            "Please select a destination directory for the installation\n" +
            "of this J2SE component.",
            "Unspecified Destination Directory",
            JOptionPane.INFORMATION_MESSAGE);
          continue;
        }
      } else { // Exit button or the dialog was closed
        geddout();
        continue;
      }

      // We want to *confirm*:
       // A. That the directory doesn't exist *OR* the user doesn't mind
       //    overwriting the files therein. (Basically, this is telling
       //    the user "directory already exists. Files will be overwritten
       //    in the directory to continue!").
       // B. That the destination is in fact a directory. (Basically, this
       //    is telling the user "a file with the same NAME already exists
       //    in this directory which conflicts with the directory we want
       //    to create. Please remove/rename/copy-elsewhere the file
       //    mentioned above!").
      if (new File(destination, destinationDirName).exists()) {
        if (!new File(destination, destinationDirName).isDirectory()) {
          // Conflict: there may be a *file* with the same name
          // as that which we'd naturally choose for a directory!
          if (new File(destination, destinationDirName).isFile()) {
            JOptionPane.showMessageDialog(this,
              "The destination path you chose contains a file with the same\n" +
              "name as the destination directory for this J2SE Component. You\n" +
              "should either move the file from its current location or choose\n" +
              "another destination directory.\n ",
              "Filename Conflict: "+dirStr,
              JOptionPane.INFORMATION_MESSAGE);
          }
          continue;
        } else {
          // Ask again until the user answers Yes or No; Cancel asks whether to exit.
          choice = JOptionPane.CLOSED_OPTION;
          while (choice != JOptionPane.YES_OPTION && choice != JOptionPane.NO_OPTION) {
            choice = JOptionPane.showConfirmDialog(this,
              "The destination path you have just chosen already contains\n" +
              "a directory called `" + dirStr + "'. Are you sure\n" +
              "you wish to install this J2SE Component in this directory?\n ",
              "Destination Directory Already Exists",
              JOptionPane.YES_NO_CANCEL_OPTION,
              JOptionPane.QUESTION_MESSAGE);
           switch (choice) {
             case JOptionPane.YES_OPTION:
               break;
             case JOptionPane.NO_OPTION:
               break;
             case JOptionPane.CANCEL_OPTION:
               geddout();
             default:
               break;
           }
          }
          if (choice != JOptionPane.YES_OPTION)
            continue;
        }
      }

      break; // We get here if the path is acceptable.
    }

    try {
      extractDirFromJar(jarName, packsDirName, destinationDirName, destination);
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this,
        "The installation files could not be extracted:\n" +
        e.getMessage() + "\n ",
        "Installation Failed",
        JOptionPane.ERROR_MESSAGE);
      System.exit(1);
    }

    new FinishDialog(this);
    if (readme) {
      try {
        File readmeFile = new File(
          new File(destination, destinationDirName),
          "README.TXT");
        BufferedReader readmeReader = new BufferedReader(new InputStreamReader(new FileInputStream(readmeFile)));
        JTextArea readmeTextArea = new JTextArea(25, 81);
        readmeTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        String buffer;
        while ((buffer = readmeReader.readLine()) != null)
          readmeTextArea.append(buffer + "\n");
        readmeReader.close();
        readmeTextArea.setEnabled(false);

        JOptionPane.showMessageDialog(this,
          new JScrollPane(readmeTextArea),
          "README: Examplesoft Optimization Demo",
          JOptionPane.INFORMATION_MESSAGE);
      } catch (Exception e) {}
    }

    // Tries each candidate browser in turn until one can be started.
    if (launch) {
      try {
        String indexUrl = (new File(new File(destination, destinationDirName), "Index.html")).toURL().toString();

        if (System.getProperty("os.name").indexOf("Windows 9") >= 0) {
          for (int i = 0; i < windowsBrowsers.length; ++i) {
            try {
              Runtime.getRuntime().exec(new String[] {windowsBrowsers[i], indexUrl});
              break;
            } catch (Exception e) {}
          }
        } else {
          if (System.getProperty("os.name").indexOf("Windows") >= 0) {
            for (int i = 0; i < ntBrowsers.length; ++i) {
              try {
                Runtime.getRuntime().exec(new String[] {ntBrowsers[i], indexUrl});
                break;
              } catch (Exception e) {}
            }
          } else { // Non-Windows systems.
            for (int i = 0; i < otherBrowsers.length; ++i) {
              try {
                Runtime.getRuntime().exec(new String[] {otherBrowsers[i], indexUrl});
                break;
              } catch (Exception e) {}
            }
          }
        }
      } catch (Exception e) {}
    }
    System.exit(0);
  }

  public void setFinaleChoice(boolean readme, boolean launch) {
    this.readme = readme;
    this.launch = launch;
  }

  public static JPanel createTextJPanel(Object o) {
    JPanel jPanel = new JPanel();
    jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
    StringTokenizer stringTokenizer = new StringTokenizer(o.toString(), "\r\n");
    JLabel[] labels = new JLabel[stringTokenizer.countTokens()];
    for (int counter = 0; counter < labels.length; counter++) {
      labels[counter] = new JLabel((String) stringTokenizer.nextElement());
      labels[counter].setForeground(UIManager.getColor("OptionPane.messageForeground"));
      jPanel.add(labels[counter]);
    }
    return jPanel;
  }

  public static void extractDirFromJar(String jarFileName, String jarDirEntry, String outputDirPrefix, File destination) throws IOException {
    JarFile jarFile = new JarFile(jarFileName);
    try {
      for (Enumeration e = jarFile.entries(); e.hasMoreElements();) {
        ZipEntry zipEntry = (ZipEntry) e.nextElement();
        if (zipEntry.getName().startsWith(jarDirEntry)) {
          String entryName = zipEntry.getName();
          entryName = outputDirPrefix + entryName.substring(jarDirEntry.length());
          File file = new File(destination, entryName);
          if (zipEntry.isDirectory()) {
            try {
              file.mkdirs();
            } catch (Exception e2) {}
          } else
            extractFromJar(jarFileName, zipEntry.getName(), file);
        }
      }
    } finally {
      jarFile.close();
    }
  }

  public void setDestination(File destination) {
    this.destination = destination;
  }

  public File getDeploymentDir() {
    return new File(new File(destination, destinationDirName), "Deployment");
  }

  // Overridden so we can do our own painting
  // without erasing the background.
  public void update(Graphics g) {
    paint(g);
  }

  // Paints the double buffer
  public void paint(Graphics g) {
    if (offscreen == null) {
      offscreen = createImage(getSize().width, getSize().height);
      tg = offscreen.getGraphics();

      tg.drawImage(bgImage, 0, 0, getSize().width, getSize().height, this);
    }
    g.drawImage(offscreen, 0, 0, this);
  }

  // -------------------- jar extraction --------------------
  public static void extractFromJar(String jarLocation, String filePath, File destination) throws IOException {
    // Copies a single jar entry to the destination file:
    JarFile jarFile = new JarFile(jarLocation);
    try {
      ZipEntry zipEntry = jarFile.getEntry(filePath);
      if (zipEntry == null)
        throw new FileNotFoundException(filePath + " is not in " + jarLocation);

      InputStream in = jarFile.getInputStream(zipEntry);
      FileOutputStream out = new FileOutputStream(destination);
      try {
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) > 0) {
          out.write(buf, 0, len);
        }
      } finally {
        out.close();
      }
    } finally {
      jarFile.close();
    }
  }

  // -------------------- Browser candidates --------------------
  // Commands tried on Windows 9x systems, in order.
  private static final String[] windowsBrowsers = {
    "start", // Start by using the default-associated app.

    "Iexplore.exe", // Try to use MSIE (i.e., look for Iexplore.exe in the user's path).
    "C:\\Program Files\\Internet Explorer\\Iexplore.exe", // MSIE's usual install location.

    "netscape", // Try to use Netscape from the user's path.
    "C:\\Program Files\\Netscape\\Communicator\\Program\\Netscape.exe", // Netscape's usual install location.

    "opera", // Try to use Opera in the user's path.
  };
  // Commands tried on other Windows systems, in order.
  private static final String[] ntBrowsers = {
    "Iexplore.exe", // Try to use MSIE (i.e., look for Iexplore.exe in the user's path).
    "C:\\Program Files\\Internet Explorer\\Iexplore.exe", // MSIE's usual install location.

    "Netscape.exe", // Try to use Netscape.exe (i.e., look for Netscape.exe in the user's path).
    "C:\\Program Files\\Netscape\\Communicator\\Program\\Netscape.exe", // Netscape's usual install location.
  };
  // Commands tried on non-Windows systems, in order.
  private static final String[] otherBrowsers = {
    "Iexplore.exe", // Try to use MSIE (i.e., look for Iexplore.exe in the user's path).
    "C:\\Program Files\\Internet Explorer\\Iexplore.exe", // MSIE's usual install location.

    "netscape", // Netscape from the user's path.
    "C:\\Program Files\\Netscape\\Communicator\\Program\\Netscape.exe",

    "/usr/bin/mozilla", // Mozilla at its usual location.
    "/usr/lib/netscape/netscape-communicator", // Netscape Communicator at its usual location.
  };

  // -------------------- End of browser code --------------------
  public void geddout() {
    String[] options = {"Exit", "Continue"};
    int p = JOptionPane.showOptionDialog(this,
      "Do you really want to exit?\n\n" +
      "If you wish to abort the installation, press\n" +
      "again the Exit button. To resume the installation\n" +
      "process, please click the Continue button.\n ",
      "Exit Installation",
      JOptionPane.DEFAULT_OPTION,
      JOptionPane.WARNING_MESSAGE,
      null,
      options,
      options[1]);
    if (p == 0) // Value 0 corresponds to "Exit"
      System.exit(0);
  }
}
