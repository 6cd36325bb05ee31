/*
 * Renders folder-tree cells with platform icons picked by each node's place in the tree: the
 * computer icon for the root, the drive icon for the root's direct children, and the home icon for
 * the node whose file equals the user.home folder. A focused cell gets the open-folder icon. The
 * icons are read from UIManager once, in the constructor. The FolderBrowser passed in turns each
 * node into a File for the home test.
 */
import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;

class BrowserCellRenderer extends DefaultTreeCellRenderer {
  private TreeNode root = null;
  private FolderBrowser browser = null;

  private Icon hardDriveIcon = null;
  private Icon myComputerIcon = null;
  private Icon homeIcon = null;

  public BrowserCellRenderer(TreeNode root, FolderBrowser browser) {
    this.root = root;
    this.browser = browser;

    // A lookup that yields null or throws leaves that icon null, and rendering then skips that
    // case, keeping the default icon.
    try {
      hardDriveIcon = (Icon) UIManager.getDefaults().get("FileView.hardDriveIcon");

      myComputerIcon = (Icon) UIManager.getDefaults().get("FileView.computerIcon");

      homeIcon = (Icon) UIManager.getDefaults().get("FileChooser.homeFolderIcon");
    } catch (Exception e) {
    }
  }

  public java.awt.Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

    // make sure default background and foreground colors and such stuff are set
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

    // Every node in the tree must be a DefaultMutableTreeNode, or this cast throws.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

    // pick the icon by the node's position: root, drive, home folder, focused folder
    if (node == root && myComputerIcon != null)
      setIcon(myComputerIcon);
    else if (node.getParent() == root && hardDriveIcon != null)
      setIcon(hardDriveIcon);
    else if ((new File(System.getProperty("user.home")).equals(browser.getNodeFile(node)))
        && homeIcon != null)
      setIcon(homeIcon);
    else if (hasFocus)
      setIcon(getOpenIcon());
    return this;
  }
}
