/*
 * Checks FolderBrowser's selection. The tests check that browseFile selects a folder and shows its
 * path in the text field, that a path typed there and confirmed moves the selection, and that
 * restrictToFile confines both selection and expansion to one folder's subtree. Folders are
 * compared in canonical form, since the temporary folder's path may differ from its canonical one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderBrowserTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void browseFileSelectsTheFolder() throws Exception {
    File folder = temp.newFolder("a", "b");
    FolderBrowser browser = new FolderBrowser();
    TreePath path = browser.browseFile(folder);
    assertEquals(path, browser.getSelectionPath());
    assertEquals(folder.getCanonicalFile(), browser.getSelectedFolder().getCanonicalFile());
    assertEquals(folder.getCanonicalPath(), browser.getJTextField().getText());
  }

  @Test
  public void aTypedPathMovesTheSelection() throws Exception {
    File first = temp.newFolder("first");
    File second = temp.newFolder("second");
    FolderBrowser browser = new FolderBrowser();
    browser.browseFile(first);
    browser.getJTextField().setText(second.getPath());
    // postActionEvent fires the field's action listeners as pressing Enter would.
    browser.getJTextField().postActionEvent();
    assertEquals(second.getCanonicalFile(), browser.getSelectedFolder().getCanonicalFile());
  }

  @Test
  public void restrictToFileKeepsSelectionAndExpansionInside() throws Exception {
    File inside = temp.newFolder("inside", "deeper");
    File outside = temp.newFolder("outside", "deeper");
    FolderBrowser browser = new FolderBrowser();
    TreePath outsidePath = browser.browseFile(outside.getParentFile());
    // The outside path is left collapsed, so the later expandPath shows whether expanding it is
    // refused.
    browser.collapsePath(outsidePath);
    browser.restrictToFile(inside.getParentFile());
    // After the restriction, the selection is expected to be the restricting folder itself.
    TreePath restriction = browser.getSelectionPath();
    assertEquals(inside.getParentFile().getCanonicalFile(), browser.getSelectedFolder().getCanonicalFile());
    // selecting a folder below it is allowed
    browser.browseFile(inside);
    assertEquals(inside.getCanonicalFile(), browser.getSelectedFolder().getCanonicalFile());
    // one outside is refused, and so is expanding outside it
    browser.setSelectionPath(outsidePath);
    assertEquals(restriction, browser.getSelectionPath());
    browser.expandPath(outsidePath);
    assertFalse(browser.isExpanded(outsidePath));
    assertTrue(browser.isExpanded(restriction));
  }
}
