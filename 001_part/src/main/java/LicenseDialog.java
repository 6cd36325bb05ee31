/*
 * License step of the installer. The constructor puts the given text area in a scroll pane above
 * accept and decline radio buttons and Next and Exit buttons, wraps all of it in a JOptionPane's
 * content, then centres and shows the dialog. It then polls every 50 ms until the dialog stops
 * showing, keeping the caller inside the constructor. Next with accept chosen disposes the dialog.
 * Exit, Next without accept, and closing the window all call the installer's geddout.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class LicenseDialog extends JDialog implements ActionListener, WindowListener {

  private OptimizationInstaller installer;

  JRadioButton acceptBox = new JRadioButton("I accept the agreement");

  JRadioButton declineBox = new JRadioButton("I do not accept the agreement");

  JButton nextButton = new JButton("Next");

  JButton exitButton = new JButton("Exit");

  public LicenseDialog(JTextArea licenseArea, OptimizationInstaller inst) {
    super(new Frame());

    JPanel borderPanel = new JPanel(new BorderLayout());

    borderPanel.add("Center", new JScrollPane(licenseArea));

    installer = inst;

    //build and show the license dialog

    ButtonGroup bg = new ButtonGroup();

    // Grouping makes the two choices exclusive. Neither starts selected, so Next leads to geddout
    // until accept is clicked.
    bg.add(acceptBox);
    bg.add(declineBox);

    nextButton.addActionListener(this);
    exitButton.addActionListener(this);
    bg = new ButtonGroup();
    bg.add(nextButton);
    bg.add(exitButton);

    nextButton.setDefaultCapable(true);

    JPanel buttons = new JPanel(new GridLayout(2, 1));

    buttons.add(acceptBox);
    buttons.add(declineBox);

    JPanel navButtons = new JPanel();

    navButtons.add(nextButton);
    navButtons.add(exitButton);
    // The later add moves navButtons into bottomPanel, since a component has one parent, and
    // bottomPanel then takes over borderPanel's South slot.
    borderPanel.add("South", navButtons);
    getRootPane().setDefaultButton(nextButton);

    JPanel bottomPanel = new JPanel(new BorderLayout());

    bottomPanel.add("Center", buttons);

    bottomPanel.add("South", navButtons);

    borderPanel.add("South", bottomPanel);

    setTitle("Sampleware Optimization Demo: License Agreement");

    // The whole panel is the pane's single option, so it appears in the option area and the pane
    // adds no buttons of its own.
    Object options[] = { borderPanel };

    JOptionPane pane = new JOptionPane("Please read the following license agreement.\n"
        + "You must agree with the license agreement\n"
        + " in order to proceed with the installation.", JOptionPane.QUESTION_MESSAGE,
        JOptionPane.DEFAULT_OPTION, null, options, options[0]);

    getContentPane().add(
        pane.createDialog(new Frame(), "Sampleware Optimization Demo: License Agreement")
            .getContentPane());

    pack();

    //position dialog
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = this.getSize();

    setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);

    show();

    //layout done

    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(this);

    // wait until the dialog is closed
    while (isShowing())
      try { Thread.sleep(50); } catch (InterruptedException e) {}
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    if (event.getSource() == exitButton)
      installer.geddout();
    else if (event.getSource() == nextButton) {
      // Pressing Next without acceptance ends exactly as Exit does.
      if (!acceptBox.isSelected()) {
        installer.geddout();
      } else
        dispose();
    }
  }

  public void windowActivated(WindowEvent e) {
  } //nop

  public void windowClosed(WindowEvent e) {
  } //nop

  public void windowClosing(WindowEvent e) {
    installer.geddout();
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
