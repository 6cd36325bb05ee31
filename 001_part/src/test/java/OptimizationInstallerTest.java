/*
 * Checks OptimizationInstaller's jar extraction against a small jar written for each test. The
 * tests cover copying every entry under one prefix into a folder under another prefix, and copying
 * one named entry to a file. They also cover reporting a jar that cannot be opened, or an entry
 * that cannot be written, as an IOException.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OptimizationInstallerTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  /**
   * Names ending in a slash are directory entries with no content; each other entry holds "text of
   * " and its own name, so a copied file shows which entry it came from.
   */
  private File writeJar() throws Exception {
    File jar = temp.newFile("payload.jar");
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
    String[] names = {"Pack/", "Pack/a.txt", "Pack/sub/", "Pack/sub/b.txt", "Other/c.txt"};
    for (int i = 0; i < names.length; i++) {
      out.putNextEntry(new ZipEntry(names[i]));
      if (!names[i].endsWith("/"))
        out.write(("text of " + names[i]).getBytes("UTF-8"));
      out.closeEntry();
    }
    out.close();
    return jar;
  }

  /**
   * Only the first line is read, which is the whole content, since no entry holds a line break.
   */
  private static String read(File file) throws Exception {
    BufferedReader reader = new BufferedReader(new FileReader(file));
    String line = reader.readLine();
    reader.close();
    return line;
  }

  @Test
  public void extractsADirectoryUnderThePrefix() throws Exception {
    File jar = writeJar();
    File destination = temp.newFolder("dest");
    // Entries under Pack/ land under Out/ with the prefix swapped, so Pack/sub/b.txt becomes
    // Out/sub/b.txt, while Other/c.txt lies outside the prefix and is skipped.
    OptimizationInstaller.extractDirFromJar(jar.getPath(), "Pack/", "Out/", destination);
    assertEquals("text of Pack/a.txt", read(new File(destination, "Out/a.txt")));
    assertTrue(new File(destination, "Out/sub").isDirectory());
    assertEquals("text of Pack/sub/b.txt", read(new File(destination, "Out/sub/b.txt")));
    assertFalse(new File(destination, "Other").exists());
    assertFalse(new File(destination, "Out/c.txt").exists());
    assertEquals(1, destination.list().length);
  }

  @Test
  public void extractsOneEntry() throws Exception {
    File jar = writeJar();
    File target = new File(temp.getRoot(), "c.txt");
    OptimizationInstaller.extractFromJar(jar.getPath(), "Other/c.txt", target);
    assertEquals("text of Other/c.txt", read(target));
    // a missing entry is reported and leaves nothing behind
    File missing = new File(temp.getRoot(), "none.txt");
    try {
      OptimizationInstaller.extractFromJar(jar.getPath(), "Pack/none.txt", missing);
      fail("a missing entry was not reported");
    } catch (FileNotFoundException e) {
    }
    // The failed extraction leaves no target file behind.
    assertFalse(missing.exists());
  }

  @Test
  public void reportsAJarThatCannotBeOpenedAndAnEntryThatCannotBeWritten() throws Exception {
    try {
      OptimizationInstaller.extractDirFromJar(new File(temp.getRoot(), "none.jar").getPath(), "Pack/", "Out/",
          temp.getRoot());
      fail("a missing jar was not reported");
    } catch (IOException e) {
    }
    // a file stands where the output folder should go
    File destination = temp.newFolder("dest");
    // A plain file named Out stands where the Out folder would be created, so writing the entries
    // beneath it fails.
    new File(destination, "Out").createNewFile();
    try {
      OptimizationInstaller.extractDirFromJar(writeJar().getPath(), "Pack/", "Out/", destination);
      fail("an entry that could not be written was not reported");
    } catch (IOException e) {
    }
  }
}
