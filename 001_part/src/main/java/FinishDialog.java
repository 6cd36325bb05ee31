/*
 * Closing dialog of the installer. The constructor builds a JOptionPane holding help text, two
 * check boxes and a lone Finish button, then centres and shows the dialog. It then polls every 50
 * ms until the dialog is hidden, so the calling thread stays inside the constructor until the user
 * is done. Finish passes both check-box states to the installer through setFinaleChoice and
 * disposes. Closing the window disposes without passing them.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

class FinishDialog extends JDialog implements ActionListener, WindowListener {

  private OptimizationInstaller installer = null;

  JCheckBox readmeBox = new JCheckBox("View the README file");

  JCheckBox launchBox = new JCheckBox("Start browsing the package", true);

  JButton finishButton = new JButton("Finish");

  public FinishDialog(OptimizationInstaller inst) {
    // The owner is a new Frame that is never shown, since no installer window is handed in.
    super(new Frame());

    setTitle("Installation Complete: Final Notes");

    installer = inst;

    //build and show the finish dialog
    finishButton.addActionListener(this);
    finishButton.setDefaultCapable(true);
    getRootPane().setDefaultButton(finishButton);

    String helpText = "Installation complete!\n\nBefore closing the installer you may want to take a look\n"
        + "at the short introductory README file, by checking the box\n"
        + "below.\n \n \n \n \n ";

    Box checkBoxes = new Box(BoxLayout.Y_AXIS);

    checkBoxes.add(readmeBox);

    checkBoxes.add(launchBox);

    try {
      // The message array stacks the help text, the check-box column and the closing text. The
      // icon is loaded from a file in the installer's temp directory, and Finish is both the only
      // option and the initial value.
      JOptionPane pane = new JOptionPane(new Object[] { helpText, checkBoxes,
          "\nPress Finish to end the installation process.\n\n"
              + "Thank you for downloading the Sampleware Optimization v2.6\n"
              + "J2SE Component Demo.\n " }, JOptionPane.QUESTION_MESSAGE,
          JOptionPane.DEFAULT_OPTION,
          new ImageIcon(OptimizationInstaller.tempDirName + "/" + OptimizationInstaller.finaleOutputName),
          new Object[] { finishButton }, finishButton);

      // Only the content pane of the dialog built by createDialog is borrowed, so this JDialog,
      // not the one createDialog returns, is what appears.
      getContentPane().add(pane.createDialog(new Frame(), "Done").getContentPane());
    } catch (Exception e) {
      // If building the pane fails, the whole process ends instead of going on without the closing
      // step.
      System.exit(0);
    }

    pack();

    //position dialog
    Dimension dialogSize = this.getSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Centres the packed dialog: a 400x300 dialog on a 1280x1024 screen lands at (440, 362).
    this.setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);

    show();

    //layout done

    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(this);

    // wait until the dialog is closed
    while (isVisible())
      try { Thread.sleep(50); } catch (InterruptedException e) {}
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    if (event.getSource() == finishButton) {

      installer.setFinaleChoice(readmeBox.isSelected(), launchBox.isSelected());
      dispose();
    }
  }

  public void windowActivated(WindowEvent e) {
  } //nop

  public void windowClosed(WindowEvent e) {
  } //nop

  public void windowClosing(WindowEvent e) {
    dispose();
  }

  public void windowDeactivated(WindowEvent e) {
  } //nop

  public void windowDeiconified(WindowEvent e) {
  } //nop

  public void windowIconified(WindowEvent e) {
  } //nop

  public void windowOpened(WindowEvent e) {
  } //nop

}
