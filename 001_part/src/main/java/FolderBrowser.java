/*
 * Folder-picking tree whose root holds one child per file-system root, with folders loaded lazily.
 * The constructor loads each drive's immediate subfolders. treeExpanded fills in the children of
 * an opening node's children, so every shown folder already knows whether it can expand. Nodes
 * hold only names; getPathAsFile and getNodeFile rebuild a File by joining names from the drive
 * node down. browseFile walks the tree toward a file, and restrictToFile keeps that path as the
 * limit for selection, expansion and collapse. The text field mirrors the selection and browses to
 * a typed path on Enter.
 */
import com.sun.java.swing.plaf.windows.WindowsTreeUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class FolderBrowser extends JTree implements TreeExpansionListener, TreeSelectionListener,
    TreeWillExpandListener, ActionListener {

  /**
   * Standalone entry point that shows the tree in an OK/Cancel dialog; the button chosen is not
   * used.
   */
  public static void main(String a[]) {
    FolderBrowser fsb = new FolderBrowser();
    JOptionPane.showOptionDialog(null, fsb.getJScrollPane(), "Select Destination",
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
  }

  private DefaultMutableTreeNode browserRoot = null;

  private JScrollPane scrollPane = null;

  /**
   * When non-null, selection and expansion stay at or below this path; only restrictToFile sets
   * it.
   */
  private TreePath restrictionPath = null;

  private JTextField textField = new JTextField(20);

  public FolderBrowser() {
    // treeModel is JTree's protected field holding this model, so the root can be read back right
    // after.
    super(new DefaultTreeModel(new DefaultMutableTreeNode("My Computer")));

    browserRoot = (DefaultMutableTreeNode) treeModel.getRoot();

    // Switches to the third installed look and feel. If fewer than three exist or switching
    // throws, the root is hidden and Windows-style expand and collapse icons are installed
    // instead, with any error there ignored.
    try {
      UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
      UIManager.setLookAndFeel(lafs[2].getClassName());

    } catch (Exception e) {
      setRootVisible(false);

      // fall back to the Windows tree icons
      try {
        UIManager.getDefaults().put("Tree.expandedIcon",
            WindowsTreeUI.ExpandedIcon.createExpandedIcon());

        UIManager.getDefaults().put("Tree.collapsedIcon",
            WindowsTreeUI.CollapsedIcon.createCollapsedIcon());
      } catch (Exception ee) {
      }
    }
    // Reapplies the current look and feel to this tree so the switch above affects it.
    SwingUtilities.updateComponentTreeUI(this);

    File roots[] = File.listRoots();

    DefaultMutableTreeNode drives[] = new DefaultMutableTreeNode[roots.length];

    for (int i = 0; i < roots.length; i++) {
      try {
        //skip the floppy drives
        if (roots[i].equals(new File("A:\\")) || roots[i].equals(new File("B:\\")))
          continue;
      } catch (Exception e) {
      }

      // The drive node's name is the root's absolute path, which is where the path-joining methods
      // start.
      drives[i] = new DefaultMutableTreeNode(roots[i].getAbsolutePath());

      // Roots that are not directories are never added to the tree. A listing error still adds the
      // drive, with whatever children were added before the error.
      if (roots[i].isDirectory()) {
        try {
          File folders[] = roots[i].listFiles();

          // File sorting orders children by pathname using the platform's comparison rules.
          java.util.Arrays.sort(folders);

          DefaultMutableTreeNode children[] = new DefaultMutableTreeNode[folders.length];

          for (int j = 0; j < folders.length; j++) {
            if (folders[j].isDirectory()) {
              children[j] = new DefaultMutableTreeNode(folders[j].getName());
              drives[i].add(children[j]);
            }
          }
        } catch (Exception e) {
        }
        browserRoot.add(drives[i]);
      }
    }

    //build scroll pane
    scrollPane = new JScrollPane(this);

    addTreeExpansionListener(this);
    addTreeSelectionListener(this);
    addTreeWillExpandListener(this); //restricting paths

    putClientProperty("JTree.lineStyle", "Angled");
    scrollsOnExpand = true;
    // Leaves reuse the default renderer's closed-folder icon, so folders without loaded children
    // still look like folders.
    DefaultTreeCellRenderer dtcr = new BrowserCellRenderer(browserRoot, this);

    dtcr.setLeafIcon(((DefaultTreeCellRenderer) getCellRenderer()).getClosedIcon());
    setCellRenderer(dtcr); //activating UI dependant icons
    // Expanding the root shows the drive nodes at once.
    expandPath(new TreePath(((DefaultTreeModel) treeModel).getPathToRoot(browserRoot)));

    textField.addActionListener(this);
    updateTextField();
  }

  private void updateTextField() {
    try {
      textField.setText(getSelectedFolder().getCanonicalPath());
    } catch (Exception e) {
    }
  }

  public javax.swing.JScrollPane getJScrollPane() {
    return scrollPane;
  }

  public JTextField getJTextField() {
    return textField;
  }

  public JPanel getJTextFieldPanel() {
    JPanel locationPanel = new JPanel(new BorderLayout(10, 0));

    JComponent label = new JLabel("Location: ");
    label.setForeground(UIManager.getColor("OptionPane.messageForeground"));
    locationPanel.add("West", label);
    locationPanel.add("Center", textField);
    return locationPanel;
  }

  public void actionPerformed(ActionEvent e) {
    try {
      browseFile(new File(((JTextField) e.getSource()).getText()));
    } catch (Exception ee) {
    }
  }

  /**
   * Returns null for a path holding only the root. Otherwise it starts from the drive name at
   * index 1 and appends each deeper name, so [root, C:\, Windows, Fonts] gives C:\Windows\Fonts.
   */
  public File getPathAsFile(TreePath path) {
    if (path.getPathCount() == 1) {
      return null;
    } else {
      File file = new File((String) ((DefaultMutableTreeNode) path.getPathComponent(1))
          .getUserObject());

      for (int i = 2; i < path.getPathCount(); i++) {
        file =
            new File(file,
                (String) ((DefaultMutableTreeNode) path.getPathComponent(i)).getUserObject());
      }
      return file;
    }
  }

  public File getPathAsFile(TreePath path, DefaultMutableTreeNode dmtn) {
    return getPathAsFile(path.pathByAddingChild(dmtn));
  }

  /**
   * Same join as getPathAsFile, but built from the model's path from root to node; the root itself
   * gives null.
   */
  public File getNodeFile(DefaultMutableTreeNode node) {
    if (node == browserRoot) {
      return null;
    } else {
      TreeNode parents[] = ((DefaultTreeModel) treeModel).getPathToRoot(node);

      File file = new File((String) ((DefaultMutableTreeNode) parents[1]).getUserObject());

      for (int i = 2; i < parents.length; i++) {
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) parents[i];
        file = new File(file, (String) dmtn.getUserObject());
      }
      return file;
    }
  }

  /**
   * Walks down one level at a time. At each level it scans the children for a node whose file
   * equals the canonical target and stops there. A node that is an ancestor of the target is
   * instead expanded and scrolled to, and the scan restarts among its children. The deepest match
   * is selected and returned. If canonicalising fails, it returns null and selects nothing.
   */
  public TreePath browseFile(File file) {
    try {
      Enumeration nodeChildren = browserRoot.children();
      TreePath tp = new TreePath(browserRoot);

      File targetFile = file.getCanonicalFile();

      while (nodeChildren.hasMoreElements()) { //treeWalker
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) nodeChildren.nextElement();

        File nodeFile = getNodeFile(dmtn).getCanonicalFile();

        if (targetFile.equals(nodeFile.getCanonicalFile())) { //found target
          tp = tp.pathByAddingChild(dmtn);
          break;
        } else {
          //is it a descendant of nodeFile
          File parent = targetFile.getParentFile();

          // Climbs the target's parents until reaching this node's file or running out; reaching
          // it means the target lies below this node.
          while ((parent != null) && !parent.equals(nodeFile))
            parent = parent.getParentFile();

          if (parent != null) {
            tp = tp.pathByAddingChild(dmtn);
            expandPath(tp);

            // Scrolls past the node by up to one screen of its children: node row 5 with 3
            // children and 20 visible rows scrolls to row 8, its last child.
            scrollRowToVisible((getRowForPath(tp)
                + Math.min(getVisibleRowCount(), treeModel.getChildCount(tp.getLastPathComponent()))));

            nodeChildren = dmtn.children();

            continue;
          }
        }
      }
      setSelectionPath(tp);
      return tp;
    } catch (IOException e) { //nothing to do
      return null;
    }
  }

  public void treeCollapsed(TreeExpansionEvent event) {
  } //nop

  public void treeExpanded(TreeExpansionEvent event) {

    DefaultMutableTreeNode parentNode =
        ((DefaultMutableTreeNode) event.getPath().getLastPathComponent());

    // The constructor already filled every drive, so expanding the root loads nothing.
    if (event.getPath().getPathCount() < 2) //root is expanded
      return;

    Enumeration children = parentNode.children();

    while (children.hasMoreElements()) {

      DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();

      File folder = getPathAsFile(event.getPath(), child);

      //lazy expand
      if (folder.isDirectory() && !child.children().hasMoreElements()) {
        try {
          File subFolders[] = folder.listFiles();

          java.util.Arrays.sort(subFolders);

          DefaultMutableTreeNode nodes[] = new DefaultMutableTreeNode[subFolders.length];

          for (int i = 0; i < subFolders.length; i++) {
            if (subFolders[i].isDirectory()) {
              nodes[i] = new DefaultMutableTreeNode(subFolders[i].getName());
              child.add(nodes[i]);
            }
          }
        } catch (Exception e) {
        }
      }
    }
  }

  public void valueChanged(TreeSelectionEvent event) {
    // A selection outside the restriction is reset to the restriction path. That reset fires
    // valueChanged again, this time inside the limit.
    if ((restrictionPath != null) && !restrictionPath.isDescendant(event.getPath()))
      setSelectionPath(restrictionPath);

    updateTextField();
  }

  /**
   * Vetoes opening any node that is not at or below the restriction path.
   */
  public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
    if ((restrictionPath != null) && !restrictionPath.isDescendant(event.getPath()))
      throw new ExpandVetoException(event);
  }

  /**
   * Vetoes collapsing the restriction path or any ancestor of it, so the restricted folder stays
   * in view.
   */
  public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
    if ((restrictionPath != null) && event.getPath().isDescendant(restrictionPath)) {
      throw new ExpandVetoException(event);
    }
  }

  /**
   * The new limit applies only after browseFile returns, so the walk to the file is checked
   * against the previous restriction, if any. A null result from browseFile clears the
   * restriction.
   */
  public void restrictToFile(File file) {
    restrictionPath = browseFile(file);
    expandPath(restrictionPath);
  }

  /**
   * Null both when nothing is selected and when only the root is selected.
   */
  public File getSelectedFolder() {
    TreePath tp = getSelectionPath();
    return tp != null ? getPathAsFile(tp) : null;
  }

  private boolean painted = false;
}
